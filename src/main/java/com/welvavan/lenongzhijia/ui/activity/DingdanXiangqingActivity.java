/*
 * Shows the details of one adoption order. initView sets the layout, reads the order id from the
 * launching intent, binds the views and starts the request. getData fetches the order by that id
 * and checks the status field of the reply; on success, handleData parses the full reply again
 * into the order bean and fills each view. Server errors and network failures go to setWindowText
 * instead, leaving the views unfilled.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.RenyangDingdanDescBean;
import com.welvavan.lenongzhijia.utils.GetImgLinkUtils;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

public class DingdanXiangqingActivity extends BaseActivity {
    /**
     * Order id taken from the intent extra; it is both appended to the request path and shown as
     * the order number.
     */
    private String investId;

    @BindView(R.id.tv_dingdan_num)
    TextView tv_dingdan_num;//订单号
    @BindView(R.id.iv_img)
    ImageView iv_img;//图片
    @BindView(R.id.tv_renyang_status)
    TextView tv_renyang_status;//认养状态
    @BindView(R.id.tv_xiangqing_title)
    TextView tv_xiangqing_title;
    @BindView(R.id.tv_reyang_num)
    TextView tv_reyang_num;//数量
    @BindView(R.id.tv_renyang_price)
    TextView tv_renyang_price;//单价
    @BindView(R.id.tv_zhouqi)
    TextView tv_zhouqi;//周期
    @BindView(R.id.tv_meizhishouyi)
    TextView tv_meizhishouyi;
    @BindView(R.id.tv_xiandan_time)
    TextView tv_xiandan_time;//下单时间
    @BindView(R.id.tv_shangpin_totalprice)
    TextView tv_shangpin_totalprice;//商品总价
    @BindView(R.id.tv_youhuiquan)
    TextView tv_youhuiquan;//优惠券
    @BindView(R.id.tv_yingfu_price)
    TextView tv_yingfu_price;//需付款
    @BindView(R.id.tv_zhifu_status)
    TextView tv_zhifu_status;//支付状态
    @BindView(R.id.tv_shouyi_status)
    TextView tv_shouyi_status;//收益状态
    @BindView(R.id.tv_name_address)
    TextView tv_name_address;//姓名号码
    @BindView(R.id.tv_address)
    TextView tv_address;//地址
    @BindView(R.id.time_out_desc)
    TextView time_out_desc;//到期获得

    /**
     * Set only once a reply with status 1 arrives, and read only inside handleData.
     */
    private RenyangDingdanDescBean dingdanBean;

    @Override
    protected void initView() {
        // The layout must be in place before ButterKnife.bind, and investId must be read before
        // getData builds its request from it.
        setContentLayout(R.layout.activity_dingdan_xiangqing);
        investId = getIntent().getStringExtra("investId");
        ButterKnife.bind(this);
        base_title.setText("订单详情");
        getData();
    }

    @Override
    protected void initData() {

    }

    private void getData() {
        showDialog();
        String url = "https://www.shop.example/api/personCenter/ryOrderDetail/"+investId;
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String message) {
                // The loading dialog opened in getData is closed on both the success and the
                // failure path.
                closeDialog();
                // Parsing into BaseBean first reads only the shared status and message fields; the
                // same string is parsed again into the detail bean only when status is "1".
                BaseBean baseBean=new Gson().fromJson(message,BaseBean.class);
                MyDebug.show("认养订单详情",message);
                if ("1".equals(baseBean.status)){
                    handleData(message);
                }else {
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

    private void handleData(String message) {
        dingdanBean=new Gson().fromJson(message,RenyangDingdanDescBean.class);
        // An empty or missing address hides both the consignee line and the address line;
        // otherwise name and phone are joined by a run of spaces on one line.
        if (TextUtils.isEmpty(dingdanBean.data.address)){
            //地址为空
            tv_name_address.setVisibility(View.GONE);
            tv_address.setVisibility(View.GONE);
        }else {
            tv_name_address.setText(dingdanBean.data.consigneeName+"         "+dingdanBean.data.consigneePhone);
            tv_address.setText(dingdanBean.data.address);
        }
        // With no image path no load starts, so the image view keeps what the layout gives it; a
        // failed load shows the same loading drawable as the placeholder.
        if (!TextUtils.isEmpty(dingdanBean.data.imgPath)){
            Picasso.with(this)
                    .load(GetImgLinkUtils.getLocalLink()+dingdanBean.data.imgPath)
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.img_loading)
                    .into(iv_img);
        }
        tv_dingdan_num.setText("订单号："+investId);
        // borrowStatus 2, and 3 or 4, each get a fixed label; 5 depends on earnType, and any other
        // value leaves the label as the layout set it. For example, borrowStatus 5 with earnType 2
        // and a non-empty trackNumber first sets the awaiting-shipment label and then overwrites
        // it with the shipped one.
        if (dingdanBean.data.borrowStatus.equals("2")){
            tv_renyang_status.setText("待分配");
        }else if (dingdanBean.data.borrowStatus.equals("3")||dingdanBean.data.borrowStatus.equals("4")){
            tv_renyang_status.setText("种养中");
        }else if (dingdanBean.data.borrowStatus.equals("5")){
            if (dingdanBean.data.earnType.equals("1")){
                tv_renyang_status.setText("已还款");
            }else if (dingdanBean.data.earnType.equals("2")){
                tv_renyang_status.setText("待发货");
                if (!TextUtils.isEmpty(dingdanBean.data.trackNumber)){
                    tv_renyang_status.setText("已发货");
                }
            }
        }
        tv_xiangqing_title.setText(dingdanBean.data.borrowTitle);
        //num
        tv_reyang_num.setText("数量："+dingdanBean.data.num);
        //认养周期
        tv_zhouqi.setText("周期："+dingdanBean.data.deadline+"个月");
        //到期每份可获得
        time_out_desc.setText("到期每份可获得："+dingdanBean.data.eachEarn);
        //下单时间
        tv_xiandan_time.setText("下单时间："+dingdanBean.data.investTime);
        //商品总价
        tv_shangpin_totalprice.setText("￥"+ TwoPointUtils.saveTwo(Double.parseDouble(dingdanBean.data.investAmount)));
        //优惠券
        tv_youhuiquan.setText("￥"+TwoPointUtils.saveTwo(dingdanBean.data.reward));
        //应付款
        tv_yingfu_price.setText("￥"+TwoPointUtils.saveTwo(dingdanBean.data.realAmount));
        //支付状态
        tv_zhifu_status.setText("已支付");
        //收益状态
        if (dingdanBean.data.earnType.equals("1")){
            //委托销售
            tv_shouyi_status.setText("委托销售");
        }else if (dingdanBean.data.earnType.equals("2")){
            //收获实物
            tv_shouyi_status.setText("收获实物");
        }

    }

}
