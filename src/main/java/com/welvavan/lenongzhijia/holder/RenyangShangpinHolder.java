/*
 * Row holder whose views mostly sit inside an included sub-layout: nine of its ten fields are
 * found by first locating the include_renyang container and then searching within it, while
 * rl_renyang_parent is found directly on the row.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;

public class RenyangShangpinHolder extends RecyclerView.ViewHolder {
    public TextView tv_renyang_item_price;
    public RelativeLayout rl_renyang_parent;
    public ImageView iv_renyang;
    public TextView tv_borrowTitle;
    public TextView tv_deadline;
    public TextView tv_lixi;
    public TextView tv_schedule;
    public TextView tv_danwei_desc;
    public ProgressBar pb_schedule;
    public ImageView iv_visitUrl;

    public RenyangShangpinHolder(View itemView) {
        super(itemView);
        // Each of these lines repeats the include_renyang lookup before the inner search; if that
        // container id is absent, the chained call throws NullPointerException and the holder is
        // never built.
        tv_renyang_item_price = (TextView) itemView.findViewById(R.id.include_renyang).findViewById(R.id.tv_renyang_item_price);
        // Only this lookup searches the whole row instead of the included container, so
        // rl_renyang_parent may sit anywhere in the row's view tree.
        rl_renyang_parent = (RelativeLayout) itemView.findViewById(R.id.rl_renyang_parent);
        iv_renyang = (ImageView) itemView.findViewById(R.id.include_renyang).findViewById(R.id.iv_renyang);
        tv_borrowTitle = (TextView) itemView.findViewById(R.id.include_renyang).findViewById(R.id.tv_borrowTitle);
        tv_deadline = (TextView) itemView.findViewById(R.id.include_renyang).findViewById(R.id.tv_deadline);
        tv_lixi = (TextView) itemView.findViewById(R.id.include_renyang).findViewById(R.id.tv_lixi);
        tv_schedule = (TextView) itemView.findViewById(R.id.include_renyang).findViewById(R.id.tv_schedule);
        tv_danwei_desc = (TextView) itemView.findViewById(R.id.include_renyang).findViewById(R.id.tv_danwei_desc);
        // The field is typed as the framework ProgressBar, so any ProgressBar subclass declared
        // under pb_schedule satisfies the cast.
        pb_schedule = (ProgressBar) itemView.findViewById(R.id.include_renyang).findViewById(R.id.pb_schedule);
        iv_visitUrl = (ImageView) itemView.findViewById(R.id.include_renyang).findViewById(R.id.iv_visitUrl);
    }
}
