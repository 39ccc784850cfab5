/*
 * Shows a coupon centre screen with three tabs over a pager that neither swipes nor animates.
 * initView puts the layout into the base screen and finds the tab bar and pager. initData then
 * builds one LingquanZhongxinFragment per tab, each given a "type" argument of "0", "1" or "2",
 * and links the pager to the tab bar. The title list and the fragment list must stay in the same
 * order, because position n of one pairs with position n of the other.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.FragmentAdapter;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.ui.fragment.LingquanZhongxinFragment;
import com.welvavan.lenongzhijia.weight.NoScrollNoAnimationViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:领券中心
 */
public class LingquanZhongxinActivity extends BaseActivity {

    private TabLayout tl_title;
    private NoScrollNoAnimationViewPager fl_content;
    private String type;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_lingquan_zhongxin);
        base_title.setText("领券中心");
        tl_title = (TabLayout) findViewById(R.id.tl_title);
        fl_content = (NoScrollNoAnimationViewPager) findViewById(R.id.fl_content);

    }

    @Override
    protected void initData() {
        tl_title.addTab(tl_title.newTab().setText("每日精选"));
        tl_title.addTab(tl_title.newTab().setText("种养抵用券"));
        tl_title.addTab(tl_title.newTab().setText("商品抵用券"));

        List<String> titles = new ArrayList<>();
        titles.add("每日精选");
        titles.add("种养抵用券");
        titles.add("商品抵用券");

        // Each fragment gets its own Bundle, and its index in this list is its tab index, so "0"
        // goes to the first tab, "1" to the second and "2" to the third.
        List<Fragment> fragments = new ArrayList<>();
        LingquanZhongxinFragment all = new LingquanZhongxinFragment();
        Bundle allbundle = new Bundle();
        allbundle.putString("type","0");
        all.setArguments(allbundle);
        LingquanZhongxinFragment yang = new LingquanZhongxinFragment();
        Bundle yangbundle = new Bundle();
        yangbundle.putString("type","1");
        yang.setArguments(yangbundle);
        LingquanZhongxinFragment three = new LingquanZhongxinFragment();
        Bundle threebundle = new Bundle();
        threebundle.putString("type","2");
        three.setArguments(threebundle);
        fragments.add(all);
        fragments.add(yang);
        fragments.add(three);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentAdapter adapter = new FragmentAdapter(fragmentManager, fragments, titles);
        // With three pages, a limit of 3 keeps every page alive once it is created, so switching
        // tabs does not rebuild a fragment.
        fl_content.setOffscreenPageLimit(3);
        fl_content.setAdapter(adapter);
        tl_title.setupWithViewPager(fl_content);
        tl_title.setTabsFromPagerAdapter(adapter);
    }
}
