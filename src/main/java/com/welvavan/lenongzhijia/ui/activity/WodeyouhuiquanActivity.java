/*
 * Shows three tabs over a pager, each a WodeyouhuiquanFragment that differs only by its String
 * "type" argument. initView finds the tab strip and pager. initData relies on it having run first,
 * builds the fragments, passes them with their titles to a FragmentAdapter and ties the tabs to
 * the pager.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.FragmentAdapter;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.ui.fragment.WodeyouhuiquanFragment;
import com.welvavan.lenongzhijia.weight.NoScrollNoAnimationViewPager;

import java.util.ArrayList;
import java.util.List;

public class WodeyouhuiquanActivity extends BaseActivity {
	private TabLayout tl_title;
	private NoScrollNoAnimationViewPager fl_content;
	private String type;

	@Override
	protected void initView() {
		setContentLayout(R.layout.activity_wodeyouhuiquan);
		base_title.setText("我的优惠券");
		tl_title = (TabLayout) findViewById(R.id.tl_title);
		fl_content = (NoScrollNoAnimationViewPager) findViewById(R.id.fl_content);
	}

	@Override
	protected void initData() {
		// setupWithViewPager refills the strip from the adapter below, so these tabs last only
		// until then.
		tl_title.addTab(tl_title.newTab().setText("全部"));
		tl_title.addTab(tl_title.newTab().setText("认养抵用券"));
		tl_title.addTab(tl_title.newTab().setText("商品抵用券"));
		List<String> titles = new ArrayList<>();
		titles.add("全部");
		titles.add("认养抵用券");
		titles.add("商品抵用券");
		List<Fragment> fragments = new ArrayList<>();

		WodeyouhuiquanFragment all = new WodeyouhuiquanFragment();
		Bundle allbundle = new Bundle();
		// Types run "0", "1" and "2" in tab order, starting at zero, unlike the other tab screens
		// here, which start at "1".
		allbundle.putString("type", "0");
		all.setArguments(allbundle);

		WodeyouhuiquanFragment yang = new WodeyouhuiquanFragment();
		Bundle yangbundle = new Bundle();
		yangbundle.putString("type", "1");
		yang.setArguments(yangbundle);

		WodeyouhuiquanFragment three = new WodeyouhuiquanFragment();
		Bundle threebundle = new Bundle();
		threebundle.putString("type", "2");
		three.setArguments(threebundle);

		fragments.add(all);
		fragments.add(yang);
		fragments.add(three);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentAdapter adapter = new FragmentAdapter(fragmentManager, fragments, titles);
		// Three pages with a limit of 3 means no page is destroyed once created.
		fl_content.setOffscreenPageLimit(3);//直接记载3个
		fl_content.setAdapter(adapter);
		tl_title.setupWithViewPager(fl_content);
        tl_title.setTabsFromPagerAdapter(adapter);
	}
}
