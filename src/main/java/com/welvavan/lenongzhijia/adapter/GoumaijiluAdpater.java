/*
 * Fills purchase-record rows from RecyclerBaseAdapter's data list, showing the time, the amount
 * with a count, the phone number and a row number. All rows share view type 0 and the
 * item_touzijilu layout.
 */
package com.welvavan.lenongzhijia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.bean.TouziBean;
import com.welvavan.lenongzhijia.holder.GoumaijiluHolder;

/**
 * 购买
 */

public class GoumaijiluAdpater extends RecyclerBaseAdapter<TouziBean.JiluBean> {
    public GoumaijiluAdpater(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int myGetItemViewType(int positon) {
        return 0;
    }

    @Override
    public void handleData(RecyclerView.ViewHolder holder, final int position) {
        // Only GoumaijiluHolder rows are filled. The row number is 1-based, so position 0 shows
        // "1". Appending "" turns the int into a String, because TextView.setText with an int
        // would look it up as a resource id.
        if (holder instanceof GoumaijiluHolder) {
            ((GoumaijiluHolder) holder).time.setText(data.get(position).investTimeStr + "");
            ((GoumaijiluHolder) holder).money.setText(data.get(position).investAmount + "元" + "(" + data.get(position).num + "只" + ")");
            ((GoumaijiluHolder) holder).phone.setText(data.get(position).mobilePhone + "");
            ((GoumaijiluHolder) holder).num.setText((position + 1) + "");
        }
    }

    @Override
    public RecyclerView.ViewHolder normalHolder(ViewGroup parent, int viewType) {
        return new GoumaijiluHolder(LayoutInflater.from(activity).inflate(R.layout.item_touzijilu, parent, false));
    }
}
