/*
 * Shows the subscribed-goods screen as five tabbed pages, each a RenyangFragment given a different
 * "type" string argument. initView finds the pager and the tab bar. initData then builds the tab
 * labels, the titles and the fragments, and connects them through FragmentAdapter to the pager and
 * the tab bar.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.FragmentAdapter;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.ui.fragment.RenyangFragment;
import com.welvavan.lenongzhijia.weight.NoScrollNoAnimationViewPager;

import java.util.ArrayList;
import java.util.List;

public class RenyangActivity extends BaseActivity {
    private NoScrollNoAnimationViewPager mViewPager;
    private TabLayout mTabLayout;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_renyang);
        base_title.setText("认购商品");
        mViewPager = (NoScrollNoAnimationViewPager) findViewById(R.id.viewpager);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
    }

    @Override
    protected void initData() {
        // Tab labels, the titles list and the fragments list share one order, so each position
        // pairs a label with its fragment. Position 0 "全部" gets type "0", 1 gets "4", 2 gets "2",
        // 3 gets "3" and 4 gets "41".
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("羊产品"));
        mTabLayout.addTab(mTabLayout.newTab().setText("猪产品"));
        mTabLayout.addTab(mTabLayout.newTab().setText("禽蛋类"));
        mTabLayout.addTab(mTabLayout.newTab().setText("种植类"));
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("羊产品");
        titles.add("猪产品");
        titles.add("禽蛋类");
        titles.add("种植类");
        List<Fragment> fragments = new ArrayList<>();
        RenyangFragment all = new RenyangFragment();
        Bundle allbundle = new Bundle();
        allbundle.putString("type","0");
        all.setArguments(allbundle);
        RenyangFragment yang = new RenyangFragment();
        Bundle yangbundle = new Bundle();
        yangbundle.putString("type","4");
        yang.setArguments(yangbundle);
        RenyangFragment zhu = new RenyangFragment();
        Bundle zhubundle = new Bundle();
        zhubundle.putString("type","2");
        zhu.setArguments(zhubundle);
        RenyangFragment dan = new RenyangFragment();
        Bundle danbundle = new Bundle();
        danbundle.putString("type","3");
        dan.setArguments(danbundle);
        RenyangFragment zhongzhi = new RenyangFragment();
        Bundle zhongzhibundle = new Bundle();
        zhongzhibundle.putString("type","41");
        zhongzhi.setArguments(zhongzhibundle);
        fragments.add(all);
        fragments.add(yang);
        fragments.add(zhu);
        fragments.add(dan);
        fragments.add(zhongzhi);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentAdapter adapter = new FragmentAdapter(fragmentManager,fragments,titles);
        // With five pages, a limit of 4 keeps every page within range of any current page. Each
        // fragment is therefore kept once created instead of being rebuilt when tabs change.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(adapter);
        // Linking runs after setAdapter, when the pager already holds its five pages.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }
}
