/*
 * Row holder made only of eight TextViews, each looked up by its matching id from the row view in
 * the constructor and published as a public field of the same name.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;

public class WodeMuchangHolder extends RecyclerView.ViewHolder {
    public TextView tv_title;
    public TextView tv_num;
    public TextView tv_shouyi_status;
    public TextView tv_pay_money;
    public TextView tv_jiangli_money;
    public TextView tv_shouyi_money;
    public TextView tv_start_time;
    public TextView tv_end_time;

    public WodeMuchangHolder(View itemView) {
        super(itemView);
        // These lookups run once per holder; RecyclerView reuses holders across rows, so rebinding
        // a recycled holder does not repeat them.
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        tv_shouyi_status = (TextView) itemView.findViewById(R.id.tv_shouyi_status);
        tv_pay_money = (TextView) itemView.findViewById(R.id.tv_pay_money);
        tv_jiangli_money = (TextView) itemView.findViewById(R.id.tv_jiangli_money);
        tv_shouyi_money = (TextView) itemView.findViewById(R.id.tv_shouyi_money);
        tv_start_time = (TextView) itemView.findViewById(R.id.tv_start_time);
        // tv_start_time and tv_end_time are separate views; this class neither formats nor checks
        // the text set on them.
        tv_end_time = (TextView) itemView.findViewById(R.id.tv_end_time);
    }
}
