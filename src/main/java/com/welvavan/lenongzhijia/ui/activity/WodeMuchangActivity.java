/*
 * Builds a three-tab screen in which each tab shows a WodeMuchangListFragment, set apart only by
 * its "type" argument. initView inflates the layout and looks up the tab strip and pager. initData
 * uses them, so it relies on initView having run first. It then creates the fragments, passes them
 * with their titles to a FragmentAdapter and links the tabs to the pager.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.FragmentAdapter;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.ui.fragment.WodeMuchangListFragment;
import com.welvavan.lenongzhijia.weight.NoScrollNoAnimationViewPager;

import java.util.ArrayList;
import java.util.List;

public class WodeMuchangActivity extends BaseActivity {
	private TabLayout tl_title;
	private NoScrollNoAnimationViewPager fl_content;
	private String type;

	@Override
	protected void initView() {
		setContentLayout(R.layout.activity_wode_muchang);
		base_title.setText("我的农场");
		tl_title = (TabLayout) findViewById(R.id.tl_title);
		fl_content = (NoScrollNoAnimationViewPager) findViewById(R.id.fl_content);
	}

	@Override
	protected void initData() {
		// These hand-added tabs are removed when setupWithViewPager refills the strip from the
		// adapter below.
		tl_title.addTab(tl_title.newTab().setText("待分配"));
		tl_title.addTab(tl_title.newTab().setText("种养中"));
		tl_title.addTab(tl_title.newTab().setText("种养记录"));
		List<String> titles = new ArrayList<>();
		titles.add("待分配");
		titles.add("种养中");
		titles.add("种养记录");
		List<Fragment> fragments = new ArrayList<>();

		WodeMuchangListFragment all = new WodeMuchangListFragment();
		Bundle allbundle = new Bundle();
		// The type is passed as a String: "1", "2" and "3" for the tabs in order.
		allbundle.putString("type", "1");
		all.setArguments(allbundle);

		WodeMuchangListFragment yang = new WodeMuchangListFragment();
		Bundle yangbundle = new Bundle();
		yangbundle.putString("type", "2");
		yang.setArguments(yangbundle);

		WodeMuchangListFragment three = new WodeMuchangListFragment();
		Bundle threebundle = new Bundle();
		threebundle.putString("type", "3");
		three.setArguments(threebundle);

		fragments.add(all);
		fragments.add(yang);
		fragments.add(three);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentAdapter adapter = new FragmentAdapter(fragmentManager, fragments, titles);
		// There are three pages and the limit is 3, so every page stays alive once created and
		// switching tabs does not rebuild a list.
		fl_content.setOffscreenPageLimit(3);//直接记载3个
		fl_content.setAdapter(adapter);
		tl_title.setupWithViewPager(fl_content);
        tl_title.setTabsFromPagerAdapter(adapter);
	}
}
