/*
 * Minimal row holder exposing one TextView, looked up by id from the row view once when the holder
 * is constructed.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;

public class HolderOne extends RecyclerView.ViewHolder {
    public TextView tv_holder_one;

    public HolderOne(View itemView) {
        super(itemView);
        tv_holder_one = (TextView) itemView.findViewById(R.id.tv_holder_one);
    }
}
