/*
 * Shows the details of one order passed in by the caller and lets the user pay for it, cancel it
 * or confirm receipt. initView reads the order summary from the intent and uses its orderStatus to
 * set the status label and which bottom buttons show. initData fetches the full detail by the
 * order's id, and handleData fills the item list, the amounts, the contact details and the
 * tracking number. onClick sends cancel and confirm-receipt through myUpdateData as PUT requests,
 * or opens the payment screen and closes this one when payment reports success. The network steps
 * read the field bean, so initView must already have set it.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.DingdanXianhuoXiangqingAdapter;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.XianhuoDingdanListBean;
import com.welvavan.lenongzhijia.newbean.XianhuodingdanDescBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.MyMath;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.google.gson.Gson;

public class DingdanXianhuoXiangqingActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.rv_xianhuo_xiangqing)
    RecyclerView rv_xianhuo_xiangqing;
    @BindView(R.id.sv_scroll)
    ScrollView sv_scroll;
    @BindView(R.id.tv_dingdan_num)
    TextView tv_dingdan_num;
    @BindView(R.id.tv_dingdan_status)
    TextView tv_dingdan_status;
    @BindView(R.id.tv_xiandan_time)
    TextView tv_xiandan_time;
    @BindView(R.id.tv_product_price)
    TextView tv_product_price;
    @BindView(R.id.tv_youhuiquan)
    TextView tv_youhuiquan;
    @BindView(R.id.tv_yingfu_price)
    TextView tv_yingfu_price;
    @BindView(R.id.tv_pay_status)
    TextView tv_pay_status;
    @BindView(R.id.tv_name_phone)
    TextView tv_name_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_fapiao_title)
    TextView tv_fapiao_title;

    @BindView(R.id.tv_kuaidi)
    TextView tv_kuaidi;

    @BindView(R.id.iv_bottom_status)
    ImageView iv_bottom_status;
    @BindView(R.id.iv_bottom_pay)
    ImageView iv_bottom_pay;

    /**
     * A new adapter is built on each successful detail response.
     */
    private DingdanXianhuoXiangqingAdapter xianhuotijiaoAdapter;
    /**
     * Order summary taken from the intent. Its id builds the request URLs, and its number and
     * total go to payment. Its orderStatus picks the buttons and is never refreshed from the
     * server.
     */
    private XianhuoDingdanListBean.ListBean bean;


    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_dingdan_xianhuo_xiangqing);
        // Must run before any view field is touched, because the fields stay null until bound.
        ButterKnife.bind(this);
        base_title.setText("订单详情");
        // The caller must put the order under the key "bean"; without it the result is null and
        // the next line throws NullPointerException.
        bean = (XianhuoDingdanListBean.ListBean) getIntent().getSerializableExtra("bean");
        tv_dingdan_num.setText("订单号：" + bean.orderNumber);

        // 1 (awaiting payment) keeps both buttons, with the pay image on iv_bottom_pay. 2 keeps
        // only the confirm-receipt image. 3, 4 and 5 hide both buttons. Any other value leaves the
        // layout's defaults.
        if (bean.orderStatus == 1) {
            tv_dingdan_status.setText("待付款");
            tv_dingdan_status.setTextColor(Color.parseColor("#FF6B6B"));
            tv_pay_status.setText("未支付");
            iv_bottom_pay.setImageResource(R.drawable.button_pey1);
        } else if (bean.orderStatus == 2) {
            tv_dingdan_status.setTextColor(Color.parseColor("#FFB505"));
            tv_dingdan_status.setText("待收货");
            tv_pay_status.setText("已支付");
            iv_bottom_pay.setImageResource(R.drawable.button_confirm1);
            iv_bottom_status.setVisibility(View.GONE);

        } else if (bean.orderStatus == 3) {
            tv_dingdan_status.setTextColor(Color.parseColor("#00BE6B"));
            tv_dingdan_status.setText("已完成");
            tv_pay_status.setText("已支付");
            iv_bottom_pay.setVisibility(View.GONE);
            iv_bottom_status.setVisibility(View.GONE);

        } else if (bean.orderStatus == 4) {
            tv_dingdan_status.setTextColor(Color.parseColor("#FFB505"));
            tv_dingdan_status.setText("已取消");
            tv_pay_status.setText("未支付");
            iv_bottom_pay.setVisibility(View.GONE);
            iv_bottom_status.setVisibility(View.GONE);

        } else if (bean.orderStatus == 5) {
            tv_dingdan_status.setTextColor(Color.parseColor("#FFB505"));
            tv_dingdan_status.setText("待发货");
            tv_pay_status.setText("已支付");
            iv_bottom_pay.setImageResource(R.drawable.button_confirm1);
            iv_bottom_status.setVisibility(View.GONE);
            iv_bottom_pay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        iv_bottom_status.setOnClickListener(this);
        iv_bottom_pay.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Starts the page at the top before the asynchronous detail arrives.
        sv_scroll.smoothScrollTo(0, 0);
        getData();
    }

    private void getData() {
        // The progress dialog is closed in both the success and failure callbacks.
        showDialog();
        String url = "https://www.farmshop.example/api/personCenter/orderDetail/" + bean.id;
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("现货订单详情", response);
                // Only the common envelope is parsed here. On success handleData parses the same
                // text again into the full detail type.
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(baseBean.status)) { //status返回1成功
                    handleData(response);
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

    private void handleData(String mess) {
        // This local bean is the server's detail response and shadows the intent summary field.
        // extData feeds the item list and data feeds the fields below.
        XianhuodingdanDescBean bean = new Gson().fromJson(mess, XianhuodingdanDescBean.class);
        xianhuotijiaoAdapter = new DingdanXianhuoXiangqingAdapter(this, rv_xianhuo_xiangqing, bean.extData);
        rv_xianhuo_xiangqing.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // With focus and nested scrolling off, the list does not take focus and scrolls together
        // with the surrounding ScrollView.
        rv_xianhuo_xiangqing.setFocusable(false);
        rv_xianhuo_xiangqing.setNestedScrollingEnabled(false);
        rv_xianhuo_xiangqing.setAdapter(xianhuotijiaoAdapter);

        tv_product_price.setText("￥" + TwoPointUtils.saveTwo(bean.data.orderMoney));
        tv_name_phone.setText(bean.data.userName + "   " + bean.data.userPhone);
        tv_address.setText(bean.data.address);
        tv_xiandan_time.setText("下单时间：" + bean.data.orderTime);
        tv_youhuiquan.setText("￥" + TwoPointUtils.saveTwo(bean.data.redAmount));
        // The payable amount is the order total minus the coupon amount, both passed as strings to
        // MyMath.sub before formatting.
        tv_yingfu_price.setText("￥" + TwoPointUtils.saveTwo(MyMath.sub("" + bean.data.orderMoney, "" + bean.data.redAmount)));
        // The tracking number shows only when it is non-empty and the server's status is 2 or 3.
        // Statuses 1 and 4 show dashes, and any other status leaves the view's text unchanged.
        if (TextUtils.isEmpty(bean.data.trackingNumber)) {
            tv_kuaidi.setText("----");
        } else {
            if (bean.data.orderStatus == 1) {
                tv_kuaidi.setText("----");
            } else if (bean.data.orderStatus == 2) {
                tv_kuaidi.setText(bean.data.trackingNumber);
            } else if (bean.data.orderStatus == 3) {
                tv_kuaidi.setText(bean.data.trackingNumber);
            } else if (bean.data.orderStatus == 4) {
                tv_kuaidi.setText("----");
            }
        }
    }

    /**
     * type "1" cancels and "2" confirms receipt. Callers pass only these, because any other value
     * leaves url empty.
     */
    private void myUpdateData(final String type, String order) {
        showDialog();
        String url = "";
        if ("1".equals(type)) {//取消
            url = "https://www.farmshop.example/api/personCenter/cancelOrder/" + order;
        } else if ("2".equals(type)) {//确认收货
            url = "https://www.farmshop.example/api/personCenter/confirmOrder/" + order;
        }
        // Sent as a PUT with no body, and the order is identified only by the id in the path.
        MyOKhttp.put(url, null, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);

                MyDebug.show("tyep", response);

                if ("1".equals(baseBean.status)) { //status返回1成功
                    // Touching outside does not close the dialog, so the user has to press its
                    // single button. Pressing it opens MainActivity and finishes this screen.
                    final MaterialDialog buyDdialog = new MaterialDialog(DingdanXianhuoXiangqingActivity.this);
                    buyDdialog.setCanceledOnTouchOutside(false);
                    buyDdialog.btnNum(1).btnText("确定").setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            buyDdialog.dismiss();
                            Intent maina = new Intent(DingdanXianhuoXiangqingActivity.this, MainActivity.class);
                            startActivity(maina);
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

    /**
     * Acts on the intent's status. At 1 it opens payment with type 2, the order number and the
     * total under request code 6. At 2 it confirms receipt by id. Other statuses do nothing here.
     */
    private void clickTodo() {
        //待付款 去付款
        if (bean.orderStatus == 1) {
            Intent buyNow = new Intent(this, ZhifuActivity.class);
            buyNow.putExtra("type", 2);
            buyNow.putExtra("order", bean.orderNumber);
            buyNow.putExtra("totalPrice", bean.orderMoney);
            startActivityForResult(buyNow, 6);
            //待收货 确认收货
        } else if (bean.orderStatus == 2) {
            myUpdateData("2", bean.id);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 6 for request 6 closes this screen. Any other result, such as a
        // cancelled payment, keeps the order detail open.
        if (requestCode == 6 && resultCode == 6) {
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        // iv_bottom_status always means cancel. It stays visible only for status 1 or an unlisted
        // status.
        switch (v.getId()) {
            case R.id.iv_bottom_status:
                myUpdateData("1", bean.id);
                break;
            case R.id.iv_bottom_pay:
                clickTodo();
                break;
        }
    }
}
