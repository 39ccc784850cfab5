/*
 * Pays for either an adoption order (type 1) or a mall order (type 2), from the 乐币 balance or from
 * a bound bank card. On every resume it fetches the user's withdrawal details into tixianBean,
 * which supplies the masked card line, the balance and the card checks. The pay button then routes
 * by type and by the checked radio button. A balance payment is a single POST. A card payment
 * first gets a request number, shows ZhifuDialog for an SMS code, receives the code through
 * getCode and then polls checkStatus. requestNo, myRequestNo, count and task carry that flow
 * across the asynchronous callbacks.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.jsonbean.PayForLebiJsonBean;
import com.welvavan.lenongzhijia.jsonbean.PayJsonBean;
import com.welvavan.lenongzhijia.jsonbean.RenyangLebiPayJsonBean;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.listener.ZhifuDialogListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.ChongzhiBackBean;
import com.welvavan.lenongzhijia.newbean.RenyangPayBackBean;
import com.welvavan.lenongzhijia.newbean.TixianMessBean;
import com.welvavan.lenongzhijia.ui.dialog.ZhifuDialog;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.google.gson.Gson;

/**
 * Handles clicks for all six clickable views, and implements ZhifuDialogListener so the code
 * dialog can hand the entered code back through getCode.
 */
public class ZhifuActivity extends BaseActivity implements View.OnClickListener, ZhifuDialogListener {

    /**
     * The bound views are package-private so that ZhifuActivity$$ViewBinder can assign them
     * directly during ButterKnife.bind.
     */
    @BindView(R.id.rl_lebizhifu_parent)
    RelativeLayout rl_lebizhifu_parent;
    @BindView(R.id.rl_kuaijiezhifu_parent)
    RelativeLayout rl_kuaijiezhifu_parent;
    @BindView(R.id.rg_parent_group)
    RadioGroup rg_parent_group;
    @BindView(R.id.rb_lebizhifu)
    RadioButton rb_lebizhifu;
    @BindView(R.id.rb_kuaijiezhifu)
    RadioButton rb_kuaijiezhifu;
    @BindView(R.id.ll_yihangka_message)
    LinearLayout ll_yihangka_message;
    @BindView(R.id.tv_dingdanhao)
    TextView tv_dingdanhao;
    @BindView(R.id.tv_band_desc)
    TextView tv_band_desc;
    @BindView(R.id.tv_lebi_price)
    TextView tv_lebi_price;
    @BindView(R.id.tv_zhifu_sure)
    TextView tv_zhifu_sure;
    @BindView(R.id.tv_zhongjijine)
    TextView tv_zhongjijine;
    @BindView(R.id.tv_zhifu_goumaixieyi)
    TextView tv_zhifu_goumaixieyi;
    //type=1,认养支付,type=2,现货支付
    private int type = 0;
    /**
     * Read from the intent for both types, but sent only in the two adoption payment bodies, as a
     * string.
     */
    private int earnType;
    private String ordId;
    /**
     * Adoption target id; it goes into both adoption request bodies.
     */
    private String borrowId;
    private double amount;                  //认养金额
    private String borrowWay;
    /**
     * initView turns a missing extra into "", so for type 1 this is never null.
     */
    private String redId;                       //红包，可以不传
    private String smsType;
    private int num;                            //份数

    /**
     * Read for every type but sent only by the two adoption payments; it may stay null.
     */
    private String addressId;

    //现货需要传的东西
    private double totalPrice;
    /**
     * Mall order number, shown in tv_dingdanhao and used by both mall payment calls: in the JSON
     * body for the balance payment and in the URL path for the card payment.
     */
    private String order;

    /**
     * Set when a card payment starts and read later by both code checks, which also pass it on to
     * checkStatus.
     */
    private String requestNo;
    /**
     * Null until the first successful accessNet; sureZhifu and payKuaijie treat null as a network
     * failure.
     */
    private TixianMessBean tixianBean;
    /**
     * Kept so the success dialogs can close the code dialog before finishing.
     */
    private ZhifuDialog zhifuDialog;
    /**
     * Stored so that task can repeat the same status query without arguments.
     */
    private String myRequestNo;
    /**
     * Poll retries for the current code; getCheckCode resets it to 0.
     */
    private int count = 0;


