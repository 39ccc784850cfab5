/*
 * Shows an order confirmation for the cart items passed in the starting Intent, sums their price,
 * shows the user's first saved delivery address, and submits the order. initView reads the "list"
 * extra, computes totalPrice and requests addresses. initData fills the item list, and onResume
 * re-queries addresses so an emptied list switches the view to the add-address row. Clicks go
 * through onClick to a voucher notice, the address screens (whose results come back through
 * onActivityResult and replace dizhiBean), or sureJiesuan. On success sureJiesuan hands the server
 * message to the payment screen and finishes with result 2.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.XianhuotijiaoAdapter;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.bean.AddressBean;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.ShopCarBean;
import com.welvavan.lenongzhijia.bean.UpLoadBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.MyMath;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.welvavan.lenongzhijia.weight.Switch;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.TreeMap;

public class TijiaodingdanXianhuoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_dingdan_heji)
    TextView tv_dingdan_heji;
    @BindView(R.id.tv_diyongquan)
    TextView tv_diyongquan;
    @BindView(R.id.rv_diyongquan_parent)
    RelativeLayout rv_diyongquan_parent;

    /**
     * Looked up with findViewById in initView rather than bound, so it is null until initView
     * runs.
     */
    private RecyclerView rv_dingdan;//订单商品列表

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_default_address)
    TextView tv_default_address;
    @BindView(R.id.tv_address)
    TextView tv_address;//地址

    @BindView(R.id.rl_zhengjiadizhi_parent)
    RelativeLayout rl_zhengjiadizhi_parent;//增加地址父布局


    @BindView(R.id.ll_address_parent)
    LinearLayout ll_address_parent;

    @BindView(R.id.nsv_scroll)
    NestedScrollView nsv_scroll;

    @BindView(R.id.tv_shangpin_jine)
    TextView tv_shangpin_jine;
    @BindView(R.id.tv_tijiaodingdan)
    TextView tv_tijiaodingdan;
    private Switch switch_button;
    @BindView(R.id.et_user_message)
    EditText et_user_message;//用户留言

    /**
     * Replaced in initView by the "list" extra; each item's persentPrice and amount drive both the
     * displayed total and the order lines sent in sureJiesuan.
     */
    private ArrayList<ShopCarBean.ItemsBean> data = new ArrayList<>();
    private int buyNum;//购买的商品数量
    /**
     * Running sum of persentPrice times amount over data, built once in initView from the field's
     * default of 0; sent as the order amount and passed to the payment screen.
     */
    private double totalPrice;//总价格
    private double youhuiAmount;
    private String myredHaveAmount;
    /**
     * Address the order goes to; null blocks submission in sureJiesuan. Set from the first list
     * entry by setData or from the address screen's result.
     */
    private AddressBean.DizhiBean dizhiBean;//用户地址
    /**
     * Last parsed address-list response; null until a request succeeds, which addAddress reports
     * as a network error.
     */
    private AddressBean addressBean;
    private String my_redid = "";//当前红包id
    private Double my_min;
    private Double my_max;

    /**
     * Value sent as sendSms, "1" or "0" from the switch; starts at "1".
     */
    private String smsIsCheck = "1";


    private int comeFromShopCar = 0;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_tijiaodingdan_xianhuo);
        // Binding must follow setContentLayout and come before any bound field is used below.
        ButterKnife.bind(this);

        base_title.setText("提交订单");
        // The progress dialog cannot be dismissed by tapping outside it.
        mDdialog.setCanceledOnTouchOutside(false);

        switch_button = (Switch) findViewById(R.id.switch_button);

        rv_dingdan = (RecyclerView) findViewById(R.id.rv_dingdan);

        data = (ArrayList<ShopCarBean.ItemsBean>) getIntent().getSerializableExtra("list");//获取订单数据

        for (int i = 0; i < data.size(); i++) {
            // Each line's product and the running sum pass through MyMath as strings; running this
            // loop again would add onto the existing total.
            totalPrice = MyMath.add("" + totalPrice, "" + MyMath.mul(data.get(i).persentPrice, "" + data.get(i).amount));
        }
        tv_dingdan_heji.setText("合计：" + TwoPointUtils.saveTwo(totalPrice));

        tv_shangpin_jine.setText("￥" + TwoPointUtils.saveTwo(totalPrice));

        // First address fetch; onResume issues another on each resume.
        accessAddressList();//请求地址数据
    }

    @Override
    protected void initEvent() {
        rv_diyongquan_parent.setOnClickListener(this);
        rl_zhengjiadizhi_parent.setOnClickListener(this);
        ll_address_parent.setOnClickListener(this);
        tv_tijiaodingdan.setOnClickListener(this);

        // The listener only records the choice; it is read when the order is submitted.
        switch_button.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean isChecked) {
                if (isChecked) {
                    smsIsCheck = "1";
                } else {
                    smsIsCheck = "0";
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the address list is fetched again when returning from other
        // screens.
        getNullData();
    }


    /**
     * Re-fetches the address list but only reacts when it is empty: clears dizhiBean, hides the
     * address row and shows the add-address row. An existing selection is left untouched.
     */
    private void getNullData() {
        String url = "https://www.shop.example/api/app/rxasset/getAddressList";

        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("userId", SPUtils.getString(this, "user_id"));

        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                String s = "0000";
                // "0000" is the success code; message then carries the payload JSON, otherwise an
                // error text that is shown.
                if (s.equals(baseBean.responseCode)) {
                    // Refreshing addressBean keeps addAddress's add-or-pick decision current.
                    addressBean = new Gson().fromJson(baseBean.message, AddressBean.class);

                    if (addressBean.dcList == null || addressBean.dcList.size() == 0) {
                        dizhiBean = null;
                        ll_address_parent.setVisibility(View.GONE);
                        rl_zhengjiadizhi_parent.setVisibility(View.VISIBLE);
                    }


                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {

                closeDialog();
                // Any exception while showing the toast is swallowed so the failure callback
                // cannot throw.
                try {
                    ShowToast.show(getString(R.string.wrong_net));
                } catch (Exception e1) {

                }
            }
        });
    }

    @Override
    protected void initData() {
        XianhuotijiaoAdapter xianhuotijiaoAdapter = new XianhuotijiaoAdapter(this, rv_dingdan, data);
        rv_dingdan.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Non-focusable and without nested scrolling, the list scrolls as part of the outer
        // NestedScrollView instead of on its own.
        rv_dingdan.setFocusable(false);
        rv_dingdan.setNestedScrollingEnabled(false);
        rv_dingdan.setAdapter(xianhuotijiaoAdapter);

        // Returns the page to the top after the list is attached.
        nsv_scroll.smoothScrollTo(0, 0);
    }

    //地址请求数据
    private void accessAddressList() {
        // On success the payload goes to setData, which shows the first address; an empty list
        // leaves the views and dizhiBean as they were.
        String url = "https://www.shop.example/api/app/rxasset/getAddressList";

        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("userId", SPUtils.getString(this, "user_id"));

        MyOKhttp.post(url, map, this, new AccessNetListener() {

            @Override
            public void success(String response) {

                closeDialog();

                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                String s = "0000";
                if (s.equals(baseBean.responseCode)) {
                    MyDebug.show("数据", baseBean.message);
                    setData(baseBean.message);

                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {

                closeDialog();
                try {
                    ShowToast.show(getString(R.string.wrong_net));
                } catch (Exception e1) {

                }
            }
        });
    }

    //设置地址
    private void setData(String mess) {

        addressBean = new Gson().fromJson(mess, AddressBean.class);

        // With no addresses, returns before touching any view, leaving dizhiBean unchanged.
        if (addressBean.dcList == null || addressBean.dcList.size() == 0) {
            return;
        } else {
            // The first entry is chosen regardless of its defaultUse flag.
            dizhiBean = addressBean.dcList.get(0);

        }

        tv_name.setText(dizhiBean.userName);
        tv_phone.setText(dizhiBean.userPhone);
        // Province, city and street are joined with no separator.
        tv_address.setText(dizhiBean.province + dizhiBean.city + dizhiBean.address);

        // "0" hides the default tag but keeps its space (INVISIBLE); "1" shows it; other values
        // leave it as it was.
        if (dizhiBean.defaultUse.equals("0")) {
            tv_default_address.setVisibility(View.INVISIBLE);

        } else if (dizhiBean.defaultUse.equals("1")) {
            tv_default_address.setVisibility(View.VISIBLE);
        }

        ll_address_parent.setVisibility(View.VISIBLE);
        rl_zhengjiadizhi_parent.setVisibility(View.GONE);
    }


    private void clickDiyongquan() {
        // Always shows a fixed notice that no voucher is available; nothing is started.
        setWindowText("暂无可用抵用券");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 5 with result 2 carries a chosen voucher: its id, amount and min/max scope.
        if (requestCode == 5 && resultCode == 2) {

            String redid = data.getStringExtra("redid");
            myredHaveAmount = data.getStringExtra("redHaveAmount");
            my_max = data.getDoubleExtra("explainRedMaxScope", 0.0);
            my_min = data.getDoubleExtra("explainRedMinScope", 0.0);

            tv_diyongquan.setText("￥" + myredHaveAmount);

            // An empty amount means no voucher, so the label reverts and my_redid is cleared;
            // otherwise the returned id is kept. Both branches set the total line from
            // youhuiAmount.
            if (TextUtils.isEmpty(myredHaveAmount)) {
                tv_diyongquan.setText("使用优惠");
                my_redid = "";

                tv_dingdan_heji.setText("合计：" + TwoPointUtils.saveTwo(youhuiAmount));

            } else {

                tv_dingdan_heji.setText("合计：" + TwoPointUtils.saveTwo(youhuiAmount));

                my_redid = redid;
            }

        }

        //保存地址或者修改地址会回调此方法  获取地址
        if (requestCode == 1 && resultCode == 1) {
            // the address screen hands back its own (newbean) address type; read it as this screen's
            dizhiBean = new Gson().fromJson(new Gson().toJson(data.getSerializableExtra("bean")), AddressBean.DizhiBean.class);
            // Same display steps as setData, applied to the address just saved or picked.
            tv_name.setText(dizhiBean.userName);
            tv_phone.setText(dizhiBean.userPhone);
            tv_address.setText(dizhiBean.province + dizhiBean.city + dizhiBean.address);

            if (dizhiBean.defaultUse.equals("0")) {
                tv_default_address.setVisibility(View.INVISIBLE);

            } else if (dizhiBean.defaultUse.equals("1")) {
                tv_default_address.setVisibility(View.VISIBLE);
            }
            ll_address_parent.setVisibility(View.VISIBLE);
            rl_zhengjiadizhi_parent.setVisibility(View.GONE);

        }

        if (requestCode == 1 && resultCode == 2) {
            // Result 2 from the address flow triggers a full reload, which reselects the first
            // listed address.
            accessAddressList();
        }

    }


    //添加地址 ,判断当前地址是否有，没有则是添加操作、有则是更新操作
    private void addAddress() {
        // A null response means no address list has been parsed yet.
        if (addressBean == null) {
            setWindowText("网络连接错误");
        } else if (addressBean.dcList == null || addressBean.dcList.size() == 0) {
            // No saved addresses: open the edit screen to create one, with status 1 and type as
            // the String "1".
            Intent addAddress = new Intent(this, BianjiDizhiActivity.class);
            addAddress.putExtra("status", 1);
            addAddress.putExtra("type", "1");
            startActivityForResult(addAddress, 1);
        } else {
            // Otherwise open the address list; here type is passed as the int 1, not a String.
            Intent addAddress = new Intent(this, ShouhuoDizhiActivity.class);
            addAddress.putExtra("type", 1);
            startActivityForResult(addAddress, 1);
        }

    }

    /**
     * Requires a chosen address, builds one upload line per cart item, and posts them as JSON with
     * the address, trimmed comment, SMS flag and total.
     */
    private void sureJiesuan() {

        if (dizhiBean == null) {
            setWindowText("请选择收货地址");
            return;
        }

        int length = data.size();
        ArrayList<UpLoadBean> myData = new ArrayList<>();
        UpLoadBean bean;
        for (int i = 0; i < length; i++) {
            bean = new UpLoadBean();
            // Line total uses the same product as totalPrice, stored as a string.
            bean.subOrderTotalMoney = "" + MyMath.mul(data.get(i).persentPrice, "" + data.get(i).amount);
            bean.productId = data.get(i).productId;
            bean.amount = data.get(i).amount;
            myData.add(bean);
        }

        showDialog();//显示数据请求框
        String url = "https://www.shop.example/api/app/rxasset/insertOrdersToProduct";

        String listData = new Gson().toJson(myData);

        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("userId", SPUtils.getString(this, "user_id"));
        map.put("jsons", listData);
        map.put("orderComment", "" + et_user_message.getText().toString().trim());
        map.put("addressId", dizhiBean.id);
        // redId is sent as the constant "0" and paymentMethod as "1".
        map.put("redId", "0");
        map.put("sendSms", smsIsCheck);
        // amount is totalPrice as a string.
        map.put("amount", "" + totalPrice);
        map.put("paymentMethod", "1");

        MyOKhttp.post(url, map, this, new AccessNetListener() {

            @Override
            public void success(String response) {
                closeDialog();

                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                String s = "0000";
                if (s.equals(baseBean.responseCode)) {
                    MyDebug.show("详情", baseBean.message);
                    handleData(baseBean.message);
                } else {
                    setWindowText(baseBean.message);
                }

            }

            @Override
            public void failed(Exception e) {

                closeDialog();
                // This failure path shows the toast with no surrounding try.
                ShowToast.show("网络连接错误");
            }
        });

    }

    /**
     * Passes the server's message unparsed to ZhifuActivity as "order", with type 2 and the total.
     * It then sets result 2 so the screen that started this one sees it, and closes.
     */
    private void handleData(String mess) {
        Intent zhifu = new Intent(this, ZhifuActivity.class);
        zhifu.putExtra("order", mess);
        zhifu.putExtra("type", 2);
        zhifu.putExtra("totalPrice", totalPrice);
        startActivity(zhifu);

        setResult(2);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Adding and editing both go to addAddress, which decides by whether any address exists.
        switch (v.getId()) {
            case R.id.rv_diyongquan_parent://抵用券
                clickDiyongquan();
                break;
            case R.id.rl_zhengjiadizhi_parent://增加地址
            case R.id.ll_address_parent://修改地址
                addAddress();
                break;
            case R.id.tv_tijiaodingdan://提交订单
                sureJiesuan();
                break;
        }

    }


}
