/*
 * Builds an order confirmation screen for one of two item kinds chosen by the "type" extra, shows
 * the price and coupon totals, and posts the order before opening the payment screen. initView
 * reads the extras and shows the section for type 1 or type 2; for type 1 it fills in the item
 * details through handleRenyang. initEvent wires the clicks that open the address picker and the
 * coupon picker and that submit the order. A chosen coupon arrives either through onActivityResult
 * or through an EventBus event, and both paths update the same fields (myredHaveAmount, my_min,
 * my_max, my_redid, youhuiAmount). dingdanTijiao checks login and the coupon range and posts the
 * request, and handleData forwards the returned order id and the amounts to ZhifuActivity.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.OrderBean;
import com.welvavan.lenongzhijia.bean.RenyangXiangqingBean;
import com.welvavan.lenongzhijia.bean.XianhuoXiangqingBean;
import com.welvavan.lenongzhijia.eventbus.EventBusDiyongquan;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.AddressBean;
import com.welvavan.lenongzhijia.ui.dialog.ShowYiDialog;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.MyMath;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.welvavan.lenongzhijia.weight.Switch;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.TreeMap;

/**
 * Implements OnClickListener itself, so a single onClick that switches on the view id handles
 * every click wired in initEvent.
 */
public class TijiaoDingdanActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_tijiaodingdan_shouyi)
    TextView tv_tijiaodingdan_shouyi;
    @BindView(R.id.tv_zhengjiadizhi)
    TextView tv_zhengjiadizhi;
    @BindView(R.id.rl_zhengjiadizhi_parent)
    RelativeLayout rl_zhengjiadizhi_parent;
    @BindView(R.id.tv_no_adress)
    TextView tv_no_adress;
    @BindView(R.id.ll_renyang_parent)
    LinearLayout ll_renyang_parent;
    @BindView(R.id.iv_renyang_img)
    ImageView iv_renyang_img;
    @BindView(R.id.tv_renyang_title)
    TextView tv_renyang_title;
    @BindView(R.id.tv_renyang_zhouqi)
    TextView tv_renyang_zhouqi;
    @BindView(R.id.tv_renyang_yujishouyi)
    TextView tv_renyang_yujishouyi;
    @BindView(R.id.tv_renyang_danjia)
    TextView tv_renyang_danjia;
    @BindView(R.id.tv_renyang_num)
    TextView tv_renyang_num;
    @BindView(R.id.ll_renyang_shouyifangshi_parent)
    LinearLayout ll_renyang_shouyifangshi_parent;
    @BindView(R.id.rg_parent)
    RadioGroup rg_parent;
    @BindView(R.id.rb_xianjinshouyi)
    RadioButton rb_xianjinshouyi;
    @BindView(R.id.rb_huowu)
    RadioButton rb_huowu;
    @BindView(R.id.rb_shangchengziying)
    RadioButton rb_shangchengziying;
    @BindView(R.id.ll_xianhuo_parent)
    LinearLayout ll_xianhuo_parent;
    @BindView(R.id.iv_xianhuo_img)
    ImageView iv_xianhuo_img;
    @BindView(R.id.tv_xianhuo_desc)
    TextView tv_xianhuo_desc;
    @BindView(R.id.tv_xianhuo_price)
    TextView tv_xianhuo_price;
    @BindView(R.id.tv_xianhuo_num)
    TextView tv_xianhuo_num;
    @BindView(R.id.ll_xianhuo_liuyan_parent)
    LinearLayout ll_xianhuo_liuyan_parent;
    @BindView(R.id.rl_yunfei)
    RelativeLayout rl_yunfei;
    @BindView(R.id.tv_shangpin_jine)
    TextView tv_shangpin_jine;
    @BindView(R.id.tv_tijiaodingdan)
    TextView tv_tijiaodingdan;
    @BindView(R.id.rv_diyongquan_parent)
    RelativeLayout rv_diyongquan_parent;
    @BindView(R.id.tv_diyongquan)
    TextView tv_diyongquan;
    @BindView(R.id.tv_dingdan_heji)
    TextView tv_dingdan_heji;
    private Switch switch_button;
    /**
     * Set to 1 or 2 from the intent. Any other value, including the default 0, runs neither branch
     * in initView, so both sections keep their layout visibility and bean stays unset.
     */
    private int type;
    private int buyNum;
    /**
     * totalPrice is the undiscounted amount used for the coupon range check, while youhuiAmount is
     * the amount sent to the server and to the payment screen; the two are equal until a coupon
     * with an amount is applied.
     */
    private double totalPrice;
    private double youhuiAmount;
    /**
     * An empty value means no coupon is applied; handleData passes it on as redId.
     */
    private String my_redid="";
    /**
     * String flag passed on as smsType: "1" while the switch is on and "0" when it is off; it
     * holds "1" until the switch is first toggled.
     */
    private String smsIsCheck = "1";
    /**
     * Empty or null means no coupon is selected; my_min and my_max are boxed and stay null until a
     * coupon choice arrives, and dingdanTijiao reads a my_max of 0.0 as no upper limit.
     */
    private String myredHaveAmount;
    private Double my_max;
    private Double my_min;
    private RenyangXiangqingBean bean;
    private XianhuoXiangqingBean xianhuoXiangqingBean;
    private AddressBean.DizhiBean dizhiBean;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_tijiao_dingdan);
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy; onEvent receives coupon choices only while
        // this registration holds.
        EventBus.getDefault().register(this);
        switch_button = (Switch) findViewById(R.id.switch_button);
        // Both extras default to 0 when missing, so a missing buyNum is shown as "X 0".
        type = getIntent().getIntExtra("type", 0);
        buyNum = getIntent().getIntExtra("buyNum", 0);
        if (type == 1) {
            bean = (RenyangXiangqingBean) getIntent().getSerializableExtra("bean");
            ll_renyang_parent.setVisibility(View.VISIBLE);
            ll_xianhuo_parent.setVisibility(View.GONE);
            ll_renyang_shouyifangshi_parent.setVisibility(View.VISIBLE);
            // The button is checked before the listener is attached, so this first check fires no
            // listener; apart from the tv_no_adress shown below, the address and freight rows keep
            // their layout visibility.
            rg_parent.check(R.id.rb_xianjinshouyi);
            tv_no_adress.setVisibility(View.VISIBLE);
            ll_xianhuo_liuyan_parent.setVisibility(View.GONE);
            tv_renyang_num.setText("X " + buyNum);
            // Only the huowu option shows the address row and the freight row and hides the
            // no-address text; the other two options hide both rows and show that text. handleData
            // reads the same buttons to choose earnType and to decide whether to send the address
            // id.
            rg_parent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_huowu:
                            rl_zhengjiadizhi_parent.setVisibility(View.VISIBLE);
                            tv_no_adress.setVisibility(View.GONE);
                            rl_yunfei.setVisibility(View.VISIBLE);
                            break;
                        case R.id.rb_shangchengziying:
                            rl_zhengjiadizhi_parent.setVisibility(View.GONE);
                            tv_no_adress.setVisibility(View.VISIBLE);
                            rl_yunfei.setVisibility(View.GONE);
                            break;
                        case R.id.rb_xianjinshouyi:
                            rl_zhengjiadizhi_parent.setVisibility(View.GONE);
                            tv_no_adress.setVisibility(View.VISIBLE);
                            rl_yunfei.setVisibility(View.GONE);
                            break;
                    }
                }
            });
            handleRenyang();
        } else if (type == 2) {
            // This path reads its item from the xianhuoBean extra, and bean stays null.
            xianhuoXiangqingBean = (XianhuoXiangqingBean) getIntent().getSerializableExtra("xianhuoBean");
            rl_zhengjiadizhi_parent.setVisibility(View.VISIBLE);
            ll_xianhuo_parent.setVisibility(View.VISIBLE);
            ll_renyang_parent.setVisibility(View.GONE);
            ll_renyang_shouyifangshi_parent.setVisibility(View.GONE);
            ll_xianhuo_liuyan_parent.setVisibility(View.VISIBLE);
            tv_xianhuo_num.setText("X" + buyNum);
            handleXianhuo();
        }
        base_title.setText("欢乐集市");
        //滑动开关监听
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
    protected void initEvent() {
        tv_tijiaodingdan_shouyi.setOnClickListener(this);
        rl_zhengjiadizhi_parent.setOnClickListener(this);
        tv_tijiaodingdan.setOnClickListener(this);
        rv_diyongquan_parent.setOnClickListener(this);
        rl_zhengjiadizhi_parent.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Dereferences bean, so it may run only after the type 1 branch has read the bean extra.
     */
    private void handleRenyang() {
        Picasso.with(this).load(bean.visitUrl).placeholder(R.drawable.img_loading)
                .error(R.drawable.img_loading).into(iv_renyang_img);
        tv_renyang_title.setText(bean.borrowTitle);
        // isDayThe 0 labels the deadline in days and 1 labels it in months; any other value leaves
        // the period text as the layout set it.
        if (bean.isDayThe == 0) {
            tv_renyang_zhouqi.setText("周期：" + bean.deadline + "天");
        } else if (bean.isDayThe == 1) {
            tv_renyang_zhouqi.setText("周期：" + bean.deadline + "个月");
        }
        // lixi is a string parsed here, so a null or non-numeric value throws while initView is
        // running.
        tv_renyang_yujishouyi.setText("预计收益：" + TwoPointUtils.saveTwo(Double.parseDouble(bean.lixi)) + "元");
        tv_renyang_danjia.setText("单价：" + bean.unitPrice + "元");
        // The price and the count go to MyMath as strings; both totals start equal because no
        // coupon has been applied yet.
        totalPrice = MyMath.mul(bean.unitPrice, buyNum+"");
        youhuiAmount = totalPrice;
        tv_dingdan_heji.setText("合计：" + TwoPointUtils.saveTwo(youhuiAmount));
        tv_shangpin_jine.setText("￥" + TwoPointUtils.saveTwo(totalPrice));
    }

    private void handleXianhuo() {

    }

    private void clickDiyongquan() {
        Intent diyongquan = new Intent(this, DiyongquanActivity.class);
        diyongquan.putExtra("product", true);
        // 666 must match the check in onActivityResult, which treats only result code 667 as a
        // coupon choice.
        startActivityForResult(diyongquan, 666);
    }

    private void dingdanTijiao() {
        // When not logged in, only the login screen is opened, and nothing is submitted.
        if (!SPUtils.getBoolean(this, "islogin")) {
            Intent denglu = new Intent(this, LoginActivity.class);
            denglu.putExtra("type", "1");
            startActivity(denglu);
        } else {
            // An empty myredHaveAmount skips the range check. Otherwise totalPrice must be at
            // least my_min and, unless my_max is 0.0, at most my_max. For example, with my_min 100
            // and my_max 0.0, a total of 80 is rejected and a total of 500 passes.
            if (TextUtils.isEmpty(myredHaveAmount)) {//未勾选返回空的

            } else {//勾选后，如果购买金额不符合选中的获现金额
                if (totalPrice < my_min) {
                    setWindowText("购买金额不符合抵用券使用范围");
                    return;
                } else {
                    if (my_max == 0.0) {

                    } else {
                        if (totalPrice > my_max) {
                            setWindowText("购买金额不符合抵用券使用范围");
                            return;
                        }
                    }
                }
            }
            // Returns without sending a request when no type 1 item was loaded.
            if (bean == null) {
                return;
            }
            // The progress dialog opened here is closed in both the success and the failure
            // callback.
            showDialog();
            String url = "https://api.farmmarket.example/api/app/rxasset/getPaymentMessege";
            TreeMap<String, String> map = MyOKhttp.getTreeMap();
            map.put("userId", SPUtils.getString(this, "user_id"));
            map.put("borrowId", bean.id);
            // The server receives the discounted amount, not totalPrice.
            map.put("amount", youhuiAmount + "");
            MyOKhttp.post(url, map, this, new AccessNetListener() {
                @Override
                public void success(String response) {
                    closeDialog();
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                    // Only the response code "0000" counts as success. On success, message holds
                    // the order JSON; on any other code, message is shown as the error text.
                    if ("0000".equals(baseBean.responseCode)) {
                        MyDebug.show("数据",baseBean.message);
                        handleData(baseBean.message);
                    } else {
                        setWindowText(baseBean.message);
                    }
                }

                @Override
                public void failed(Exception e) {
                    closeDialog();
                    // Any exception thrown while showing the network error text is ignored.
                    try {
                        setWindowText(getString(R.string.wrong_net));
                    } catch (Exception e1) {
                    }
                }
            });
        }
    }

    /**
     * Parses the order JSON from the success message and passes the order id and the order details
     * to ZhifuActivity, then calls finish so that going back does not return to this form.
     */
    private void handleData(String mess) {
        Gson gson = new Gson();
        OrderBean orderBean=gson.fromJson(mess,OrderBean.class);
        Intent zhifu=new Intent(this,ZhifuActivity.class);
        zhifu.putExtra("ordId",orderBean.ordId);
        zhifu.putExtra("borrowId",""+bean.id);
        zhifu.putExtra("amount",youhuiAmount);
        zhifu.putExtra("borrowWay",""+bean.borrowWay);
        zhifu.putExtra("redId",""+my_redid);
        zhifu.putExtra("smsType",""+smsIsCheck);
        zhifu.putExtra("num",buyNum);
        zhifu.putExtra("type",1);
        // earnType is 2 for huowu, 3 for shangchengziying and 1 otherwise. addressId is sent only
        // for huowu and only after an address was picked; in every other case it is an empty
        // string.
        zhifu.putExtra("earnType", rb_huowu.isChecked() ? 2 : rb_shangchengziying.isChecked() ? 3 : 1);
        zhifu.putExtra("addressId", rb_huowu.isChecked() && dizhiBean != null ? dizhiBean.id : "");
        startActivity(zhifu);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 and result code 1 belong to the address picker opened in onClick; the
        // picked address is kept so that handleData can send its id.
        if (requestCode == 1 && resultCode == 1) {
            dizhiBean = (AddressBean.DizhiBean) data.getSerializableExtra("bean");
            tv_zhengjiadizhi.setText("收货人：" + dizhiBean.userName + " " + dizhiBean.province + dizhiBean.city + dizhiBean.address);
        }
        if (requestCode == 666 && resultCode == 667) {
            if (bean == null) {
                return;
            }
            String redid = data.getStringExtra("redid");
            myredHaveAmount = data.getStringExtra("redHaveAmount");
            // A missing range extra becomes 0.0, which dingdanTijiao reads as no lower bound for
            // my_min and no upper bound for my_max.
            my_max = data.getDoubleExtra("explainRedMaxScope", 0.0);
            my_min = data.getDoubleExtra("explainRedMinScope", 0.0);
            tv_diyongquan.setText("￥" + myredHaveAmount);
            // An empty amount means the coupon was cleared, so the full price is restored and the
            // coupon id is dropped. Otherwise youhuiAmount becomes MyMath.sub of the recomputed
            // full price and the coupon amount, while totalPrice keeps the full price for the
            // range check.
            if (TextUtils.isEmpty(myredHaveAmount)) {
                tv_diyongquan.setText("使用优惠");
                totalPrice = MyMath.mul(bean.unitPrice, buyNum+"");
                youhuiAmount = MyMath.mul(bean.unitPrice, buyNum+"");
                my_redid="";
                tv_dingdan_heji.setText("合计：" + TwoPointUtils.saveTwo(youhuiAmount));
            } else {
                youhuiAmount=MyMath.sub(""+MyMath.mul(bean.unitPrice, buyNum+""),myredHaveAmount);
                tv_dingdan_heji.setText("合计：" + TwoPointUtils.saveTwo(youhuiAmount));
                my_redid=redid;
            }
        }
    }

    //EventBus
    public void onEvent(EventBusDiyongquan event){
        // Applies the same update as the 667 result in onActivityResult, but receives it as an
        // EventBus event; the two copies must be changed together.
        if (bean == null) {
            return;
        }
        String redid = event.redid;
        myredHaveAmount = event.myredHaveAmount;
        my_max = event.my_max;
        my_min = event.my_min;
        tv_diyongquan.setText("￥" + myredHaveAmount);
        if (TextUtils.isEmpty(myredHaveAmount)) {
            tv_diyongquan.setText("使用优惠");
            totalPrice = MyMath.mul(bean.unitPrice, buyNum+"");
            youhuiAmount = MyMath.mul(bean.unitPrice, buyNum+"");
            my_redid="";
            tv_dingdan_heji.setText("合计：" + TwoPointUtils.saveTwo(youhuiAmount));
        } else {
            youhuiAmount=MyMath.sub(""+MyMath.mul(bean.unitPrice, buyNum+""),myredHaveAmount);
            tv_dingdan_heji.setText("合计：" + TwoPointUtils.saveTwo(youhuiAmount));
            my_redid=redid;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only opens ShowYiDialog; no field of this activity changes.
            case R.id.tv_tijiaodingdan_shouyi:
                ShowYiDialog showYiDialog=new ShowYiDialog(this);
                showYiDialog.show();
                break;
            case R.id.rl_zhengjiadizhi_parent://选择收货地址
                Intent dizhi = new Intent(this, ShouhuoDizhiActivity.class);
                dizhi.putExtra("type", 1);
                // Request code 1 pairs with the first branch of onActivityResult.
                startActivityForResult(dizhi, 1);
                break;
            case R.id.rv_diyongquan_parent://点击抵用券
                clickDiyongquan();
                break;
            case R.id.tv_tijiaodingdan://提交订单
                dingdanTijiao();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView; without it, EventBus would keep this finished
        // activity registered and keep delivering coupon events to it.
        EventBus.getDefault().unregister(this);
    }
}
