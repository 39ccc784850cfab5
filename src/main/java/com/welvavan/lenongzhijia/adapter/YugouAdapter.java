/*
 * Supplies item_yugou rows, all of view type 0, for XianhuoBeanTwo.Xianhuo items held by
 * RecyclerBaseAdapter.
 */
package com.welvavan.lenongzhijia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.bean.XianhuoBeanTwo;
import com.welvavan.lenongzhijia.holder.YugouHolder;

public class YugouAdapter extends RecyclerBaseAdapter<XianhuoBeanTwo.Xianhuo> {

    public YugouAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView);
    }

    @Override
    public int myGetItemViewType(int positon) {
        return 0;
    }

    @Override
    public <Xianhuo> RecyclerView.ViewHolder normalHolder(ViewGroup parent, int viewType) {
        return new YugouHolder(LayoutInflater.from(activity).inflate(R.layout.item_yugou,parent,false));
    }

    @Override
    public void handleData(RecyclerView.ViewHolder holder, int position) {
        // Binds nothing, so every row shows the layout's own content whichever item it stands for.
        if(holder instanceof YugouHolder){
        }
    }
}
