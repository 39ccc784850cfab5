/*
 * Caches one row's views (image, title, new price, old price and buy count), found by id once so a
 * recycled row is rebound without searching.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;

public class XianhuodingdanHolder extends RecyclerView.ViewHolder {

    public ImageView iv_img;
    public TextView tv_title;
    public TextView tv_price_new;
    public TextView tv_price_old;
    public TextView tv_buy_num;

    /**
     * The row layout must contain all five ids, or the matching field is null.
     */
    public XianhuodingdanHolder(View itemView) {
        super(itemView);
        iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_price_new = (TextView) itemView.findViewById(R.id.tv_price_new);
        tv_price_old = (TextView) itemView.findViewById(R.id.tv_price_old);
        tv_buy_num = (TextView) itemView.findViewById(R.id.tv_buy_num);
    }
}