    @Override
    protected void initView() {
        // The layout must be set before binding, or the required lookups would find none of the
        // ids.
        setContentLayout(R.layout.activity_zhifu);
        ButterKnife.bind(this);
        base_title.setText("支付");
        // With the default 0 neither branch below runs, and sureZhifu then starts no payment at
        // all.
        type = getIntent().getIntExtra("type", 0);
        earnType = getIntent().getIntExtra("earnType", 0);
        //认养支付
        if (type == 1) {
            ordId = getIntent().getStringExtra("ordId");
            borrowId = getIntent().getStringExtra("borrowId");
            amount = getIntent().getDoubleExtra("amount", 0);
            borrowWay = getIntent().getStringExtra("borrowWay");

            redId = getIntent().getStringExtra("redId");
            if(redId==null){
                redId="";
            }
            // Concatenation turns a missing extra into the text "null" instead of null.
            smsType = getIntent().getStringExtra("smsType") + "";
            num = getIntent().getIntExtra("num", 0);
            // The order-number line is hidden for adoption; only the mall path shows it.
            tv_dingdanhao.setVisibility(View.GONE);
            tv_zhongjijine.setText("" + TwoPointUtils.saveTwo(amount));
        }
        //现货支付
        if (type == 2) {
            // The purchase-agreement link is hidden for mall orders.
            tv_zhifu_goumaixieyi.setVisibility(View.GONE);
            order = getIntent().getStringExtra("order");
            totalPrice = getIntent().getDoubleExtra("totalPrice", 0);
            tv_dingdanhao.setText("订单号:" + order);
            tv_zhongjijine.setText("" + TwoPointUtils.saveTwo(totalPrice));

        }
        // Read outside both branches, so it is taken from the intent whatever type is.
        addressId = getIntent().getStringExtra("addressId");
    }

    @Override
    protected void initEvent() {
        // Each row and its radio button share a handler, so tapping either one behaves the same.
        rl_lebizhifu_parent.setOnClickListener(this);
        rl_kuaijiezhifu_parent.setOnClickListener(this);
        rb_lebizhifu.setOnClickListener(this);
        rb_kuaijiezhifu.setOnClickListener(this);
        tv_zhifu_sure.setOnClickListener(this);
        tv_zhifu_goumaixieyi.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here, rather than once in initData, reloads the card data after the user
        // returns from the real-name or card-binding screens.
        accessNet();
    }

