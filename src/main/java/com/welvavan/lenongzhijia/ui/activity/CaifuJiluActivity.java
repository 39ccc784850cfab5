/*
 * Shows a record screen with three tabs, 全部, 充值 and 兑现, each backed by its own CaifuFragment that
 * receives a "type" argument of "0", "1" or "2". initView sets the layout and looks up the
 * TabLayout and the pager. initData relies on those views: it builds the fragments and a
 * FragmentAdapter, hands both to the pager, then ties the tabs to the pager.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.FragmentAdapter;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.ui.fragment.CaifuFragment;
import com.welvavan.lenongzhijia.weight.NoScrollNoAnimationViewPager;

import java.util.ArrayList;
import java.util.List;

public class CaifuJiluActivity extends BaseActivity {


    private TabLayout tl_title;
    private NoScrollNoAnimationViewPager fl_content;
    private String type;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_caifu_jilu);
        base_title.setText("财富记录");
        tl_title = (TabLayout) findViewById(R.id.tl_title);
        fl_content = (NoScrollNoAnimationViewPager) findViewById(R.id.fl_content);
    }

    @Override
    protected void initData() {
        // These tabs carry the same texts, in the same order, as the titles list given to the
        // adapter.
        tl_title.addTab(tl_title.newTab().setText("全部"));
        tl_title.addTab(tl_title.newTab().setText("充值"));
        tl_title.addTab(tl_title.newTab().setText("兑现"));

        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("充值");
        titles.add("兑现");

        // Fragment order must match the titles list, so index 0 is "全部" with type "0", index 1 is
        // "充值" with type "1", and index 2 is "兑现" with type "2".
        List<Fragment> fragments = new ArrayList<>();

        CaifuFragment all = new CaifuFragment();
        Bundle allbundle = new Bundle();
        allbundle.putString("type", "0");
        all.setArguments(allbundle);

        CaifuFragment yang = new CaifuFragment();
        Bundle yangbundle = new Bundle();
        yangbundle.putString("type", "1");
        yang.setArguments(yangbundle);

        CaifuFragment zhu = new CaifuFragment();
        Bundle zhubundle = new Bundle();
        zhubundle.putString("type", "2");
        zhu.setArguments(zhubundle);

        fragments.add(all);
        fragments.add(yang);
        fragments.add(zhu);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentAdapter adapter = new FragmentAdapter(fragmentManager, fragments, titles);

        // A limit of 3 is larger than the page count, so all three fragments stay created once
        // loaded, rather than being rebuilt when the user switches tabs.
        fl_content.setOffscreenPageLimit(3);
        fl_content.setAdapter(adapter);
        tl_title.setupWithViewPager(fl_content);
        tl_title.setTabsFromPagerAdapter(adapter);


    }

}
