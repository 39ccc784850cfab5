/*
 * Order confirmation screen that reads the quantity, status and product bean from its intent and
 * shows the product, unit price and total. initView binds the views, and initEvent and initData
 * then use them. Once loaded, the screen requests usable vouchers and applies the first one. When
 * status is 2, it also loads the address list and rechecks it on every resume. Taps open the
 * address screens (request code 1) or the voucher chooser (request code 5), and onActivityResult
 * updates the address or the voucher and total. Submitting checks login, address and the voucher
 * minimum, then hands totals and ids to ZhifuActivity and closes.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.jsonbean.GetRenyangQuanJsonBean;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.AddressBean;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.BorrowBean;
import com.welvavan.lenongzhijia.newbean.RenyangQuanCanUseBean;
import com.welvavan.lenongzhijia.utils.GetImgLinkUtils;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.MyMath;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.welvavan.lenongzhijia.weight.Switch;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

/**
 * 内容摘要： 确认并提交认养订单的类
 */
public class RenyangtijiaodingdanActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_no_adress_desc)
    TextView tv_no_adress_desc;  //没有地址的描述文字
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;   //已经有地址的布局
    @BindView(R.id.tv_get_person)
    TextView tv_get_person;  //收货人的名称
    @BindView(R.id.tv_phone)
    TextView tv_phone;   //电话号码
    @BindView(R.id.tv_get_address)
    TextView tv_get_address;   //收货地址

    @BindView(R.id.tv_title)
    TextView tv_title;  //被下单的牧场的名称
    @BindView(R.id.iv_img)
    ImageView iv_img; //牧场的图片
    @BindView(R.id.tv_price)
    TextView tv_price;  //牧场产品的单价
    @BindView(R.id.tv_shouyi_status)
    TextView tv_shouyi_status;  //收益的类型
    @BindView(R.id.tv_buy_num)
    TextView tv_buy_num;   //购买的数量

    @BindView(R.id.tv_youhui_price)
    TextView tv_youhui_price;  //优惠券的金额
    @BindView(R.id.switch_button)
    Switch switch_button; //是否短信通知的按钮切换
    @BindView(R.id.tv_tijiaodingdan)
    TextView tv_tijiaodingdan; //提交订单的按钮
    @BindView(R.id.tv_all_money)
    TextView tv_all_money;  //总的金额

    @BindView(R.id.rl_zhengjiadizhi_parent)
    RelativeLayout rl_zhengjiadizhi_parent;
    @BindView(R.id.rl_youhui_parent)
    RelativeLayout rl_youhui_parent;

    @BindView(R.id.ll_peisong_hasaddress)
    LinearLayout ll_peisong_hasaddress;  //有地址时，配送的父布局
    @BindView(R.id.tv_peisong_noaddress)
    TextView tv_peisong_noaddress;  //没有地址时，配送的父布局

    private String borrowId;
    /**
     * Quantity from the intent, 0 if missing. It is shown as "X" plus the number, multiplied into
     * the price and passed on to payment.
     */
    private int num;
    private AddressBean addressBean;
    private AddressBean.DizhiBean dizhiBean;
    /**
     * Falls back to 1 when the extra is absent. Only the value 2 turns on the address layouts, the
     * address requests and the address check on submit.
     */
    private int status; //收益的类型，1、 是委托销售，2、 为收获实物，3、 为商城销售。
    /**
     * Starts as "1" and is switched between "1" and "0" by the switch listener in initData. It is
     * sent to payment as a string.
     */
    private String smsType = "1";  //是否需要短信通知的类型
    /**
     * An empty string means no voucher is applied. It is set from the first usable voucher or from
     * the chooser's result.
     */
    private String my_redid = "";  //优惠券的id
    /**
     * Equals oldPrice minus the voucher amount while a voucher is applied. For example, 3 × 100.5
     * = 301.5, and a voucher of "20" gives 281.5.
     */
    private double totalPrice; //总金额
    /**
     * The undiscounted num × unitPrice. It is set only in initData and is the base for every
     * voucher subtraction and the minimum check.
     */
    private double oldPrice;
    private BorrowBean bean;  //保存前一个页面的数据
    /**
     * Null or empty means no voucher. tijiaodingdan only checks my_min when this has text.
     */
    private String myredHaveAmount;  //优惠券的金额
    /**
     * The voucher's minimum order amount, compared with oldPrice on submit.
     */
    private Double my_min;   //优惠券的可使用范围
    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind below, because the bound views are looked
        // up in it.
        setContentLayout(R.layout.activity_renyangtijiaodingdan);
        base_title.setText("确认订单");
        // Stops the loading dialog from being closed by a tap outside it while requests run.
        mDdialog.setCanceledOnTouchOutside(false);
        borrowId = getIntent().getStringExtra("borrowId");
        num = getIntent().getIntExtra("num", 0);
        status = getIntent().getIntExtra("status", 1);
        // initData and onClick read bean.data without a null check, so callers must always supply
        // this extra.
        bean = (BorrowBean) getIntent().getSerializableExtra("bean");
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {
        // Status 2 shows the address area and the delivery-with-address layout. Every other status
        // hides the address and the add-address entry and shows the no-address text.
        if (status == 2) {
            tv_no_adress_desc.setVisibility(View.GONE);
            rl_address.setVisibility(View.VISIBLE);
            ll_peisong_hasaddress.setVisibility(View.VISIBLE);
            tv_peisong_noaddress.setVisibility(View.GONE);
        } else {
            tv_no_adress_desc.setVisibility(View.VISIBLE);
            rl_address.setVisibility(View.GONE);
            rl_zhengjiadizhi_parent.setVisibility(View.GONE);
            ll_peisong_hasaddress.setVisibility(View.GONE);
            tv_peisong_noaddress.setVisibility(View.VISIBLE);
        }
        // A status other than 1, 2 or 3 leaves this label at its layout text.
        if (status == 1) {
            tv_shouyi_status.setText("委托销售");
        } else if (status == 2) {
            tv_shouyi_status.setText("收获实物");
        } else if (status == 3) {
            tv_shouyi_status.setText("商城销售");
        }
        rl_address.setOnClickListener(this);
        tv_tijiaodingdan.setOnClickListener(this);
        rl_youhui_parent.setOnClickListener(this);
        rl_zhengjiadizhi_parent.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if(status==2){
            accessAddressList();
        }
        tv_buy_num.setText("X" + num);
        tv_title.setText(bean.data.borrowTitle);
        tv_price.setText("单价：￥" + TwoPointUtils.saveTwo(bean.data.unitPrice));

        // Both start at the same product; later voucher changes recompute totalPrice from oldPrice
        // only.
        totalPrice = MyMath.mul("" + num, "" + bean.data.unitPrice);
        oldPrice = MyMath.mul("" + num, "" + bean.data.unitPrice);
        tv_all_money.setText("￥" + TwoPointUtils.saveTwo(totalPrice));

        switch_button.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            public void onCheckedChanged(Switch view, boolean isChecked) {
                if (isChecked) {
                    smsType = "1";
                } else {
                    smsType = "0";
                }
            }
        });
        // The image is requested only when a path exists, and the loading drawable is shown both
        // while it loads and on error.
        if (!TextUtils.isEmpty(bean.data.imgPath)) {
            Picasso.with(this)
                    .load(GetImgLinkUtils.getLocalLink()+bean.data.imgPath)
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.img_loading)
                    .into(iv_img);
        }
        accessNet();
    }

    /**
     * Posts the product's borrowWay and the order amount so the server can return matching
     * vouchers. The dialog opened here is closed in both callbacks. Only a response status of "1"
     * is passed on to handYouhui.
     */
    private void accessNet() {
        showDialog();
        String url = "https://www.agri-shop.example/api/raise/getVoucherList";
        String json = new Gson().toJson(new GetRenyangQuanJsonBean("" + bean.data.borrowWay, "" + MyMath.mul("" + bean.data.unitPrice, "" + num)));
        MyOKhttp.postString(url, json, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("抵用券可用",response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(baseBean.status)) {
                    handYouhui(response);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                setWindowText("网络连接错误");
            }
        });
    }

    /**
     * Applies the first voucher in the returned list without asking the user. A null or empty list
     * leaves the voucher fields and total unchanged.
     */
    private void handYouhui(String mess) {
        RenyangQuanCanUseBean canUseBean = new Gson().fromJson(mess, RenyangQuanCanUseBean.class);
        if (canUseBean.data != null) {
            if (canUseBean.data.size() != 0) {
                myredHaveAmount=canUseBean.data.get(0).voucherHaveAmount;
                my_min=canUseBean.data.get(0).startAmount;
                tv_youhui_price.setText("￥"+myredHaveAmount);
                //重新计算金额
                totalPrice = MyMath.sub(""+oldPrice,myredHaveAmount);
                tv_all_money.setText("￥" + TwoPointUtils.saveTwo(totalPrice));
                my_redid=canUseBean.data.get(0).id;
            }
        }
    }

    /**
     * Reloads the address list and acts only when it is null or empty. In that case it clears the
     * chosen address, hides the address layout and shows the add-address entry. A non-empty list
     * keeps the current selection but still refreshes addressBean for addAddress.
     */
    private void getNullData(){
        String url = "https://www.agri-shop.example/api/personCenter/getMyAddressList";
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(baseBean.status)) {
                    addressBean = new Gson().fromJson(response, AddressBean.class);
                    if (addressBean.data == null) {
                        dizhiBean=null;
                        rl_address.setVisibility(View.GONE);
                        rl_zhengjiadizhi_parent.setVisibility(View.VISIBLE);
                        return;
                    }
                    if(addressBean.data.size()==0){
                        dizhiBean=null;
                        rl_address.setVisibility(View.GONE);
                        rl_zhengjiadizhi_parent.setVisibility(View.VISIBLE);
                        return;
                    }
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

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the address screens. An address list
        // that was emptied elsewhere then switches the view back to the add-address state.
        if (status == 2) {
            getNullData();
        }
    }

    /**
     * A null addressBean means no list has loaded yet, so only an error is shown. A null or empty
     * list opens BianjiDizhiActivity to create an address. Otherwise ShouhuoDizhiActivity opens
     * for choosing one. Both use request code 1, and the extra "type" is a string for the first
     * screen but an int for the second.
     */
    private void addAddress() {
        if (addressBean == null) {
            setWindowText("网络连接错误");
            return;
        } else {
            if (addressBean.data == null) {
                Intent addAddress = new Intent(this, BianjiDizhiActivity.class);
                addAddress.putExtra("status", 1);
                addAddress.putExtra("type","1");
                startActivityForResult(addAddress, 1);
                return;
            }
            if (addressBean.data.size() == 0) {
                Intent addAddress = new Intent(this, BianjiDizhiActivity.class);
                addAddress.putExtra("status", 1);
                addAddress.putExtra("type","1");
                startActivityForResult(addAddress, 1);
                return;
            }
            Intent addAddress = new Intent(this, ShouhuoDizhiActivity.class);
            addAddress.putExtra("type", 1);
            startActivityForResult(addAddress, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The voucher chooser answers with result code 55. An empty amount means the user removed
        // the voucher, so the id is cleared and the total goes back to oldPrice.
        if (requestCode == 5 && resultCode == 55) {
            String redid = data.getStringExtra("redid");
            myredHaveAmount=data.getStringExtra("redHaveAmount");
            my_min = data.getDoubleExtra("explainRedMinScope", 0);
            tv_youhui_price.setText("￥"+myredHaveAmount);
            if(TextUtils.isEmpty(myredHaveAmount)){
                tv_youhui_price.setText("使用优惠");
                my_redid = "";
                totalPrice=oldPrice;
                tv_all_money.setText("￥" + TwoPointUtils.saveTwo(totalPrice));
            }else {
                totalPrice = MyMath.sub(""+oldPrice,myredHaveAmount);
                tv_all_money.setText("￥" + TwoPointUtils.saveTwo(totalPrice));
                my_redid = redid;
            }
        }
        // The address screen returns the chosen entry with result code 1. It becomes dizhiBean,
        // whose id is sent to payment.
        if (requestCode == 1 && resultCode == 1) {
            dizhiBean = (AddressBean.DizhiBean) data.getSerializableExtra("bean");

            tv_get_person.setText("收货人：" + dizhiBean.userName);
            tv_phone.setText(dizhiBean.userPhone);
            tv_get_address.setText(dizhiBean.province + dizhiBean.city + dizhiBean.address);
            rl_zhengjiadizhi_parent.setVisibility(View.GONE);
        }
        // Result code 2 reloads the list, and setData then picks the first entry again.
        if (requestCode == 1 && resultCode == 2) {
            accessAddressList();
        }
    }

    /**
     * Unlike getNullData, a successful response here is handed to setData, which selects an
     * address.
     */
    private void accessAddressList() {
        String url = "https://www.agri-shop.example/api/personCenter/getMyAddressList";
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(baseBean.status)) {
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
                } catch (Exception e1) {
                }
            }
        });
    }

    /**
     * Selects the first address in the list as the default. A null or empty list returns early and
     * leaves dizhiBean and the view unchanged.
     */
    private void setData(String mess) {
        MyDebug.show("地址---","---" +mess);
        addressBean = new Gson().fromJson(mess, AddressBean.class);
        if (addressBean.data == null) {
            return;
        }
        if (addressBean.data.size() == 0) {
            return;
        }
        dizhiBean = addressBean.data.get(0);
        tv_get_person.setText("收货人：" + dizhiBean.userName);
        tv_phone.setText(dizhiBean.userPhone);
        tv_get_address.setText(dizhiBean.province + dizhiBean.city + dizhiBean.address);
        rl_address.setVisibility(View.VISIBLE);
        rl_zhengjiadizhi_parent.setVisibility(View.GONE);
    }

    /**
     * The checks run in a fixed order: login, then the address for status 2, then the voucher
     * minimum. A voucher with a minimum of 200 on an oldPrice of 150 is refused, because the check
     * uses the undiscounted amount.
     */
    private void tijiaodingdan() {
        if (!SPUtils.getBoolean(this,"islogin")) {
            Intent denglu = new Intent(this, LoginActivity.class);
            denglu.putExtra("type", "1");
            startActivity(denglu);
            return;
        }
        if (status == 2&&dizhiBean==null) {
            setWindowText("请选择收货地址");
            return;
        }
        if(!TextUtils.isEmpty(myredHaveAmount)&&oldPrice<my_min){
            setWindowText("购买金额不符合抵用券使用范围");
            return;
        }
        handleData();
    }

    /**
     * Sends the discounted totalPrice as the amount. The ids go as strings, and an address id is
     * set only for status 2. finish() removes this screen, so going back from payment does not
     * return to it.
     */
    private void handleData() {
        Intent zhifu=new Intent(this,ZhifuActivity.class);
        zhifu.putExtra("borrowId", "" + bean.data.id);
        zhifu.putExtra("amount", totalPrice);
        zhifu.putExtra("borrowWay", "" + bean.data.borrowWay);
        zhifu.putExtra("redId","" + my_redid);
        zhifu.putExtra("smsType", "" + smsType);
        zhifu.putExtra("num", num);
        zhifu.putExtra("type",1);
        zhifu.putExtra("earnType",status);
        if(status==2){
            zhifu.putExtra("addressId",dizhiBean.id);
        }else {
            zhifu.putExtra("addressId","");
        }
        startActivity(zhifu);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address: //修改收货地址的父布局
                addAddress();
                break;
            case R.id.tv_tijiaodingdan: //提交订单
                tijiaodingdan();
                break;
            case R.id.rl_youhui_parent:  //抵用券
                // Passes the current voucher id, the undiscounted amount and borrowWay as the
                // scope. The choice comes back through onActivityResult with request code 5.
                Intent youhui = new Intent(this, ChoseQaunActivity.class);
                youhui.putExtra("redId", my_redid);
                youhui.putExtra("product", 1);
                youhui.putExtra("money","" + MyMath.mul("" + bean.data.unitPrice, "" + num));
                youhui.putExtra("scope",bean.data.borrowWay);
                youhui.putExtra("voucherType",1);
                startActivityForResult(youhui, 5);
                break;
            // Both the existing-address layout and the add-address entry use addAddress, which
            // picks the screen from the current list.
            case R.id.rl_zhengjiadizhi_parent:  //增加收货地址
                addAddress();
                break;
        }
    }
}
