/*
 * Binds adoption listing records into rows showing title, period, price, remaining count, a status
 * badge and an image, and opens the detail screen for a tapped row. Images load through Picasso,
 * with a base link from GetImgLinkUtils placed before the stored path.
 */
package com.welvavan.lenongzhijia.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.holder.RenyangHolder;
import com.welvavan.lenongzhijia.newbean.RenyangListBean;
import com.welvavan.lenongzhijia.ui.activity.RenyangXiangqingActivity;
import com.welvavan.lenongzhijia.utils.GetImgLinkUtils;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.squareup.picasso.Picasso;

/**
 * 认养列表adp
 */
public class RenyangAdapter extends RecyclerBaseAdapter<RenyangListBean.Renyang> {
    public RenyangAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * All rows use view type 0.
     */
    @Override
    public int myGetItemViewType(int positon) {
        return 0;
    }

    @Override
    public <Renyang> RecyclerView.ViewHolder normalHolder(ViewGroup parent, int viewType) {
        // Inflates item_renyang with attachToRoot false because the RecyclerView attaches the row
        // itself.
        return new RenyangHolder(LayoutInflater.from(activity).inflate(R.layout.item_renyang, parent, false));

    }


    /**
     * 单位显示情况 isDayThe
     * 进行情况 borrowStatus 按照1预售2在售3售清
     * <p>
     * 周期	deadline   周期日期	isDayThe
     * 图片	imgPath
     * 金额	unitPrice
     * 进度	lastCuont(剩余)
     * 名字	borrowTitle
     *
     * @param holder
     * @param position
     */
    @Override
    public void handleData(RecyclerView.ViewHolder holder, final int position) {
        // isDayThe 0 shows days and 1 shows months, so deadline 6 with isDayThe 1 shows "6个月"; any
        // other value leaves tv_month as it was. The price goes through TwoPointUtils.saveTwo and
        // gets a "￥" prefix. borrowStatus is a string: "2" is on sale, "1" is presale and "3" is
        // sold out. Any other value, including null, shows the sold-out badge.
        if (holder instanceof RenyangHolder) {
            //赋值
            ((RenyangHolder) holder).tv_title.setText(data.get(position).borrowTitle);//名字
            //周期
            if (data.get(position).isDayThe == 0) {
                //天
                ((RenyangHolder) holder).tv_month.setText(data.get(position).deadline + "天");
            } else if (data.get(position).isDayThe == 1) {
                //月
                ((RenyangHolder) holder).tv_month.setText(data.get(position).deadline + "个月");
            }


            ((RenyangHolder) holder).tv_price.setText("￥" + TwoPointUtils.saveTwo(data.get(position).unitPrice));//价格
            ((RenyangHolder) holder).tv_over.setText("剩余" + data.get(position).lastCuont);//剩余
            //左上角小图标
            if ("2".equals(data.get(position).borrowStatus)) {
                //在售
                ((RenyangHolder) holder).iv_left_top.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.renyang_zaishou));
            } else if ("1".equals(data.get(position).borrowStatus)) {
                //预售
                ((RenyangHolder) holder).iv_left_top.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.renyang_yushou));
            } else if ("3".equals(data.get(position).borrowStatus)) {
                //售清
                ((RenyangHolder) holder).iv_left_top.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.renyang_shouqing));
            } else {
                ((RenyangHolder) holder).iv_left_top.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.renyang_shouqing));
            }


            ((RenyangHolder) holder).ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the record id under "borrowId". position is the one captured at bind
                    // time, while data is read at tap time.
                    Intent biao = new Intent(activity, RenyangXiangqingActivity.class);
                    biao.putExtra("borrowId", data.get(position).id);
                    activity.startActivity(biao);
                }
            });


            // TextUtils.isEmpty treats null and "" alike, so both take the else branch.
            if (!TextUtils.isEmpty(data.get(position).imgPath)) {
                // The loading drawable shows while the image loads and also replaces it on error.
                Picasso.with(activity)
                        .load(GetImgLinkUtils.getLocalLink() + data.get(position).imgPath)
                        .placeholder(R.drawable.img_loading)   // optional
                        .error(R.drawable.img_loading)      // optional
                        .into(((RenyangHolder) holder).iv_img);
            } else {
                // Cancelling first stops an earlier request for this recycled ImageView from
                // filling it after the view has been cleared.
                Picasso.with(activity).cancelRequest(((RenyangHolder) holder).iv_img);
                ((RenyangHolder) holder).iv_img.setImageDrawable(null);
            }
        }
    }
}
