/*
 * Binds each voucher record from the inherited data list into a voucher-center row and handles
 * taps on the row's action button. Row styling runs in a fixed order: the background comes from
 * expiry and voucherType; the ring, icon and scope text come from voucherType and scope; the
 * button comes from hasRecieved and hasUsed; then an expiry check turns the button gray. A tap
 * first checks the "islogin" flag in SPUtils. It then opens the login screen, claims the voucher
 * through accessNet, shows a toast, or opens the matching product list and finishes the current
 * screen. accessNet casts the host activity to BaseActivity for its dialog and reports a
 * successful claim through the Mylistener callback, which updates the record and restyles the same
 * holder.
 */
package com.welvavan.lenongzhijia.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.holder.LingquanZhongxinHolder;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.jsonbean.GetDiyongquanJsonBean;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.LingquanCenterBean;
import com.welvavan.lenongzhijia.ui.activity.LoginActivity;
import com.welvavan.lenongzhijia.ui.activity.RenyangActivity;
import com.welvavan.lenongzhijia.ui.activity.XianhuoActivity;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.google.gson.Gson;

/**
 * 中心领取代金券的界面
 */
public class LingquanZhongxinAdapter extends RecyclerBaseAdapter<LingquanCenterBean.Data> {


    //普通代金券绿色，现货代金券黄色
    private String type;

