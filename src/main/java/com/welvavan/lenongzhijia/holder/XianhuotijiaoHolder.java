/*
 * Caches the one ImageView and three TextViews of a RecyclerView row, found by id when the holder
 * is created, so binding a new item only sets their contents.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;

public class XianhuotijiaoHolder extends RecyclerView.ViewHolder{

    public ImageView iv_xianhuo_img ;
    public TextView tv_xianhuo_desc ;
    public TextView tv_xianhuo_price ;
    public TextView tv_xianhuo_num ;

    /**
     * A missing id leaves the matching field null; a different widget class at that id throws
     * ClassCastException.
     */
    public XianhuotijiaoHolder(View itemView) {
        super(itemView);
        iv_xianhuo_img = (ImageView) itemView.findViewById(R.id.iv_xianhuo_img);
        tv_xianhuo_desc = (TextView) itemView.findViewById(R.id.tv_xianhuo_desc);
        tv_xianhuo_price = (TextView) itemView.findViewById(R.id.tv_xianhuo_price);
        tv_xianhuo_num = (TextView) itemView.findViewById(R.id.tv_xianhuo_num);
    }
}
