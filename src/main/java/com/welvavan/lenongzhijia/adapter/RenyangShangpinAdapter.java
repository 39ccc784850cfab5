/*
 * Binds adoption product records into rows with image, price, progress, title, unit, period,
 * interest and a state button. Taps on either the row or the button open the same detail screen.
 */
package com.welvavan.lenongzhijia.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.bean.RenYangBean;
import com.welvavan.lenongzhijia.holder.RenyangShangpinHolder;
import com.welvavan.lenongzhijia.ui.activity.HuanleJishiActivity;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.squareup.picasso.Picasso;

/**
 * 认养产品页的产品列表adp
 */
public class RenyangShangpinAdapter extends RecyclerBaseAdapter<RenYangBean.RouBean> {
    public RenyangShangpinAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int myGetItemViewType(int positon) {
        return 0;
    }

    @Override
    public <RouBean> RecyclerView.ViewHolder normalHolder(ViewGroup parent, int viewType) {
        // Inflates item_renyangshangpin with attachToRoot false because the RecyclerView attaches
        // the row itself.
        return new RenyangShangpinHolder(LayoutInflater.from(activity).inflate(R.layout.item_renyangshangpin, parent, false));
    }

    @Override
    public void handleData(RecyclerView.ViewHolder holder, final int position) {
        // visitUrl is loaded as given, with no base link. The progress bar gets schedule cast to
        // int, which drops any fraction: if schedule holds 57.8 the bar gets 57, while the percent
        // text shows the stored value. isDayThe 0 shows days and any other value shows months.
        // Interest goes through TwoPointUtils.saveTwo, followed by "元/" and the unit. type 1, 2
        // and 3 pick the buy, presale and ended button; any other type sets no button background.
        if (holder instanceof RenyangShangpinHolder) {
            //图片
            Picasso.with(activity)
                    .load(data.get(position).visitUrl)
                    .placeholder(R.drawable.img_loading)   // optional
                    .error(R.drawable.img_loading)      // optional
                    .into(((RenyangShangpinHolder) holder).iv_visitUrl);

            ((RenyangShangpinHolder) holder).tv_renyang_item_price.setText(data.get(position).unitPrice + "");//认养价格
            ((RenyangShangpinHolder) holder).pb_schedule.setProgress((int) data.get(position).schedule);//进度
            ((RenyangShangpinHolder) holder).tv_borrowTitle.setText(data.get(position).borrowTitle);//产品名
            ((RenyangShangpinHolder) holder).tv_danwei_desc.setText("元/" + data.get(position).unit);//单位
            //周期
            if (data.get(position).isDayThe == 0) {
                //天
                ((RenyangShangpinHolder) holder).tv_deadline.setText(data.get(position).deadline + "天");
            } else {
                //月
                ((RenyangShangpinHolder) holder).tv_deadline.setText(data.get(position).deadline + "个月");
            }
            //利息
            ((RenyangShangpinHolder) holder).tv_lixi.setText(TwoPointUtils.saveTwo(data.get(position).lixi) + "元/" + data.get(position).unit);
            //进度百分比
            ((RenyangShangpinHolder) holder).tv_schedule.setText(data.get(position).schedule + "%");
            //按钮状态
            if (data.get(position).type == 1) {
                //抢购
                ((RenyangShangpinHolder) holder).iv_renyang.setBackgroundResource(R.drawable.button_buy);

            } else if (data.get(position).type == 2) {
                //预售
                ((RenyangShangpinHolder) holder).iv_renyang.setBackgroundResource(R.drawable.button_future);

            } else if (data.get(position).type == 3) {
                //售清
                ((RenyangShangpinHolder) holder).iv_renyang.setBackgroundResource(R.drawable.button_end);

            }


            //点击事件
            ((RenyangShangpinHolder) holder).rl_renyang_parent.setOnClickListener(new View.OnClickListener() {
                // Tapping anywhere on the row opens HuanleJishiActivity with the record id under
                // "borrowId", read at tap time from the position captured at bind.
                @Override
                public void onClick(View v) {
                    Intent renyang = new Intent(activity, HuanleJishiActivity.class);
                    renyang.putExtra("borrowId", data.get(position).id);
                    activity.startActivity(renyang);
                }
            });

            //点击
            ((RenyangShangpinHolder) holder).iv_renyang.setOnClickListener(new View.OnClickListener() {
                // The button opens the same screen with the same extra as the row, so both targets
                // behave alike.
                @Override
                public void onClick(View v) {
                    Intent renyang = new Intent(activity, HuanleJishiActivity.class);
                    renyang.putExtra("borrowId", data.get(position).id);
                    activity.startActivity(renyang);
                }
            });
        }
    }
}
