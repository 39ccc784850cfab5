/*
 * Inflates the happy market layout and sets its RecyclerView up as a vertical grid with two
 * columns per row.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.utils.UIUtils;

public class HappyMarketFragment extends BaseFragment {
    private RecyclerView rl_happy_market;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = UIUtils.inflate(R.layout.fragment_happy_market);
        rl_happy_market=view.findViewById(R.id.rl_happy_market);
        initData();
        return view;
    }

    private void initData() {
        // The span count of 2 puts each pair of consecutive items side by side. This code attaches
        // no adapter, so the grid stays empty until one is set.
        rl_happy_market.setLayoutManager(new GridLayoutManager(getActivity(),2));
    }


}
