/*
 * Caches two ImageViews, four TextViews and a LinearLayout container from a row view, resolving
 * each by id once so repeated binds during scrolling avoid new lookups.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;

public class RenyangHolder extends RecyclerView.ViewHolder {
    public ImageView iv_img;
    public ImageView iv_left_top;
    public TextView tv_title;
    public TextView tv_month;
    public TextView tv_price;
    public TextView tv_over;
    public LinearLayout ll_parent;

    public RenyangHolder(View itemView) {
        super(itemView);
        iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        // iv_left_top is a second, separate image field; both image ids must be present in the row
        // layout.
        iv_left_top = (ImageView) itemView.findViewById(R.id.iv_left_top);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_month = (TextView) itemView.findViewById(R.id.tv_month);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        tv_over = (TextView) itemView.findViewById(R.id.tv_over);
        ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
    }
}
