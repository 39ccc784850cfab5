/*
 * Wraps one row view, caching an image, three text views and the LinearLayout container as public
 * fields set once in the constructor.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;

public class FengCaiHolder extends RecyclerView.ViewHolder {
    public ImageView iv_img;
    public TextView tv_content;
    public TextView tv_fanwei;
    public TextView tv_address;
    public LinearLayout ll_parent;

    public FengCaiHolder(View itemView) {
        super(itemView);
        iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        tv_fanwei = (TextView) itemView.findViewById(R.id.tv_fanwei);
        tv_address = (TextView) itemView.findViewById(R.id.tv_address);
        // The container itself is kept too, giving bind code a handle on the row as a whole rather
        // than only on its children.
        ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
    }
}
