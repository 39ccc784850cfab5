/*
 * Holds six TextViews, an ImageView and a LinearLayout container for one RecyclerView row; the
 * constructor resolves them by id once so an adapter can fill and reuse them whenever the row is
 * recycled.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;

public class ZixunZhongxinHolder extends RecyclerView.ViewHolder {

    public TextView tv_big_title;
    public TextView tv_small_title;
    public TextView tv_name;
    public TextView tv_type;
    public TextView tv_time;
    public TextView tv_see_num;
    public ImageView iv_photo;
    public LinearLayout ll_parent;


    /**
     * All lookups are scoped to itemView, so the row layout must define every id with the matching
     * widget class, or the field stays null or the cast fails.
     */
    public ZixunZhongxinHolder(View itemView) {
        super(itemView);

        tv_big_title = (TextView) itemView.findViewById(R.id.tv_big_title);
        tv_small_title = (TextView) itemView.findViewById(R.id.tv_small_title);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_type = (TextView) itemView.findViewById(R.id.tv_type);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_see_num = (TextView) itemView.findViewById(R.id.tv_see_num);
        iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
        ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);

    }
}