    private void accessNet() {
        showDialog();
        String url = "https://www.farmshop.example/api/personCenter/getWithrawDetail";
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String mess) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(mess, BaseBean.class);
                MyDebug.show("支付", mess);
                // Statuses "1" and "3" both carry usable data; any other status shows the server
                // message and leaves tixianBean unchanged.
                if ("1".equals(baseBean.status) || "3".equals(baseBean.status)) {
                    handleData(mess);
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                setWindowText("网络连接错误");
            }
        });
    }

    private void handleData(String mess) {
        tixianBean = new Gson().fromJson(mess, TixianMessBean.class);
        // A card number counts as bound only if it is non-empty; then the line shows the bank
        // name, the first three digits and the last four, e.g. "6222020200001234" becomes
        // "622******1234".
        if (tixianBean.data != null && !TextUtils.isEmpty(tixianBean.data.cardNo)) {
            tv_band_desc.setText(tixianBean.data.bankName+" "+tixianBean.data.cardNo.substring(0, 3) + "******" +
                    tixianBean.data.cardNo.substring(tixianBean.data.cardNo.length()-4, tixianBean.data.cardNo.length()));
        } else if (tixianBean.data == null) {
            // No card: an empty one, so the card checks below send the user to bind one.
            tixianBean.data = tixianBean.new Data();
        }

        // extData holds the balance shown under the balance option.
        tv_lebi_price.setText("乐币余额：" + TwoPointUtils.saveTwo(tixianBean.extData));
    }

    /**
     * Called by the pay button; it starts the call that matches type and the checked radio button.
     */
    private void sureZhifu() {
        //自己判断实名绑卡
        if (tixianBean == null) {
            setWindowText("网络连接错误");
            payLebi();
        } else if (type == 1 && (TextUtils.isEmpty(tixianBean.data.cardUserName) || TextUtils.isEmpty(tixianBean.data.cardNo))) {
            Intent bangka = new Intent(this, ShimingActivity.class);
            // The "" prefix makes a null name arrive as the text "null".
            bangka.putExtra("realName","" + tixianBean.data.cardUserName);
            startActivity(bangka);
        } else {
            // If neither radio button is checked, nothing is sent for either type.
            if (type == 1) {
                if (rb_lebizhifu.isChecked()) {
                    payForLebi();
                } else if (rb_kuaijiezhifu.isChecked()) {
                    payForBankCard();
                }
            }
            if (type == 2) {
                if (rb_lebizhifu.isChecked()) {
                    payForLebiTwo();
                } else if (rb_kuaijiezhifu.isChecked()) {
                    payForBankCardTwo();
                }
            }
        }
    }

    //商城订单余额支付
    private void payForLebiTwo() {
        showDialog();
        String url = "https://www.farmshop.example/api/market/pay/orderBalancePay";
        // The body takes the bank code and name from tixianBean plus the constant "3" and the
        // order number.
        String json = new Gson().toJson(new PayForLebiJsonBean(tixianBean.data.bankCode, tixianBean.data.bankName, "3", order));
        MyOKhttp.postString(url, json, this, new AccessNetListener() {
            @Override
            public void success(String mess) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(mess, BaseBean.class);
                MyDebug.show("商城余额支付", mess);
                // Only status "1" counts as paid; anything else shows the server message and keeps
                // the screen open.
                if ("1".equals(baseBean.status)) {
                    MaterialDialog buyDdialog = new MaterialDialog(ZhifuActivity.this);
                    // Outside taps can't close the dialog, so the user has to press its button,
                    // which opens MainActivity, sets result 6 and finishes.
                    buyDdialog.setCanceledOnTouchOutside(false);
                    buyDdialog.btnNum(1).btnText("确定").setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            buyDdialog.dismiss();
                            Intent maina = new Intent(ZhifuActivity.this, MainActivity.class);
                            startActivity(maina);
                            setResult(6);
                            if (zhifuDialog != null) {
                                zhifuDialog.dismiss();
                            }
                            finish();
                        }
                    });
                    buyDdialog.content("成功").show();
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                setWindowText(getString(R.string.wrong_net));
            }
        });
    }

    //商城订单银行卡支付
    private void payForBankCardTwo() {
        showDialog();
        // The order number is part of the path, and the channel value is fixed at 3.
        String url = "https://www.farmshop.example/api/market/pay/getYBPayCode/" + order + "?channel=3";
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String mess) {
                closeDialog();
                MyDebug.show("商城支付短信验证码", mess);
                BaseBean baseBean = new Gson().fromJson(mess, BaseBean.class);
                if ("1".equals(baseBean.status)) {
                    ChongzhiBackBean chongzhiBackBean = new Gson().fromJson(mess, ChongzhiBackBean.class);
                    // The returned data string is the request number that checkXianhuoCode sends
                    // back with the code.
                    requestNo = chongzhiBackBean.data;
                    //只需要发送短信验证码
                    zhifuDialog = new ZhifuDialog(ZhifuActivity.this, ZhifuActivity.this, chongzhiBackBean.data, 1);
                    zhifuDialog.setCanceledOnTouchOutside(false);
                    zhifuDialog.show();
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                setWindowText(getString(R.string.wrong_net));
            }
        });
    }

    //乐币认养支付
    private void payForLebi() {
        showDialog();
        String url = "https://www.farmshop.example/api/raise/pay/leBiPay";
        // Debug output of the values that make up the request body.
        MyDebug.show("数据", "borrowId---" + borrowId + "---amount-" + amount + "--num--" + num + "--borrowWay--" + borrowWay + "-redId--" + redId);
        if(!TextUtils.isEmpty(addressId)){
            addressId=addressId+"";
        }
        String myRedId="";
        if(!TextUtils.isEmpty(redId)){
            myRedId=""+redId;
        }
        // Same body as payForBankCard; only the URL and the success check differ.
        String json = new Gson().toJson(new RenyangLebiPayJsonBean(addressId, borrowId, earnType + "", "2", num + "", amount + "", myRedId, "3"));
        MyOKhttp.postString(url, json, this, new AccessNetListener() {
            @Override
            public void success(String mess) {
                closeDialog();
                MyDebug.show("乐币认养支付", mess);
                BaseBean baseBean = new Gson().fromJson(mess, BaseBean.class);
                // Unlike the other calls here, only the status "40023" leads to the success
                // dialog.
                if ("40023".equals(baseBean.status)) {
                    MaterialDialog buyDdialog = new MaterialDialog(ZhifuActivity.this);
                    buyDdialog.setCanceledOnTouchOutside(false);
                    buyDdialog.btnNum(1).btnText("确定").setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            buyDdialog.dismiss();
                            Intent maina = new Intent(ZhifuActivity.this, MainActivity.class);
                            startActivity(maina);
                            if (zhifuDialog != null) {
                                zhifuDialog.dismiss();
                            }
                            // This success path finishes without setResult(6), unlike the mall and
                            // status-query paths.
                            finish();
                        }
                    });
                    buyDdialog.content("支付成功").show();
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                setWindowText(getString(R.string.wrong_net));
            }
        });
    }

    private void payForBankCard() {
        showDialog();
        String url = "https://www.farmshop.example/api/raise/pay/YBPay";

        if(!TextUtils.isEmpty(addressId)){
            addressId=addressId+"";
        }
        String myRedId="";
        if(!TextUtils.isEmpty(redId)){
            myRedId=redId+"";
        }
        String json = new Gson().toJson(new RenyangLebiPayJsonBean(addressId, borrowId, earnType + "", "2", num + "", amount + "", myRedId, "3"));
        MyOKhttp.postString(url, json, this, new AccessNetListener() {
            @Override
            public void success(String mess) {
                closeDialog();
                MyDebug.show("认养支付数据", mess);
                BaseBean baseBean = new Gson().fromJson(mess, BaseBean.class);
                // Success needs two levels: the outer status "1" and then data.status "1" before
                // the code dialog opens; otherwise data.errormsg is shown.
                if ("1".equals(baseBean.status)) {
                    RenyangPayBackBean renyangPayBackBean = new Gson().fromJson(mess, RenyangPayBackBean.class);
                    //第一次交易成功
                    if ("1".equals(renyangPayBackBean.data.status)) {
                        // The request number from this first step identifies the payment in the
                        // code check and the status queries.
                        requestNo = renyangPayBackBean.data.requestno;
                        //输入验证码
                        zhifuDialog = new ZhifuDialog(ZhifuActivity.this, ZhifuActivity.this, requestNo, 2);
                        zhifuDialog.setCanceledOnTouchOutside(false);
                        zhifuDialog.show();
                    } else {
                        setWindowText(renyangPayBackBean.data.errormsg);
                    }
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                setWindowText(getString(R.string.wrong_net));
            }
        });
    }

    //----------------------------弹窗支付-------------------------------------------
    private void getCheckCode(String validateCode) {
        // Resetting here gives every submitted code its own full set of status retries.
        count = 0;
        if (type == 1) {
            // A type other than 1 or 2 sends no code check.
            checkRenyangCode(validateCode);
        } else if (type == 2) {
            checkXianhuoCode(validateCode);
        }
    }

    //认养验证码确认
    private void checkRenyangCode(String validateCode) {

        // The request number and the code travel as query parameters of a GET.
        String url = "https://www.farmshop.example/api/raise/pay/confirmPayCode" + "?requestNo=" + requestNo + "&validateCode=" + validateCode;
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String mess) {
                closeDialog();
                MyDebug.show("我的认养支付---", mess);
                BaseBean baseBean = new Gson().fromJson(mess, BaseBean.class);
                if ("1".equals(baseBean.status)) {
                    RenyangPayBackBean renyangPayBackBean = new Gson().fromJson(mess, RenyangPayBackBean.class);
                    // Both data.status "1" and "2" lead to the same status query; any other value
                    // shows data.errormsg.
                    if ("1".equals(renyangPayBackBean.data.status)) {
                        checkStatus(requestNo);
                    } else if ("2".equals(renyangPayBackBean.data.status)) {
                        checkStatus(requestNo);
                    } else {
                        setWindowText(renyangPayBackBean.data.errormsg);
                    }
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                setWindowText(getString(R.string.wrong_net));
                MyDebug.show("我的支付---", e.getMessage());
            }
        });
    }

    //现货验证码确认
    private void checkXianhuoCode(String validateCode) {
        showDialog();
        String url = "https://www.farmshop.example/api/market/pay/checkOrderCode";
        // The body pairs the request number from payForBankCardTwo with the code the user typed.
        String json = new Gson().toJson(new PayJsonBean(requestNo, validateCode));
        MyOKhttp.postString(url, json, this, new AccessNetListener() {
            @Override
            public void success(String mess) {
                closeDialog();
                MyDebug.show("我的支付", mess);
                BaseBean baseBean = new Gson().fromJson(mess, BaseBean.class);
                if ("1".equals(baseBean.status)) {
                    checkStatus(requestNo);
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                setWindowText(getString(R.string.wrong_net));
            }
        });
    }

    @Override
    public void getCode(String code) {
        getCheckCode(code);
    }

    //重新查看支付状态，状态为28时每秒重查，最多10次
    private void checkStatus(String myRequestNo) {
        // Each query, including the delayed retries, rewrites this field with the same number.
        this.myRequestNo = myRequestNo;
        showDialog();
        String url = "https://www.farmshop.example/api/personCenter/queryRechargeStatus/" + myRequestNo;
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String mess) {
                MyDebug.show("我的数据重新查询", "----------" + mess);
                BaseBean baseBean = new Gson().fromJson(mess, BaseBean.class);
                // Status "1" is final: the dialog shows the server's data text, and its button
                // opens MainActivity, sets result 6 and finishes.
                if ("1".equals(baseBean.status)) {
                    closeDialog();
                    ChongzhiBackBean backBean = new Gson().fromJson(mess, ChongzhiBackBean.class);
                    MaterialDialog buyDdialog = new MaterialDialog(ZhifuActivity.this);
                    buyDdialog.setCanceledOnTouchOutside(false);
                    buyDdialog.btnNum(1).btnText("确定").setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            buyDdialog.dismiss();
                            Intent maina = new Intent(ZhifuActivity.this, MainActivity.class);
                            startActivity(maina);
                            setResult(6);
                            if (zhifuDialog != null) {
                                zhifuDialog.dismiss();
                            }
                            finish();
                        }
                    });
                    buyDdialog.content(backBean.data).show();
                } else if ("28".equals(baseBean.status)) {
                    // Status 28 is re-queried once a second. The counter is reset for each code
                    // sent, so at most 10 retries (11 requests, about 10 s) happen per payment
                    // before the "in progress" message.
                    if (count < 10) {
                        count++;
                        UIUtils.getHandler().postDelayed(task, 1000);
                    } else {
                        closeDialog();
                        setWindowText("交易正在进行中，请稍后查询");
                    }
                } else {
                    closeDialog();
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                // A failed query is reported as a toast, and polling stops because no further task
                // is posted.
                ShowToast.show("网络连接错误");
            }
        });
    }

    /**
     * One shared Runnable lets onDestroy remove a pending retry by reference.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            checkStatus(myRequestNo);
        }
    };

    @Override
    protected void onDestroy() {
        // Removes a retry that is still pending, so no status query starts after the activity is
        // destroyed.
        UIUtils.getHandler().removeCallbacks(task);
        super.onDestroy();
    }


    /**
     * Selects the balance option and hides the bank-card details.
     */
    private void payLebi() {
        rg_parent_group.check(R.id.rb_lebizhifu);
        ll_yihangka_message.setVisibility(View.GONE);
    }

    /**
     * The bank-card option can only stay selected once real name and card number are known;
     * otherwise the binding screen opens and the selection goes back to balance.
     */
    private void payKuaijie() {

        if (tixianBean == null) {
            setWindowText("网络连接错误");
            // Without loaded data the balance option is forced on.
            payLebi();
        } else if (TextUtils.isEmpty(tixianBean.data.cardUserName) || TextUtils.isEmpty(tixianBean.data.cardNo)) {
            Intent bangka = new Intent(this, ShimingBangkaActivity.class);
            bangka.putExtra("realName","" + tixianBean.data.cardUserName);
            startActivity(bangka);
            // Called explicitly because the tapped radio button may already show as checked.
            rg_parent_group.check(R.id.rb_lebizhifu);
        } else {
            rg_parent_group.check(R.id.rb_kuaijiezhifu);
            // Card details are shown only after the card check has passed.
            ll_yihangka_message.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_lebizhifu_parent:
                payLebi();
                break;
            case R.id.rl_kuaijiezhifu_parent:
                payKuaijie();
                break;

            case R.id.rb_lebizhifu:
                payLebi();
                break;
            case R.id.rb_kuaijiezhifu:
                payKuaijie();
                break;
            case R.id.tv_zhifu_sure:
                sureZhifu();
                break;
            case R.id.tv_zhifu_goumaixieyi:
                // Opens the purchase agreement in a web page with a fixed title and link.
                Intent xieyi = new Intent(this, LoadWebActivity.class);
                xieyi.putExtra("title", "用户购买协议");
                xieyi.putExtra("link", "https://www.farmshop.example/weixin/raise/raise_contract");
                startActivity(xieyi);
                break;
        }
    }
}
