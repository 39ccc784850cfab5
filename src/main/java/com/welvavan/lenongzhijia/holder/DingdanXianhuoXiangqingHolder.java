/*
 * Keeps one ImageView and three TextViews from a row layout, found once when the holder is built
 * and reused every time RecyclerView rebinds it.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;

public class DingdanXianhuoXiangqingHolder extends RecyclerView.ViewHolder {
    public ImageView iv_img;
    public TextView tv_xiangqing_title;
    public TextView tv_xianhuo_num;
    public TextView tv_xiangqing_price;

    public DingdanXianhuoXiangqingHolder(View itemView) {
        super(itemView);
        // A null result from a missing id is stored silently; nothing in this constructor checks
        // for it.
        iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        tv_xiangqing_title = (TextView) itemView.findViewById(R.id.tv_xiangqing_title);
        tv_xianhuo_num = (TextView) itemView.findViewById(R.id.tv_xianhuo_num);
        tv_xiangqing_price = (TextView) itemView.findViewById(R.id.tv_xiangqing_price);
    }
}
