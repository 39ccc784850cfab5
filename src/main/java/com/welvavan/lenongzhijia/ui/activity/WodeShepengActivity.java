/*
 * Switches one frame between three WodeShepengFragment lists, one per radio button, by adding each
 * fragment on first use and then hiding and showing them. The buttons map to page indexes 0 to 2.
 * showRightPage gets each page's fragment through getFragment, which caches it in listFragment.
 * currentPage keeps the visible index across instance-state save and restore.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.ui.fragment.WodeShepengFragment;

import java.util.HashMap;
import java.util.Map;

public class WodeShepengActivity extends BaseActivity {
	@BindView(R.id.rg_goumaijilu)
	RadioGroup rg_goumaijilu;
	@BindView(R.id.rb_goumai_lingyangzhong)
	RadioButton rb_goumai_lingyangzhong;
	@BindView(R.id.rb_goumai_shouyizhong)
	RadioButton rb_goumai_shouyizhong;
	@BindView(R.id.rb_goumai_yishouyi)
	RadioButton rb_goumai_yishouyi;
	@BindView(R.id.fl_goumai_content)
	FrameLayout fl_goumai_content;
	private int currentPage = 0;
	/**
	 * Holds only the pages that getFragment has built; a present key means that fragment was
	 * already added to the frame.
	 */
	private Map<Integer, Fragment> listFragment = new HashMap<>();

	/**
	 * 初始化布局
	 */
	@Override
	protected void initView() {
		setContentLayout(R.layout.activity_wode_shepeng);
		ButterKnife.bind(this);
		base_title.setText("我的舍棚");
		rg_goumaijilu.check(R.id.rb_goumai_lingyangzhong);
		showRightPage(0);
	}

	/**
	 * 初始化事件
	 */
	@Override
	protected void initEvent() {
		rg_goumaijilu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				switch (checkedId) {
					case R.id.rb_goumai_lingyangzhong:
						currentPage = 0;
						break;
					case R.id.rb_goumai_shouyizhong:
						currentPage = 1;
						break;
					case R.id.rb_goumai_yishouyi:
						currentPage = 2;
						break;
				}
				showRightPage(currentPage);
			}
		});
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {

	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("currentpage", currentPage);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		int page = savedInstanceState.getInt("currentpage", 0);
		showRightPage(page);
		// Indexes 1 and 2 select their own buttons; any other value, including the default 0,
		// selects the first.
		rg_goumaijilu.check(page == 1 ? R.id.rb_goumai_shouyizhong
				: page == 2 ? R.id.rb_goumai_yishouyi : R.id.rb_goumai_lingyangzhong);
		super.onRestoreInstanceState(savedInstanceState);
	}

	private void showRightPage(int page) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// Checked before getFragment inserts into the map; checking afterwards would make a new
		// fragment look already added, and it would never reach the frame.
		if (listFragment.get(page) == null) {
			transaction.add(R.id.fl_goumai_content, getFragment(page));
		}
		// A fragment inserted just above is included here, so it is shown while the rest are
		// hidden. For example, the first switch from 0 to 1 adds page 1, shows it and hides page
		// 0.
		for (Map.Entry<Integer, Fragment> entry : listFragment.entrySet()) {
			if (entry.getKey() == page) {
				transaction.show(getFragment(page));
			} else {
				transaction.hide(listFragment.get(entry.getKey()));
			}
		}
		currentPage = page;
		// commit schedules the transaction to run later on the main thread instead of before
		// returning.
		transaction.commit();
	}

	private Fragment getFragment(int page) {
		switch (page) {
			case 0:
				if (listFragment.get(page) == null) {
					WodeShepengFragment goumai1Fragment = new WodeShepengFragment();
					Bundle bundle = new Bundle();
					// All three pages use one class and differ only by the String "type" argument:
					// "1", "2" and "3" for pages 0 to 2.
					bundle.putString("type", "1");
					goumai1Fragment.setArguments(bundle);
					listFragment.put(0, goumai1Fragment);
				}
				break;
			case 1:
				if (listFragment.get(page) == null) {
					WodeShepengFragment goumai2Fragment = new WodeShepengFragment();
					Bundle bundle = new Bundle();
					bundle.putString("type", "2");
					goumai2Fragment.setArguments(bundle);
					listFragment.put(1, goumai2Fragment);
				}
				break;
			case 2:
				if (listFragment.get(page) == null) {
					WodeShepengFragment goumai3Fragment = new WodeShepengFragment();
					Bundle bundle = new Bundle();
					bundle.putString("type", "3");
					goumai3Fragment.setArguments(bundle);
					listFragment.put(2, goumai3Fragment);
				}
				break;
		}
		// Indexes outside 0 to 2 build nothing, so this lookup returns null.
		return listFragment.get(page);
	}
}
