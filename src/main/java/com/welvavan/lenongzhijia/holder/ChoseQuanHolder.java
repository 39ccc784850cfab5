/*
 * Holds eight child views of one list row, looked up by id once in the constructor so an adapter
 * can rebind them cheaply each time the holder is recycled.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;

public class ChoseQuanHolder extends RecyclerView.ViewHolder {
    public ImageView iv_img;
    public TextView tv_price;
    public TextView tv_desc;
    public TextView tv_desc_two;
    public TextView tv_time;
    public TextView tv_use_now;
    public RelativeLayout rl_parent;
    public ImageView iv_img_chose;

    public ChoseQuanHolder(View itemView) {
        super(itemView);
        // Each lookup casts to the declared type; if the layout puts a different view class under
        // an id, a ClassCastException is thrown here and the holder is never built.
        iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        tv_desc_two = (TextView) itemView.findViewById(R.id.tv_desc_two);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_use_now = (TextView) itemView.findViewById(R.id.tv_use_now);
        rl_parent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
        iv_img_chose = (ImageView) itemView.findViewById(R.id.iv_img_chose);
    }
}
