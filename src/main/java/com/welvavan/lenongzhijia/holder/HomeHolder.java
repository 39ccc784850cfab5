/*
 * Holds the views of one list row, looked up by id once when the holder is made, so binding a
 * recycled row only sets their contents.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;

/**
 * 首页认养和现货列表的一项。
 */
public class HomeHolder extends RecyclerView.ViewHolder {
    public ImageView iv_img;
    public TextView tv_title;
    public TextView tv_price;
    public RelativeLayout rl_parent;

    public HomeHolder(View itemView) {
        super(itemView);
        // Each lookup returns null if the row layout has no view with that id.
        iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        rl_parent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
    }
}
