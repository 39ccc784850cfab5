/*
 * Hosts three child fragments (activity centre, news centre, farm showcase) in a pager driven by a
 * tab strip. initCreateView finds the tab layout and the pager, then initEvent builds the pages.
 * It pairs a fragment list with a title list in a FragmentAdapter over the child fragment manager
 * and links the tabs to the pager.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.FragmentAdapter;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.weight.NoScrollNoAnimationViewPager;

import java.util.ArrayList;
import java.util.List;

public class NewFindFragment extends BaseFragment {

    //滑动的tablayout
    private TabLayout tl_title;
    private NoScrollNoAnimationViewPager fl_content;
    private String type;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_new_find, container, false);
        ButterKnife.bind(this, view);
        tl_title = (TabLayout) view.findViewById(R.id.tl_title);
        fl_content = (NoScrollNoAnimationViewPager) view.findViewById(R.id.fl_content);
        initEvent();
        return view;
    }

    private void initEvent() {
        tl_title.addTab(tl_title.newTab().setText("活动中心"));
        tl_title.addTab(tl_title.newTab().setText("资讯中心"));
        tl_title.addTab(tl_title.newTab().setText("农场风采"));

        // Titles and fragments are parallel lists: titles[i] labels fragments[i], so both must
        // keep the same order and length.
        List<String> titles = new ArrayList<>();
        titles.add("活动中心");
        titles.add("资讯中心");
        titles.add("农场风采");

        List<Fragment> fragments = new ArrayList<>();

        HuodongzhongxinFragment huodong = new HuodongzhongxinFragment();
        fragments.add(huodong);
        ZixunzhongxinFragment zixun = new ZixunzhongxinFragment();
        fragments.add(zixun);
        NongchangfengcaiFragment fengcai = new NongchangfengcaiFragment();
        fragments.add(fengcai);

        // The child manager ties the three pages to this fragment's lifecycle rather than the
        // activity's.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentAdapter adapter = new FragmentAdapter(fragmentManager, fragments, titles);
        // A limit of 3 is at least the number of pages, so all three stay alive and keep their
        // state when tabs are switched.
        fl_content.setOffscreenPageLimit(3);
        fl_content.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles and keeps tab
        // selection and the current page in step.
        tl_title.setupWithViewPager(fl_content);
        tl_title.setTabsFromPagerAdapter(adapter);
    }

}
