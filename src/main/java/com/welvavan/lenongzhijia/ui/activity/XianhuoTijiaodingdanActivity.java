/*
 * Shows a checkout screen for the items passed in the intent: it sums their prices, applies a
 * voucher, picks a delivery address and submits the order. initData totals the items, fills the
 * list, loads the address list and asks the server for vouchers usable at that total, taking the
 * first one as the default discount. onResume refreshes the address state and, when logged in, the
 * card and real-name state. Choosing a voucher or an address goes through child screens whose
 * results onActivityResult folds back into the same fields. sureJiesuan needs an address and a
 * bound card before it posts the order, then hands over to ZhifuActivity and finishes with result
 * 2.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.XianhuoDingdanAdapter;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.bean.UpLoadBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.jsonbean.TijiaodingdanJsonBean;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.AddressBean;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.DingdanDownBean;
import com.welvavan.lenongzhijia.newbean.IsBindCardBean;
import com.welvavan.lenongzhijia.newbean.RenyangQuanCanUseBean;
import com.welvavan.lenongzhijia.newbean.ShopCarGetBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.MyMath;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.welvavan.lenongzhijia.weight.Switch;
import com.google.gson.Gson;

import java.util.ArrayList;

public class XianhuoTijiaodingdanActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_no_adress)
    TextView tv_no_adress;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.switch_button)
    Switch switch_button;
    @BindView(R.id.tv_youhui_price)
    TextView tv_youhui_price;
    @BindView(R.id.tv_tijiaodingdan)
    TextView tv_tijiaodingdan;
    @BindView(R.id.tv_all_money)
    TextView tv_all_money;
    @BindView(R.id.rl_address_parent)
    RelativeLayout rl_address_parent;
    @BindView(R.id.rl_youhui_parent)
    RelativeLayout rl_youhui_parent;
    /**
     * Amount of the chosen voucher as a string, taken from the first server voucher or from the
     * chooser result; empty means none.
     */
    private String myredHaveAmount;
    private Double my_min;
    private RecyclerView rv_dingdan;
    /**
     * Replaced in initView by the intent's "list" extra. initData and sureJiesuan both read
     * persentPrice, amount and id from its items.
     */
    private ArrayList<ShopCarGetBean.Item> data = new ArrayList<>();
    private AddressBean addressBean;
    /**
     * Address used for submission; while it is null, sureJiesuan only prompts. It is set from the
     * first list entry or from the picker result, and cleared when the list comes back empty.
     */
    private AddressBean.DizhiBean dizhiBean;
    /**
     * Stays null until accessUserData gets status "1", and sureJiesuan refuses to submit while it
     * is null.
     */
    private IsBindCardBean tixianBean;
    /**
     * Empty means no voucher, and sureJiesuan then sends an empty voucherId.
     */
    private String my_redid = "";
    private double oldPrice;//未选择优惠钱的总价
    /**
     * Equals oldPrice until a voucher amount is subtracted, e.g. 25 minus "5" gives 20.
     */
    private double totalPrice;//选择优惠后的钱
    private String requestType;
    private NestedScrollView nsv_scroll ;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_xianhuo_tijiaodingdan);
        base_title.setText("提交订单");
        // Bound after setContentLayout so the annotated ids exist in the inflated layout.
        ButterKnife.bind(this);

        data = (ArrayList<ShopCarGetBean.Item>) getIntent().getSerializableExtra("list");
        requestType = getIntent().getStringExtra("requestType");

        // These two views are not annotated, so they are looked up directly.
        rv_dingdan = (RecyclerView) findViewById(R.id.rv_dingdan);
        nsv_scroll = (NestedScrollView) findViewById(R.id.nsv_scroll);
    }

    @Override
    protected void initEvent() {
        tv_no_adress.setOnClickListener(this);
        rl_youhui_parent.setOnClickListener(this);
        rl_address_parent.setOnClickListener(this);
        tv_tijiaodingdan.setOnClickListener(this);

        // Only records the choice in smsType; nothing here changes the price.
        switch_button.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean isChecked) {
                if (isChecked) {
                    smsType = "1";//是
                } else {
                    smsType = "0";//否
                }

            }
        });
    }

    @Override
    protected void initData() {
        // oldPrice is computed from totalPrice before totalPrice itself is updated, so after each
        // pass both hold the same running sum: items 10×2 and 5×1 give 20, then 25, for each. Both
        // fields start at 0, so the sum assumes this runs once per instance.
        for (int i = 0; i < data.size(); i++) {
            oldPrice = MyMath.add(totalPrice + "", MyMath.mul(data.get(i).persentPrice + "", data
                    .get(i).amount + "") + "");
            totalPrice = MyMath.add(totalPrice + "", MyMath.mul(data.get(i).persentPrice + "", data
                    .get(i).amount + "") + "");
        }

        // Shows the undiscounted sum; handYouhui or a voucher result may overwrite it later.
        tv_all_money.setText("￥" + TwoPointUtils.saveTwo(oldPrice));


        XianhuoDingdanAdapter adapter = new XianhuoDingdanAdapter(this, rv_dingdan, data);
        rv_dingdan.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));

        // Focus is withheld and nested scrolling turned off, so the outer NestedScrollView scrolls
        // the page as one piece and the list does not pull the view away from the top.
        rv_dingdan.setFocusable(false);
        rv_dingdan.setNestedScrollingEnabled(false);

        rv_dingdan.setAdapter(adapter);

        nsv_scroll.smoothScrollTo(0, 0);


        accessAddressList();
        // Must follow the total loop, since its query sends oldPrice as the order amount.
        accessNet();

    }

    /**
     * 实名绑卡相关的接口
     */

    private void accessUserData() {
        String url = "https://www.shop.example/api/raise/userDufaultCardAndRealName";

        MyOKhttp.get(url, this, new AccessNetListener() {
                    @Override
                    public void success(String response) {
                        closeDialog();
                        // Only a status of "1" sets tixianBean; any other status or a failure
                        // keeps the previous value, which is null on first load.
                        BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                        MyDebug.show("实名绑卡", response);
                        if ("1".equals(baseBean.status)) {
                            tixianBean = new Gson().fromJson(response, IsBindCardBean.class);
                        }
                    }

                    @Override
                    public void failed(Exception e) {
                        closeDialog();
                        setWindowText(getString(R.string.wrong_net));
                    }
                }

        );
    }

    /**
     * 获取可用抵用券
     */

    private void accessNet() {
        showDialog();

        // The undiscounted total goes in the query, so the server matches vouchers against the
        // price before any discount.
        String url = "https://www.shop.example/api/voucher/getMyMarketVoucherToList/?orderMoney=" +
                oldPrice;

        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("可用抵用券", response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // Any other status keeps the undiscounted total and shows no message.
                if ("1".equals(baseBean.status)) {
                    handYouhui(response);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                setWindowText("网络连接错误");
                MyDebug.show("可用抵用券", e.getMessage());
            }
        });
    }

    /**
     * 如果有可用抵用券的话，设定数据
     */

    private void handYouhui(String mess) {
        RenyangQuanCanUseBean canUseBean = new Gson().fromJson(mess, RenyangQuanCanUseBean.class);
        // Only the first returned voucher is applied on its own, and an empty list leaves the
        // price as it is. Example: oldPrice 25 and voucherHaveAmount "5" set totalPrice to 20 and
        // my_redid to that voucher's id.
        if (canUseBean.data != null && canUseBean.data.size() != 0) {
            myredHaveAmount = canUseBean.data.get(0).voucherHaveAmount;
            my_min = canUseBean.data.get(0).startAmount;

            tv_youhui_price.setText("￥" + myredHaveAmount);
            totalPrice = MyMath.sub(oldPrice + "", myredHaveAmount);
            tv_all_money.setText("￥" + TwoPointUtils.saveTwo(totalPrice));
            my_redid = canUseBean.data.get(0).id;

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        getNullData();
        // The card and real-name state is only fetched when logged in, so tixianBean stays null
        // otherwise. It is fetched again on each return, so a card bound meanwhile counts.
        if (SPUtils.getBoolean(this, "islogin")) {
            accessUserData();
        }
    }

    /**
     * Calls the same address endpoint as accessAddressList but acts only on an empty list. It then
     * clears dizhiBean, hides the address panel and shows the add-address prompt, so on each
     * resume a list that has become empty blocks submission. Showing a filled list is left to
     * accessAddressList and the picker result.
     */
    private void getNullData() {
        String url = "https://www.shop.example/api/personCenter/getMyAddressList";

        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(baseBean.status)) {
                    addressBean = new Gson().fromJson(response, AddressBean.class);
                    if (addressBean.data == null || addressBean.data.size() == 0) {
                        dizhiBean = null;
                        rl_address_parent.setVisibility(View.GONE);
                        tv_no_adress.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On any other status the server message is shown and addressBean keeps its
                    // previous value.
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                // Any exception the toast throws inside the callback is swallowed.
                try {
                    ShowToast.show(getString(R.string.wrong_net));
                } catch (Exception ignored) {

                }

            }
        });


    }

    /**
     * Chooses the screen from the loaded list. No list yet gives an error message, an empty list
     * opens BianjiDizhiActivity to create an address, and a filled one opens ShouhuoDizhiActivity
     * to choose one. Both use request code 1, which onActivityResult reads.
     */
    private void addAddress() {
        if (addressBean == null) {
            setWindowText("网络连接错误");
        } else if (addressBean.data == null || addressBean.data.size() == 0) {
            Intent addAddress = new Intent(this, BianjiDizhiActivity.class);
            addAddress.putExtra("status", 1);
            addAddress.putExtra("type", "1");
            startActivityForResult(addAddress, 1);// 1收获地址
        } else {
            Intent addAddress = new Intent(this, ShouhuoDizhiActivity.class);
            addAddress.putExtra("type", 1);//从提交订单跳到收获地址
            startActivityForResult(addAddress, 1);// 1收获地址
        }
    }

    private void accessAddressList() {
        String url = "https://www.shop.example/api/personCenter/getMyAddressList";
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();

                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(baseBean.status)) {
                    MyDebug.show("数据", baseBean.message);
                    setData(response);
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                try {
                    ShowToast.show(getString(R.string.wrong_net));
                } catch (Exception ignored) {

                }
            }
        });

    }

    /**
     * Fills the address panel from the first entry and shows it. An empty list changes nothing
     * here; getNullData handles that case.
     */
    private void setData(String mess) {
        addressBean = new Gson().fromJson(mess, AddressBean.class);
        if (addressBean.data != null && addressBean.data.size() != 0) {
            dizhiBean = addressBean.data.get(0);
            tv_name.setText(dizhiBean.userName);
            tv_phone.setText(dizhiBean.userPhone);
            tv_address.setText(dizhiBean.province + dizhiBean.city + dizhiBean.address);

            rl_address_parent.setVisibility(View.VISIBLE);
            tv_no_adress.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 5 is the voucher chooser started from onClick, and 55 is its result code carrying
        // redid, redHaveAmount and explainRedMinScope.
        if (requestCode == 5 && resultCode == 55) {
            String redid = data.getStringExtra("redid");
            myredHaveAmount = data.getStringExtra("redHaveAmount");
            my_min = data.getDoubleExtra("explainRedMinScope", 0.0);

            // An empty amount means the voucher was cleared, so the total falls back to oldPrice.
            // Otherwise the amount comes off oldPrice, not the current totalPrice, so switching
            // vouchers never stacks discounts: 25 with "3" gives 22 whatever was chosen before.
            if (TextUtils.isEmpty(myredHaveAmount)) {
                tv_youhui_price.setText("使用优惠");
                my_redid = "";
                tv_all_money.setText("合计：" + TwoPointUtils.saveTwo(oldPrice));
                totalPrice = oldPrice;
            } else {
                tv_youhui_price.setText("￥" + myredHaveAmount);
                tv_all_money.setText("￥" + TwoPointUtils.saveTwo(MyMath.sub(oldPrice + "",
                        myredHaveAmount)));
                my_redid = redid;
                totalPrice = MyMath.sub(oldPrice + "", myredHaveAmount);
            }
        }

        // 收获地址页传值过来
        if (requestCode == 1 && resultCode == 1) {
            // Result 1 from request 1 carries the chosen address as the serializable "bean" extra.
            dizhiBean = (AddressBean.DizhiBean) data.getSerializableExtra("bean");
            tv_name.setText(dizhiBean.userName);
            tv_phone.setText(dizhiBean.userPhone);
            tv_address.setText(dizhiBean.province + dizhiBean.city + dizhiBean.address);
            tv_no_adress.setVisibility(View.GONE);
        }
        // Result 2 reloads the list from the server instead of reading an extra.
        if (requestCode == 1 && resultCode == 2) {
            accessAddressList();
        }

    }

    /**
     * Starts as "1"; the switch listener in initEvent sets it to "1" or "0".
     */
    private String smsType = "1";

    /**
     * 确认结算
     */

    private void sureJiesuan() {
        // Checks run in order: an address first, then a loaded card state, then isCard equal to 1.
        // Without a card binding, ShimingBangkaActivity opens instead of the order being
        // submitted.
        if (dizhiBean == null) {
            setWindowText("请选择收货地址");
        } else if (tixianBean == null) {
            ShowToast.show("网络连接错误");
        } else if (tixianBean.data.isCard != 1) {
            Intent shiming = new Intent(this, ShimingBangkaActivity.class);
            startActivity(shiming);
        } else {
            int length = data.size();
            ArrayList<UpLoadBean> myData = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                UpLoadBean bean = new UpLoadBean();
                bean.subOrderTotalMoney = MyMath.mul(data.get(i).persentPrice + "",
                        data.get(i).amount + "") + "";
                bean.productId = data.get(i).id;
                bean.amount = data.get(i).amount;
                myData.add(bean);
            }

            showDialog();
            String url = "https://www.shop.example/api/market/order/submitOrders";

            // Builds a comma-joined id list with no trailing comma, plus a total item count: ids 7
            // and 9 with amounts 2 and 1 give "7,9" and 3.
            String productIds = "";
            int amount = 0;
            for (int a = 0; a < data.size(); a++) {
                if (a != data.size() - 1) {
                    productIds += data.get(a).id + ",";
                } else {
                    productIds += data.get(a).id;
                }
                amount = amount + data.get(a).amount;
            }

            String voucherId;
            if (TextUtils.isEmpty(my_redid)) {
                voucherId = "";
            } else {
                voucherId = my_redid;
            }
            // The body carries the address id, the total count, the ids, the requestType from the
            // intent, the voucher id and a fixed "2".
            String json = new Gson().toJson(new TijiaodingdanJsonBean(dizhiBean.id,
                    amount + "", productIds, requestType, voucherId, "2"));
            MyDebug.show("订单json--", json);

            MyOKhttp.postString(url, json, this, new AccessNetListener() {
                @Override
                public void success(String response) {
                    closeDialog();
                    BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                    MyDebug.show("提交订单返回", response);

                    // Only a status of "1" moves on to payment; otherwise the server message is
                    // shown and the screen stays open.
                    if ("1".equals(baseBean.status)) {
                        handleData(response);
                    } else {
                        setWindowText(baseBean.message);
                    }
                }

                @Override
                public void failed(Exception e) {
                    closeDialog();
                    ShowToast.show("网络连接错误");
                }
            });

        }
    }


    /**
     * Passes the server's order number and total, not the local totalPrice, to ZhifuActivity with
     * type 2. It then sets result 2 and finishes so the caller can react to the placed order.
     */
    private void handleData(String mess) {
        DingdanDownBean dingdanDownBean = new Gson().fromJson(mess, DingdanDownBean.class);
        Intent zhifu = new Intent(this, ZhifuActivity.class);
        zhifu.putExtra("order", dingdanDownBean.data.orderNumber);
        zhifu.putExtra("type", 2);
        zhifu.putExtra("totalPrice", dingdanDownBean.data.totalPrice);
        startActivity(zhifu);
        setResult(2);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The empty-address prompt and the filled panel both lead to addAddress, which picks
            // the screen.
            case R.id.tv_no_adress:
                addAddress();
                break;
            case R.id.rl_address_parent:
                addAddress();
                break;
            case R.id.rl_youhui_parent:  // 选择优惠卷
                // The chooser gets the current voucher id and the undiscounted oldPrice, and its
                // reply arrives in onActivityResult under request code 5.
                Intent youhui = new Intent(this, ChoseQaunActivity.class);
                youhui.putExtra("redId", my_redid);
                youhui.putExtra("product", 1);
                youhui.putExtra("money", oldPrice + "");
                youhui.putExtra("scope", 0);
                youhui.putExtra("voucherType", 2);
                startActivityForResult(youhui, 5);
                break;
            case R.id.tv_tijiaodingdan:
                sureJiesuan();
                break;
        }
    }
}
