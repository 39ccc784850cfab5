/*
 * Row holder for a layout carrying a title, three numbered images plus iv_img_big, three text
 * labels and a LinearLayout container; all nine views are resolved by id once in the constructor
 * and kept as public fields.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;

public class LifeHolder extends RecyclerView.ViewHolder {

    public TextView tv_title;
    /**
     * The numbered image fields map to ids iv_img_1 to iv_img_3 in order; keep that pairing if the
     * layout changes.
     */
    public ImageView iv_img_1;
    public ImageView iv_img_2;
    public ImageView iv_img_3;
    public ImageView iv_img_big;
    public TextView tv_left;
    public TextView tv_center;
    public TextView tv_right;
    public LinearLayout ll_parent;

    public LifeHolder(View itemView) {
        super(itemView);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        iv_img_1 = (ImageView) itemView.findViewById(R.id.iv_img_1);
        iv_img_2 = (ImageView) itemView.findViewById(R.id.iv_img_2);
        iv_img_3 = (ImageView) itemView.findViewById(R.id.iv_img_3);
        iv_img_big = (ImageView) itemView.findViewById(R.id.iv_img_big);
        // The left, center and right labels are independent lookups; nothing here enforces their
        // actual position in the layout.
        tv_left = (TextView) itemView.findViewById(R.id.tv_left);
        tv_center = (TextView) itemView.findViewById(R.id.tv_center);
        tv_right = (TextView) itemView.findViewById(R.id.tv_right);
        ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
    }

}
