/*
 * Shows one of four order lists in a single frame, chosen by a radio group, by hiding and showing
 * fragments rather than paging. Each button maps to a page index from 0 to 3. showRightPage builds
 * a page's fragment on first use through getFragment, adds it to fl_goumai_content and hides the
 * other cached fragments. currentPage holds the visible index across instance-state save and
 * restore.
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
import com.welvavan.lenongzhijia.ui.fragment.DingdanListFragment;
import com.welvavan.lenongzhijia.ui.fragment.XianhuoDingdanListFragment;

import java.util.HashMap;
import java.util.Map;

public class WodeDingdanListActivity extends BaseActivity {
	@BindView(R.id.rg_goumaijilu)
	RadioGroup rg_goumaijilu;
	@BindView(R.id.rb_goumai_lingyangzhong)
	RadioButton rb_goumai_lingyangzhong;
	@BindView(R.id.rb_goumai_shouyizhong)
	RadioButton rb_goumai_shouyizhong;
	@BindView(R.id.rb_goumai_yishouyi)
	RadioButton rb_goumai_yishouyi;
	@BindView(R.id.rb_goumai_daishouhuo)
	RadioButton rb_goumai_daishouhuo;
	@BindView(R.id.fl_goumai_content)
	FrameLayout fl_goumai_content;
	private int currentPage = 0;
	/**
	 * Maps a page index to its fragment. A key appears only once getFragment has built that page,
	 * so a present key means the fragment was already added to the frame.
	 */
	private Map<Integer, Fragment> listFragment = new HashMap<>();

	/**
	 * 初始化布局
	 */
	@Override
	protected void initView() {
		setContentLayout(R.layout.activity_wode_dingdan_list);
		ButterKnife.bind(this);
		base_title.setText("我的订单");
		// Selects the first button so the radio group matches the page shown on the next line.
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
				// A checked id that matches no case leaves currentPage unchanged, so the same page
				// is simply shown again.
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
					case R.id.rb_goumai_daishouhuo:
						currentPage = 3;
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
		// Maps the restored index back to its button: 1, 2 and 3 pick their own buttons, and any
		// other value, including the default 0, picks the first.
		rg_goumaijilu.check(page == 1 ? R.id.rb_goumai_shouyizhong : page == 2 ? R.id.rb_goumai_yishouyi
				: page == 3 ? R.id.rb_goumai_daishouhuo : R.id.rb_goumai_lingyangzhong);
		super.onRestoreInstanceState(savedInstanceState);
	}

	private void showRightPage(int page) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// Tested before getFragment runs because getFragment inserts into the map; a null here
		// means this fragment has never been added to the frame.
		if (listFragment.get(page) == null) {
			transaction.add(R.id.fl_goumai_content, getFragment(page));
		}
		// The loop also visits a fragment inserted just above, so it is shown in this same
		// transaction. For example, the first move from page 0 to page 2 adds page 2, shows it and
		// hides page 0.
		for (Map.Entry<Integer, Fragment> entry : listFragment.entrySet()) {
			if (entry.getKey() == page) {
				transaction.show(getFragment(page));
			} else {
				transaction.hide(listFragment.get(entry.getKey()));
			}
		}
		currentPage = page;
		// commitNow runs the transaction before returning, so the fragment is attached before its
		// visibility hint is set.
		transaction.commitNow();
		// The shop lists load when shown, as a pager page does through setUserVisibleHint.
		getFragment(page).setUserVisibleHint(true);
	}

	/**
	 * Returns the cached fragment for page, creating it once for 0 to 3; any other index builds
	 * nothing, and the lookup returns null.
	 */
	private Fragment getFragment(int page) {
		switch (page) {
			case 0:
				if (listFragment.get(page) == null) {
					DingdanListFragment goumai1Fragment = new DingdanListFragment();
					listFragment.put(0, goumai1Fragment);
				}
				break;
			case 1:
				if (listFragment.get(page) == null) {
					XianhuoDingdanListFragment goumai2Fragment = new XianhuoDingdanListFragment();
					Bundle bundle = new Bundle();
					// Pages 1, 2 and 3 share one class and differ only by the int "type" argument:
					// 3, 1 and 2 respectively.
					bundle.putInt("type", 3);
					goumai2Fragment.setArguments(bundle);
					listFragment.put(1, goumai2Fragment);
				}
				break;
			case 2:
				if (listFragment.get(page) == null) {
					XianhuoDingdanListFragment goumai3Fragment = new XianhuoDingdanListFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("type", 1);
					goumai3Fragment.setArguments(bundle);
					listFragment.put(2, goumai3Fragment);
				}
				break;
			case 3:
				if (listFragment.get(page) == null) {
					XianhuoDingdanListFragment goumai4Fragment = new XianhuoDingdanListFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("type", 2);
					goumai4Fragment.setArguments(bundle);
					listFragment.put(3, goumai4Fragment);
				}
				break;
		}
		return listFragment.get(page);
	}
}
