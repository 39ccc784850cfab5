/*
 * Builds a four-tab screen where each tab pages to its own XianhuoFragment, told what to list by a
 * "type" string argument. initView inflates the layout through setContentLayout, sets the title
 * and looks up the tab strip and pager; initData uses those fields, so initView must have run
 * first. Tab labels, the titles list and the fragments list are kept in the same order, so index i
 * means the same category in all three.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.FragmentAdapter;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.ui.fragment.XianhuoFragment;
import com.welvavan.lenongzhijia.weight.NoScrollNoAnimationViewPager;

import java.util.ArrayList;
import java.util.List;

public class XianhuoActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private NoScrollNoAnimationViewPager mViewPager;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_xianhuo);
        base_title.setText("现货商品");
        mViewPager = (NoScrollNoAnimationViewPager) findViewById(R.id.viewpager);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
    }

    @Override
    protected void initData() {
        //指定tablayout显示的
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        // These manually added tabs are replaced once setupWithViewPager fills the strip from the
        // adapter's pages below.
        mTabLayout.addTab(mTabLayout.newTab().setText("羊类"));
        mTabLayout.addTab(mTabLayout.newTab().setText("猪类"));
        mTabLayout.addTab(mTabLayout.newTab().setText("禽蛋类"));
        //准备要显示的字段（与fragmentList对应）
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("羊类");
        titles.add("猪类");
        titles.add("禽蛋类");
        //准备要显示的页面（与titles对应）
        List<Fragment> fragments = new ArrayList<>();
        XianhuoFragment all = new XianhuoFragment();
        Bundle allbundle = new Bundle();
        // Each fragment gets the type matching its index: "0" for the all tab, then "1" to "3" for
        // the three categories.
        allbundle.putString("type", "0");
        all.setArguments(allbundle);
        XianhuoFragment yang = new XianhuoFragment();
        Bundle yangbundle = new Bundle();
        yangbundle.putString("type", "1");
        yang.setArguments(yangbundle);
        XianhuoFragment zhu = new XianhuoFragment();
        Bundle zhubundle = new Bundle();
        zhubundle.putString("type", "2");
        zhu.setArguments(zhubundle);
        XianhuoFragment dan = new XianhuoFragment();
        Bundle danbundle = new Bundle();
        danbundle.putString("type", "3");
        dan.setArguments(danbundle);
        fragments.add(all);
        fragments.add(yang);
        fragments.add(zhu);
        fragments.add(dan);
        //准备好适配器，上面的数据准备：与要显示的页面相对应的布局和标题数据
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The adapter gets both lists in matching order, so page i shows fragments.get(i) under
        // titles.get(i).
        FragmentAdapter adapter = new FragmentAdapter(fragmentManager, fragments, titles);
        //设置缓存页面的数量等于页面数量
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(adapter);
        //tablayout设置属性
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }

}
