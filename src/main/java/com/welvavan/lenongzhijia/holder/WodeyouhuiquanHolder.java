/*
 * Caches the views of one RecyclerView row: a RelativeLayout container, two ImageViews and five
 * TextViews, all found by id in the constructor so an adapter's bind step can set them directly.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;

public class WodeyouhuiquanHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rl_parent;
    public ImageView iv_img;
    public ImageView iv_img_two;
    public TextView tv_price;
    public TextView tv_desc;
    public TextView tv_desc_two;
    public TextView tv_time;
    public TextView tv_lingqu;

    /**
     * The casts require the row layout to use exactly these widget classes at these ids; an id
     * missing from the layout leaves the matching field null.
     */
    public WodeyouhuiquanHolder(View itemView) {
        super(itemView);
        rl_parent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
        iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        iv_img_two = (ImageView) itemView.findViewById(R.id.iv_img_two);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        tv_desc_two = (TextView) itemView.findViewById(R.id.tv_desc_two);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_lingqu = (TextView) itemView.findViewById(R.id.tv_lingqu);
    }
}
