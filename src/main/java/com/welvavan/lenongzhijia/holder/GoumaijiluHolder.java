/*
 * Caches four TextViews for one row as public fields, each resolved by id once when the holder is
 * constructed.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;

public class GoumaijiluHolder extends RecyclerView.ViewHolder {

    public TextView time;
    public TextView money;
    public TextView phone;
    public TextView num;

    public GoumaijiluHolder(View itemView) {
        super(itemView);
        // Field names differ from their layout ids here, so match each field by its id argument,
        // not by its name.
        time = (TextView) itemView.findViewById(R.id.tv_touzijilu_time);
        money = (TextView) itemView.findViewById(R.id.tv_touzijilu_money);
        phone = (TextView) itemView.findViewById(R.id.tv_touzijilu_phone);
        num = (TextView) itemView.findViewById(R.id.tv_touzijilu_num);
    }
}
