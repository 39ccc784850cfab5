/*
 * Row holder that exposes a ViewPager found in the row view, letting one list row host its own set
 * of swipeable pages.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvavan.lenongzhijia.R;

public class HolderThree extends RecyclerView.ViewHolder {
    public ViewPager vp_viewpager;

    public HolderThree(View itemView) {
        super(itemView);
        vp_viewpager = (ViewPager) itemView.findViewById(R.id.vp_viewpager);
    }
}