    /**
     * activity and data, used throughout, are fields inherited from RecyclerBaseAdapter and are
     * not declared here.
     */
    public LingquanZhongxinAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Every row shares view type 0, so normalHolder does not branch on viewType.
     */
    @Override
    public int myGetItemViewType(int positon) {
        return 0;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself; parent is
     * passed so the row's layout params resolve.
     */
    @Override
    public <Data> RecyclerView.ViewHolder normalHolder(ViewGroup parent, int viewType) {
        return new LingquanZhongxinHolder(LayoutInflater.from(activity).inflate(R.layout.item_lingquanzhongxin, parent, false));
    }

    @Override
    public void handleData(final RecyclerView.ViewHolder holder, final int position) {

        // The expiry check runs after the received/used branch, so an expired voucher's "已结束" gray
        // button replaces whatever that branch set. With hasRecieved 0 the button shows green "领取"
        // along with the ring and the getPercent() text, so a percent of 40 shows "40%". With
        // hasRecieved 1 and hasUsed 0 it shows gray "已使用" with the ring. With hasUsed 1 it shows
        // yellow "使用" and replaces the ring with iv_img_two.
        if (holder instanceof LingquanZhongxinHolder) {

            //父布局的背景,先设置过期与不过期
            if (data.get(position).expired == 0) {//0未过期，1是过期
                //未过期
                if (data.get(position).voucherType == 1) {
                    //绿色
                    ((LingquanZhongxinHolder) holder).rl_parent.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_green));
                } else {
                    //黄色
                    ((LingquanZhongxinHolder) holder).rl_parent.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_yellow));
                }
            } else {
                //已过期
                ((LingquanZhongxinHolder) holder).rl_parent.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_gray));
            }


            // Type styling ignores expiry, so an expired voucher keeps its green or yellow ring
            // and text on a gray background. voucherType 1 picks green, then an icon and limit
            // text by scope: 2 pig, 3 chicken, 4 sheep, and any other scope the general icon. Any
            // other voucherType uses yellow and the spot-goods icon, so voucherType 2 with scope 3
            // still shows the meat icon.
            if (data.get(position).voucherType == 1) {
                //类型为1，是认养，绿色
                //设置认养梯度的颜色
                ((LingquanZhongxinHolder) holder).rpb_quan.setCricleProgressColor(activity.getResources().getColor(R.color.quan_green));
                //设置字体的颜色
                ((LingquanZhongxinHolder) holder).tv_over.setTextColor(activity.getResources().getColor(R.color.quan_green));
                //通用图片的颜色
                if (data.get(position).scope == 2) {
                    //猪
                    ((LingquanZhongxinHolder) holder).iv_img.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.quan_icon_pig));
                    ((LingquanZhongxinHolder) holder).tv_desc_two.setText("[仅限认养猪类产品]");
                } else if (data.get(position).scope == 3) {
                    //鸡
                    ((LingquanZhongxinHolder) holder).iv_img.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.quan_icon_chicken));
                    ((LingquanZhongxinHolder) holder).tv_desc_two.setText("[仅限认养鸡类产品]");
                } else if (data.get(position).scope == 4) {
                    //羊
                    ((LingquanZhongxinHolder) holder).iv_img.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.quan_icon_sheep));
                    ((LingquanZhongxinHolder) holder).tv_desc_two.setText("[仅限认养羊类产品]");
                } else {
                    //通用
                    ((LingquanZhongxinHolder) holder).iv_img.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.quan_icon_all));
                    ((LingquanZhongxinHolder) holder).tv_desc_two.setText("[认养产品通用]");

                }
            } else {

                //设置现货梯度的颜色
                ((LingquanZhongxinHolder) holder).rpb_quan.setCricleProgressColor(activity.getResources().getColor(R.color.yellow));
                //设置字体的颜色
                ((LingquanZhongxinHolder) holder).tv_over.setTextColor(activity.getResources().getColor(R.color.yellow));
                //肉，猪肉
                ((LingquanZhongxinHolder) holder).iv_img.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.quan_icon_rou));
                ((LingquanZhongxinHolder) holder).tv_desc_two.setText("[购买现货商品通用]");

            }


            //领取的状态
            if (data.get(position).hasRecieved == 0) {
                //去领取
                ((LingquanZhongxinHolder) holder).tv_lingqu.setText("领取");
                //显示梯度，显示进度的百分比
                ((LingquanZhongxinHolder) holder).rpb_quan.setProgress(data.get(position).getPercent());
                ((LingquanZhongxinHolder) holder).tv_over.setText(data.get(position).getPercent() + "%");
                ((LingquanZhongxinHolder) holder).iv_img_two.setVisibility(View.GONE);
                ((LingquanZhongxinHolder) holder).rl_round.setVisibility(View.VISIBLE);
                //领取的颜色变绿色
                ((LingquanZhongxinHolder) holder).tv_lingqu.setTextColor(activity.getResources().getColor(R.color.quan_green));
                ((LingquanZhongxinHolder) holder).tv_lingqu.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rounded_fourcon_big_green_white_into));


            } else if (data.get(position).hasRecieved == 1) {
                //已领取
                if (data.get(position).hasUsed == 0) {
                    //已使用，变灰色
                    ((LingquanZhongxinHolder) holder).tv_lingqu.setText("已使用");

                    //图片
                    ((LingquanZhongxinHolder) holder).iv_img_two.setVisibility(View.GONE);
                    ((LingquanZhongxinHolder) holder).rl_round.setVisibility(View.VISIBLE);

                    ((LingquanZhongxinHolder) holder).tv_lingqu.setTextColor(activity.getResources().getColor(R.color.total_gray));
                    ((LingquanZhongxinHolder) holder).tv_lingqu.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rounded_fourcon_big_gray_white_into));

                } else if (data.get(position).hasUsed == 1) {
                    //未使用去使用
                    ((LingquanZhongxinHolder) holder).tv_lingqu.setText("使用");
                    //图片
                    ((LingquanZhongxinHolder) holder).iv_img_two.setVisibility(View.VISIBLE);
                    ((LingquanZhongxinHolder) holder).rl_round.setVisibility(View.GONE);

                    ((LingquanZhongxinHolder) holder).tv_lingqu.setTextColor(activity.getResources().getColor(R.color.yellow));
                    ((LingquanZhongxinHolder) holder).tv_lingqu.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rounded_fourcon_big_yellow_white_into));
                }
            }

            //点击领取事件
            ((LingquanZhongxinHolder) holder).tv_lingqu.setOnClickListener(new View.OnClickListener() {
                // The listener reads data.get(position) at tap time, using the position captured
                // when the row was bound.
                @Override
                public void onClick(View v) {
                    // Logged-out users go to LoginActivity even for an expired voucher. For
                    // logged-in users, a tap on an expired voucher (expired not 0) does nothing.
                    if (SPUtils.getBoolean(activity, "islogin")) {
                        //已登录
                        if (data.get(position).expired == 0) {
                            //未过期再取数据
                            if (data.get(position).hasRecieved == 0) {
                                //未领取
                                accessNet(data.get(position).id, new Mylistener() {
                                    // Runs only after the server answers status "1". Setting both
                                    // flags to 1 makes a later rebind of this position take the
                                    // hasRecieved 1, hasUsed 1 branch. That branch matches the
                                    // yellow "使用" style applied here directly to the holder, with
                                    // no notify call.
                                    @Override
                                    public void listener() {
                                        //领取成功,更改显示为已领取，未使用，展示梯度
                                        data.get(position).hasUsed = 1;
                                        data.get(position).hasRecieved = 1;

                                        ((LingquanZhongxinHolder) holder).rl_round.setVisibility(View.GONE);
                                        ((LingquanZhongxinHolder) holder).iv_img_two.setVisibility(View.VISIBLE);

                                        ((LingquanZhongxinHolder) holder).tv_lingqu.setText("使用");
                                        ((LingquanZhongxinHolder) holder).tv_lingqu.setTextColor(activity.getResources().getColor(R.color.yellow));
                                        ((LingquanZhongxinHolder) holder).tv_lingqu.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rounded_fourcon_big_yellow_white_into));
                                    }
                                });

                            } else if (data.get(position).hasUsed == 0) {
                                //已使用
                                ShowToast.show("已使用");
                            } else if (data.get(position).hasUsed == 1) {
                                //未使用去使用
                                if (data.get(position).voucherType == 1) {
                                    //绿色代金券
                                    Intent renyang = new Intent(activity, RenyangActivity.class);
                                    // voucherType 1 leads to RenyangActivity; every other type
                                    // goes to XianhuoActivity.
                                    activity.startActivity(renyang);

                                } else {
                                    //黄色代金券
                                    Intent xianhuo = new Intent(activity, XianhuoActivity.class);
                                    activity.startActivity(xianhuo);
                                }
                                // Finishing after either start removes the voucher screen, so Back
                                // from the product list does not return here.
                                activity.finish();

                            }
                        }
                    } else {
                        //未登录去引导登录页
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                }
            });


            //可用状态，过期的修改字体和样式
            if (data.get(position).expired != 0) {
                ((LingquanZhongxinHolder) holder).tv_lingqu.setText("已结束");
                ((LingquanZhongxinHolder) holder).tv_lingqu.setTextColor(activity.getResources().getColor(R.color.total_gray));
                ((LingquanZhongxinHolder) holder).tv_lingqu.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rounded_fourcon_big_gray_white_into));

            }


            //消费满
            ((LingquanZhongxinHolder) holder).tv_desc.setText("消费" + data.get(position).startAmount + "元可用");
            //时间处理
            try {
                ((LingquanZhongxinHolder) holder).tv_time.setText(data.get(position).startTime.substring(0, 10) + "-" + data.get(position).endTime.substring(0, 10));
            } catch (Exception e) {
                ((LingquanZhongxinHolder) holder).tv_time.setText("");
            }

            //面额
            ((LingquanZhongxinHolder) holder).tv_price.setText(data.get(position).voucherHaveAmount);
        }

    }


    /**
     * 领取代金券
     *
     * @param id
     * @param mylistener
     */
    private void accessNet(String id, final Mylistener mylistener) {
        ((BaseActivity) activity).dialog.show();
        // The request body is a GetDiyongquanJsonBean built from the voucher id and serialized by
        // Gson. The dialog shown just before is dismissed in both callbacks.
        String url = "https://www.shop.example/api/voucher/recievePersonVoucher";
        String json = new Gson().toJson(new GetDiyongquanJsonBean(id));
        MyDebug.show("id---------",json);
        MyOKhttp.postString(url, json, activity, new AccessNetListener() {
            @Override
            public void success(String response) {
                ((BaseActivity) activity).dialog.dismiss();
                MyDebug.show("点击领取", response);
                // status is compared as the string "1" with the constant on the left, so a null
                // status falls to the else branch, which toasts bean.message.
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(bean.status)) {
                    // The callback restyles the row before the success toast appears.
                    mylistener.listener();
                    ShowToast.show("领取成功");
                } else {
                    ShowToast.show(bean.message);
                }

            }

            // On a network failure the record is left unchanged, so the button still reads "领取"
            // and can be tapped again.
            @Override
            public void failed(Exception e) {
                ((BaseActivity) activity).dialog.dismiss();
                ShowToast.show("网络连接错误");
            }
        });
    }


    /**
     * 处理点击领取后的任务
     */
    interface Mylistener {
        /**
         * Called by accessNet only after a successful claim.
         */
        void listener();
    }


    private void handleData(String mess) {


    }

}
