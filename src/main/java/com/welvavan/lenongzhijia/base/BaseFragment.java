/*
 * Base fragment that builds a loading dialog and a one-button message window, then runs the event
 * and data hooks before asking the subclass for its view. It calls showPageData each time the
 * fragment is resumed or unhidden, and lazyLoad each time it becomes visible to the user in a
 * pager.
 */
package com.welvavan.lenongzhijia.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.welvavan.lenongzhijia.utils.ShowDialogUtil;

public abstract class BaseFragment extends Fragment {


	protected Dialog dialog;

	public MaterialDialog mDdialog;


	/**
	 * 初始化各执行方法
	 */
	public abstract View initCreateView(LayoutInflater inflater, ViewGroup container);

	protected boolean isVisible;

	protected boolean baseHidden;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initFragmentEvent and initFragmentData run before initCreateView, so the fragment's
		// views do not exist yet when they run.
		dialog = ShowDialogUtil.show(getActivity(), "正在加载...", true, null);
		initFragmentEvent();
		initFragmentData();
		showWindow();
		return initCreateView(inflater,container);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	public void showWindow(){
		mDdialog = new MaterialDialog(getActivity());
		mDdialog.btnNum(1).btnText("确定").setOnBtnClickL(new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				mDdialog.dismiss();
			}
		});
	}

	public void setWindowText(String text){
		try {
			// Null text shows as the word null; exceptions from showing are dropped.
			mDdialog.content(""+text).show();
		}catch (Exception e){
		}
	}

	protected void closeDialog(){
		if (dialog!=null){
			dialog.dismiss();
		}
	}

	protected void showDialog(){
		if (dialog!=null){
			dialog.show();
		}else {
			dialog = ShowDialogUtil.show(getActivity(), "正在加载...", true, null);
			dialog.show();
		}
	}

	/**事件方法*/
	public void initFragmentEvent(){
	}

	/**数据初始化*/
	public void initFragmentData(){
	}

	/**在onResume里面调用*/
	@Override
	public void onResume() {
		super.onResume();
		// Replays the last hidden state, so showPageData also runs on every resume while the
		// fragment is shown.
		onHiddenChanged(baseHidden);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		baseHidden=hidden;
		if(!hidden){
			showPageData();
		}
	}

	/**在页面显示时调用,子类需要可重写*/
	public void showPageData(){

	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Reads the hint back after super stores it, so isVisible and the callback follow the
		// current value.
		if (getUserVisibleHint()) {
			isVisible = true;
			onVisible();
		} else {
			isVisible = false;
			onInvisible();
		}
	}

	protected void onVisible(){
		lazyLoad();
	}

	protected void lazyLoad(){
	}

	protected void onInvisible(){}

}
