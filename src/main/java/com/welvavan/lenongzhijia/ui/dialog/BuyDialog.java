/*
 * Runs the purchase sheet for one product: the user picks a quantity, optionally a voucher, and a
 * payment route, and the dialog then submits the order. Quantity edits go through
 * afterTextChanged, and voucher changes go through setData. Both recompute the shared totalPrice
 * string from the quantity, the unit price and the voucher amount. buyNow checks that state and
 * then posts either a balance order or a card recharge-and-invest request. On the card route, the
 * server's reply goes to an external payment plugin, whose callback reports the outcome.
 */
package com.welvavan.lenongzhijia.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.ProductdescBean;
import com.welvavan.lenongzhijia.bean.YILIANchongzhiBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.ui.activity.DiyongquanActivity;
import com.welvavan.lenongzhijia.ui.activity.ShimingActivity;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowDialogUtil;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.google.gson.Gson;
import com.brinetec.android.plugin.BrinetecPluginPayCallBack;
import com.brinetec.android.plugin.BrinetecPluginPayIn;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyDialog extends Dialog implements View.OnClickListener, TextWatcher {
    private Activity mActivity;
    @BindView(R.id.tv_dialog_dismess)
    TextView tv_dialog_dismess;

    @BindView(R.id.rb_prodect_desc_pay_yue)
    RadioButton rb_prodect_desc_pay_yue;
    @BindView(R.id.rb_prodect_desc_pay_yinhangka)
    RadioButton rb_prodect_desc_pay_yinhangka;
    @BindView(R.id.et_product_desc_but_num)
    EditText et_product_desc_but_num;
    @BindView(R.id.tv_prodect_desc_buy_now)
    TextView tv_prodect_desc_buy_now;
    @BindView(R.id.tv_dialog_lastNum)
    TextView tv_dialog_lastNum;
    @BindView(R.id.iv_dialog_less)
    ImageView iv_dialog_less;
    @BindView(R.id.iv_dialog_more)
    ImageView iv_dialog_more;
    @BindView(R.id.tv_dialog_totalPrice)
    TextView tv_dialog_totalPrice;
    @BindView(R.id.rg_product_desc_checkbox)
    RadioGroup rg_product_desc_checkbox;
    @BindView(R.id.rl_dialog_diyongquan)
    RelativeLayout rl_dialog_diyongquan;
    @BindView(R.id.tv_dialog_diyongquan)
    TextView tv_dialog_diyongquan;
    @BindView(R.id.v_dialog_view)
    View v_dialog_view;
    @BindView(R.id.tv_dialog_balance)
    TextView tv_dialog_balance;
    /**
     * Holds the last result parsed in the payment plugin callback and is read only inside that
     * callback.
     */
    YILIANchongzhiBean yiliaNchongzhiBean;
    private ProductdescBean productdescBean;
    /**
     * Current quantity, rewritten from the text box by less, more, buyNow, setData and
     * afterTextChanged, so it acts as a cache of the box's content.
     */
    private int buy_num = 1;
    private String borrowId;
    private String redid;//第一步获取的红包Id
    private String myredHaveAmount;//第一步获取的抵用券总价格
    /**
     * Kept as a decimal string and sent as the amount parameter by both order requests; set to "0"
     * when the voucher exceeds the gross price.
     */
    private String totalPrice;//计算出的红包抵消后的总价格
    /**
     * Loading dialog, created on the first showDialog call and reused afterwards.
     */
    public Dialog dialog;
    /**
     * Voucher spending range set by setData; buyNow treats a my_max of 0 as no upper limit.
     */
    private Double my_min;
    private Double my_max;
    /**
     * Single-button message dialog built once in the constructor and reused by every setWindowText
     * call.
     */
    private MaterialDialog mDdialog;


    /**
     * 取消加载窗口
     */
    protected void closeDialog() {
        // Any exception from dismiss is swallowed, so callers never see a failure from this
        // method.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 显示加载窗口
     */
    protected void showDialog() {
        try {
            if (dialog != null) {
                dialog.show();
            } else {
                // The first call builds the loading dialog and stores it, so later calls only show
                // it again.
                dialog = ShowDialogUtil.show(mActivity, "正在加载...", true, null);
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

    //窗口工具类
    public void showWindow(Context context) {
        mDdialog = new MaterialDialog(context);
        // One button that just dismisses; the content is supplied later, for each message.
        mDdialog.btnNum(1).titleTextColor(context.getResources().getColor(R.color.dark_green))
                .btnText("确定");
        mDdialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                mDdialog.dismiss();
            }
        });
    }

    public void setWindowText(String text) {
        try {
            // Prefixing an empty string turns a null text into the word null instead of failing;
            // exceptions from showing are swallowed.
            mDdialog.content("" + text).show();
        } catch (Exception e) {
        }
    }

    public BuyDialog(Activity context, ProductdescBean
            productdescBean, String borrowId) {
        // showWindow runs here, before onCreate, so setWindowText can be used from the first event
        // on.
        super(context, R.style.buy_dialog_style);
        this.productdescBean = productdescBean;
        this.borrowId = borrowId;
        mActivity = context;
        showWindow(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy);
        // Must follow setContentView, because the generated binder looks the views up in the
        // content that was just set.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // Balance payment is the default route.
        rb_prodect_desc_pay_yue.setChecked(true);
        // initEvent runs before initData, so the text watcher is already attached when initData
        // writes 1 into the quantity box; that write makes afterTextChanged compute the first
        // total.
        initEvent();
        initData();
    }

    private void initEvent() {
        tv_dialog_dismess.setOnClickListener(this);
        tv_prodect_desc_buy_now.setOnClickListener(this);
        iv_dialog_less.setOnClickListener(this);
        iv_dialog_more.setOnClickListener(this);
        et_product_desc_but_num.addTextChangedListener(this);
        rl_dialog_diyongquan.setOnClickListener(this);
        rb_prodect_desc_pay_yinhangka.setOnClickListener(this);
    }

    private void initData() {
        et_product_desc_but_num.setText("1");
        tv_dialog_lastNum.setText("(剩余" + productdescBean.lastNum + "只)");
        // The voucher row and its divider are shown only when count is above zero; otherwise they
        // keep the visibility set by the layout.
        if (productdescBean.count > 0) {
            rl_dialog_diyongquan.setVisibility(View.VISIBLE);
            v_dialog_view.setVisibility(View.VISIBLE);
        }
        tv_dialog_balance.setText("余额:" + TwoPointUtils.saveTwo(productdescBean.userMap.balance.doubleValue()) + "元");
    }

    //减少购买数量
    private void less() {
        // An empty box is first reset to 1, which also triggers afterTextChanged; 1 cannot be
        // lowered, so the quantity stays at 1.
        if (TextUtils.isEmpty(et_product_desc_but_num.getText().toString().trim())) {
            et_product_desc_but_num.setText("1");
        }
        buy_num = Integer.parseInt(et_product_desc_but_num.getText().toString().trim());
        // This button never takes the quantity below 1; for example, 3 becomes 2, and the setText
        // call re-runs afterTextChanged to refresh the total.
        if (buy_num > 1) {
            buy_num--;
            et_product_desc_but_num.setText("" + buy_num);
        }
    }

    //增加购买数量
    private void more() {
        // An empty box becomes 0, so the next step can raise it to 1, provided lastNum is at least
        // 1.
        if (TextUtils.isEmpty(et_product_desc_but_num.getText().toString().trim())) {
            et_product_desc_but_num.setText("0");
        }
        buy_num = Integer.parseInt(et_product_desc_but_num.getText().toString().trim());
        // Increments stop at the remaining stock; with lastNum at 5, a box holding 5 is left
        // unchanged.
        if (buy_num < productdescBean.lastNum) {
            buy_num++;
            et_product_desc_but_num.setText("" + buy_num);
        }
    }

    //立即购买 判断
    private void buyNow() {
        // Each failed check shows one message and stops; an order is sent only after every check
        // passes.
        if (productdescBean == null) {
            setWindowText(mActivity.getString(R.string.wrong_net));
            return;
        }
        if (TextUtils.isEmpty(et_product_desc_but_num.getText().toString().trim())) {
            setWindowText("请输入购买产品的数量");
            return;
        }
        // Rejects any entry that starts with zero, such as 05 or 0, before it is parsed.
        if (et_product_desc_but_num.getText().toString().trim().substring(0, 1).equals("0")) {
            setWindowText("数量输入有误");
            return;
        }
        buy_num = Integer.parseInt(et_product_desc_but_num.getText().toString().trim());
        if (buy_num <= 0) {
            setWindowText("购买数量必须大于0");
            return;
        }
        if (buy_num > productdescBean.lastNum) {
            setWindowText("购买数量不能大于可购数量");
            return;
        }
        // 只有募集中且募集时间未结束时才能购买
        if (productdescBean.busBorrowBean.borrowStatus != 2 || productdescBean.busBorrowBean.restRaiseTime <= 0) {
            return;
        }
        // Voucher bounds are checked only when setData supplied a voucher id. The gross amount is
        // compared: for example, 3 × 100 = 300 must be at least my_min and, when my_max is not 0,
        // at most my_max.
        if (!TextUtils.isEmpty(redid)) {
            BigDecimal num = new BigDecimal("" + buy_num);
            BigDecimal one_price = new BigDecimal(productdescBean.busBorrowBean.unitPrice);
            if ((Double.parseDouble(num.multiply(one_price).toString()) < my_min))
            {
                setWindowText("购买金额不符合抵用券使用范围");
                return;
            }
            if (my_max != 0) {
                if ((Double.parseDouble(num.multiply(one_price).toString()) > my_max)) {
                    setWindowText("购买金额不符合抵用券使用范围");
                    return;
                }
            }
        }
        // Round-trips the total through double to normalise its text before it is sent as the
        // amount; for example, 300.00 becomes 300.0.
        totalPrice = "" + Double.parseDouble(totalPrice);
        // Each checked option starts its own request.
        if (rb_prodect_desc_pay_yue.isChecked()) {
            buyByMyaccount();
        }
        if (rb_prodect_desc_pay_yinhangka.isChecked()) {
            buyBandCard();
        }
    }

    private void buyBandCard() {
        // Posts a recharge-and-invest request that carries the card id and the amount; unlike the
        // balance order, it sends no quantity.
        showDialog();
        String url = "https://shop.example/api/app/rxasset/rechargeAndInvestToYilian";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("userId", SPUtils.getString(mActivity, "user_id"));
        map.put("borrowId", borrowId);
        map.put("amount", totalPrice);
        map.put("bankId", "" + productdescBean.cardId);
        map.put("channel", "3");
        if (!TextUtils.isEmpty(redid)) {
            map.put("redId", redid);
        }
        MyOKhttp.post(url, map, mActivity, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // On the 0000 response code, the message field carries the payment request JSON
                // that handleBuyBand consumes; any other code shows the message as an error.
                if ("0000".equals(baseBean.responseCode)) {
                    handleBuyBand(baseBean.message);
                } else {
                    setWindowText(baseBean.message);
                }
                MyDebug.show("数据", baseBean.message);
            }

            @Override
            public void failed(Exception e) {
                // The loading dialog is closed on both the success and the failure path.
                closeDialog();
                setWindowText(mActivity.getString(R.string.wrong_net));
            }
        });
    }

    /**
     * Removes three keys from the server's JSON, passes the rest as the upPay.Req parameter to the
     * payment plugin, and reports the plugin's result in new message dialogs. A JSON parse failure
     * here is only printed, and the plugin is not started.
     */
    private void handleBuyBand(String result) {
        try {
            JSONObject json = new JSONObject(result);
            json.remove("RedirectUrl");
            json.remove("TradeId");
            json.remove("VerifyTime");
            String upPayReqString = json.toString();
            MyDebug.show(upPayReqString, "购买");
            Map<String, Object> params = new HashMap();
            params.put("Environment", "01");
            params.put("upPay.Req", upPayReqString);
            params.put("thePackageName", "com.welvavan.lenongzhijia");//请使用与上送的“商户号”对应的包名
            // This dialog is dismissed before the plugin starts, so results appear in dialogs tied
            // to the activity and in the separate mDdialog.
            dismiss();
            BrinetecPluginPayIn.doPay(mActivity, params, new BrinetecPluginPayCallBack() {
                @SuppressLint("ShowToast")
                @Override
                public void callBack(String transResult, String errCode, String errMsg) {
                    // A non-null errCode means the plugin reported an error; it is shown both as a
                    // toast and in the message dialog.
                    if (errCode != null) {
                        Toast.makeText(mActivity.getApplicationContext(), String.format("发生异常，错误码：%s，错误描述：%s", errCode, errMsg),
                                Toast.LENGTH_LONG).show();
                        setWindowText(errMsg + "");

                    } else {
                        try {
                            JSONObject localObject = new JSONObject(transResult);
                            String code = localObject.getString("respCode");
                            String message = localObject.getString("respDesc");
                            // When respCode is W101, the description is shown only as a toast and
                            // the callback ends. If the result cannot be read as JSON with these
                            // keys, the error is printed and handling continues at the Gson step.
                            if (code.equals("W101")) {
                                Toast.makeText(mActivity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            final MaterialDialog buyDdialog = new MaterialDialog(mActivity);
                            buyDdialog.setCanceledOnTouchOutside(false);
                            yiliaNchongzhiBean = new Gson().fromJson(transResult, YILIANchongzhiBean.class);
                            // A null respDesc leads to the generic unknown-error dialog; otherwise
                            // respCode selects the success, in-progress or failure dialog.
                            if (yiliaNchongzhiBean.respDesc != null) {
                                // 交易成功
                                if ("0000".equals(yiliaNchongzhiBean.respCode)) {
                                    buyDdialog.btnNum(1).btnText("确定").setOnBtnClickL(new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick() {
                                            buyDdialog.dismiss();
                                            // Only the success branch finishes the host activity
                                            // when its button is pressed.
                                            mActivity.finish();
                                        }
                                    });
                                    buyDdialog.content(yiliaNchongzhiBean.respDesc).show();
                                    // 交易进行中
                                } else if ("00A4".equals(yiliaNchongzhiBean.respCode)) {
                                    buyDdialog.btnNum(1).btnText("确定").setOnBtnClickL(new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick() {
                                            buyDdialog.dismiss();
                                        }
                                    });
                                    buyDdialog.content("正在支付中.....").show();
                                    // 交易失败
                                } else {
                                    buyDdialog.btnNum(1).btnText("确定").setOnBtnClickL(new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick() {
                                            buyDdialog.dismiss();
                                        }
                                    });
                                    buyDdialog.content(yiliaNchongzhiBean.respDesc)
                                            .show();
                                }
                            } else {
                                buyDdialog.btnNum(1).btnText("确定").setOnBtnClickL(
                                        new OnBtnClickL() {
                                            @Override
                                            public void onBtnClick() {
                                                buyDdialog.dismiss();
                                            }
                                        });
                                buyDdialog.content("未知异常").show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the order paid from the balance, sending the quantity and borrowWay along with the
     * amount; the voucher id is added only when one was chosen.
     */
    private void buyByMyaccount() {
        showDialog();
        String url = "https://shop.example/api/app/rxasset/submitOrders";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("userId", SPUtils.getString(mActivity, "user_id"));
        map.put("borrowId", borrowId);
        map.put("amount", totalPrice);
        map.put("num", buy_num + "");
        map.put("borrowWay", productdescBean.busBorrowBean.borrowWay + "");
        if (!TextUtils.isEmpty(redid)) {
            map.put("redId", redid);
        }
        MyDebug.show("数据", "borrowId" + borrowId + "amount" + totalPrice + "num" + buy_num + "borrowWay" + productdescBean.busBorrowBean.borrowWay + "redId" + redid);
        MyOKhttp.post(url, map, mActivity, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // On success, a confirmation dialog finishes the host activity when its button is
                // pressed; otherwise, the server's message is shown.
                if ("0000".equals(baseBean.responseCode)) {
                    final MaterialDialog buyDdialog = new MaterialDialog(mActivity);
                    buyDdialog.setCanceledOnTouchOutside(false);
                    buyDdialog.btnNum(1).btnText("确定").setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            buyDdialog.dismiss();
                            mActivity.finish();
                        }
                    });
                    buyDdialog.content("购买成功！").show();

                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                setWindowText(mActivity.getString(R.string.wrong_net));

            }
        });
    }

    /**
     * Stores the chosen voucher, or clears it when given empty values, and recomputes the
     * displayed total right away. It writes to bound views, so it works only after onCreate has
     * run. For example, quantity 3, unit price 100 and voucher amount 50 give a totalPrice of 250.
     * A voucher of 400 gives -100, which is shown as ￥0.0 and stored as "0".
     */
    public void setData(String redid, String myredHaveAmount, Double my_max, Double my_min) {
        this.redid = redid;
        this.myredHaveAmount = myredHaveAmount;
        this.my_max = my_max;
        this.my_min = my_min;
        // An empty amount means no voucher, so the total is simply the quantity times the unit
        // price.
        if (TextUtils.isEmpty(myredHaveAmount)) {
            tv_dialog_diyongquan.setText("请选择抵用券");
            // While the quantity box is empty, totalPrice keeps its previous value and the label
            // is not updated.
            if (!TextUtils.isEmpty(et_product_desc_but_num.getText().toString().trim())) {
                buy_num = Integer.parseInt(et_product_desc_but_num.getText().toString().trim());
                BigDecimal num = new BigDecimal("" + buy_num);
                BigDecimal one_price = new BigDecimal(productdescBean.busBorrowBean.unitPrice);
                totalPrice = num.multiply(one_price).toString();
                tv_dialog_totalPrice.setText("￥" + TwoPointUtils.saveTwo(Double.parseDouble(totalPrice)));
            }
        } else {
            tv_dialog_diyongquan.setText("￥" + TwoPointUtils.saveTwo(Double.parseDouble(myredHaveAmount)));
            if (!TextUtils.isEmpty(et_product_desc_but_num.getText().toString().trim())) {
                buy_num = Integer.parseInt(et_product_desc_but_num.getText().toString().trim());
                BigDecimal num = new BigDecimal("" + buy_num);
                BigDecimal one_price = new BigDecimal(productdescBean.busBorrowBean.unitPrice);
                totalPrice = num.multiply(one_price).subtract(new BigDecimal(myredHaveAmount)).toString();
                tv_dialog_totalPrice.setText("￥" + TwoPointUtils.saveTwo(Double.parseDouble(totalPrice)));
                // Negative results are clamped after they are displayed, so both the label and
                // totalPrice end at zero.
                if (num.multiply(one_price).subtract(new BigDecimal(myredHaveAmount)).doubleValue() < 0) {
                    tv_dialog_totalPrice.setText("￥0.0");
                    totalPrice = "0";
                }
            }
        }
    }

    private void bindBank() {
        // Card payment needs a bound card. Without a cardId, the dialog closes, the identity
        // screen opens with request code 3, and the selection falls back to balance. With a
        // cardId, nothing happens here and the card option stays checked.
        if (TextUtils.isEmpty(productdescBean.cardId)) {
            dismiss();
            Intent bangka = new Intent(mActivity, ShimingActivity.class);
            bangka.putExtra("idCard", "" + productdescBean.userMap.idNo);
            bangka.putExtra("realName", "" + productdescBean.userMap.realName);
            mActivity.startActivityForResult(bangka, 3);
            rb_prodect_desc_pay_yue.setChecked(true);
            rb_prodect_desc_pay_yinhangka.setChecked(false);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_dismess:
                dismiss();
                break;
            case R.id.iv_dialog_less:
                less();
                break;
            case R.id.iv_dialog_more:
                more();
                break;
            case R.id.rl_dialog_diyongquan:
                // Opens the voucher list for a result with request code 1; this dialog does not
                // handle that result itself.
                Intent diyongquan = new Intent(mActivity, DiyongquanActivity.class);
                diyongquan.putExtra("product", true);
                mActivity.startActivityForResult(diyongquan, 1);
                break;
            case R.id.tv_prodect_desc_buy_now:
                //立即购买判断
                buyNow();
                break;
            case R.id.rb_prodect_desc_pay_yinhangka:
                //银行卡支付
                bindBank();
                break;
        }
    }

    /**
     * Left empty; only afterTextChanged reacts to edits.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every change, including the setText calls in initData, less and more. An empty
        // box counts as quantity 0, so the total becomes 0, or is clamped to 0 when a voucher is
        // set.
        if (TextUtils.isEmpty(et_product_desc_but_num.getText().toString().trim())) {
            buy_num = 0;
        } else {
            buy_num = Integer.parseInt(et_product_desc_but_num.getText().toString().trim());
        }
        BigDecimal num = new BigDecimal("" + buy_num);
        BigDecimal one_price = new BigDecimal(productdescBean.busBorrowBean.unitPrice);

        // Without a voucher, the gross product is the total; for example, 2 × 100 = 200.
        totalPrice = num.multiply(one_price) + "";
        if (!TextUtils.isEmpty(myredHaveAmount)) {
            totalPrice = num.multiply(one_price).subtract(new BigDecimal(myredHaveAmount)).toString();
            tv_dialog_totalPrice.setText("￥" + TwoPointUtils.saveTwo(Double.parseDouble(totalPrice)));
            // Same clamp as in setData: a voucher larger than the gross amount makes the total 0.
            if (num.multiply(one_price).subtract(new BigDecimal(myredHaveAmount)).doubleValue() < 0) {
                tv_dialog_totalPrice.setText("￥0.0");
                totalPrice = "0";
            }
        } else {
            tv_dialog_totalPrice.setText("￥" + TwoPointUtils.saveTwo(Double.parseDouble(totalPrice)));
        }

    }
}
