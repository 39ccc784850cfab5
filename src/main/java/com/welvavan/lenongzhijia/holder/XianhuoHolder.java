/*
 * Keeps the image, four TextViews and the LinearLayout container of one RecyclerView row, found by
 * id once so the adapter can set them on every bind.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;

public class XianhuoHolder extends RecyclerView.ViewHolder{

    public ImageView iv_img ;
    public TextView tv_add_car ;
    public TextView tv_title ;
    public TextView tv_price_old ;
    public TextView tv_price_new ;
    public LinearLayout ll_parent ;

    /**
     * Every field is set here and nowhere else in this class; a missing id leaves its field null
     * for the life of the holder.
     */
    public XianhuoHolder(View itemView) {
        super(itemView);
        iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        tv_add_car = (TextView) itemView.findViewById(R.id.tv_add_car);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_price_old = (TextView) itemView.findViewById(R.id.tv_price_old);
        tv_price_new = (TextView) itemView.findViewById(R.id.tv_price_new);
        ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
    }
}
