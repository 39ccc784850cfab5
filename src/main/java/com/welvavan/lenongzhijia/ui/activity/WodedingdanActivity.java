/*
 * Shows two order tabs over a pager, a DingdanListFragment first and a XianhuodingdanFragment
 * second, each given a String "type" argument. initView finds the tab strip and pager, and
 * initData relies on it having run first. initData pairs the fragments with their titles in a
 * FragmentAdapter and links the tabs to the pager.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.FragmentAdapter;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.ui.fragment.DingdanListFragment;
import com.welvavan.lenongzhijia.ui.fragment.XianhuodingdanFragment;
import com.welvavan.lenongzhijia.weight.NoScrollNoAnimationViewPager;

import java.util.ArrayList;
import java.util.List;

public class WodedingdanActivity extends BaseActivity {
	private TabLayout tl_title;
	private NoScrollNoAnimationViewPager fl_content;
	private String type;

	@Override
	protected void initView() {
		setContentLayout(R.layout.activity_wodedingdan);
		base_title.setText("我的订单");
		tl_title = (TabLayout) findViewById(R.id.tl_title);
		fl_content = (NoScrollNoAnimationViewPager) findViewById(R.id.fl_content);
	}

	@Override
	protected void initData() {
		tl_title.addTab(tl_title.newTab().setText("种养订单"));
		tl_title.addTab(tl_title.newTab().setText("现货订单"));
		List<String> titles = new ArrayList<>();
		titles.add("种养订单");
		titles.add("现货订单");
		List<Fragment> fragments = new ArrayList<>();

		DingdanListFragment all = new DingdanListFragment();
		Bundle allbundle = new Bundle();
		// The two pages receive "1" and "2" as String values.
		allbundle.putString("type", "1");
		all.setArguments(allbundle);

		XianhuodingdanFragment yang = new XianhuodingdanFragment();
		Bundle yangbundle = new Bundle();
		yangbundle.putString("type", "2");
		yang.setArguments(yangbundle);

		fragments.add(all);
		fragments.add(yang);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentAdapter adapter = new FragmentAdapter(fragmentManager, fragments, titles);
		// A limit of 3 exceeds the two pages, so both stay alive once created.
		fl_content.setOffscreenPageLimit(3);
		fl_content.setAdapter(adapter);
		// Links tab and page selection and rebuilds the tabs from the adapter, replacing the two
		// tabs added at the top of initData.
		tl_title.setupWithViewPager(fl_content);
        tl_title.setTabsFromPagerAdapter(adapter);
	}
}
