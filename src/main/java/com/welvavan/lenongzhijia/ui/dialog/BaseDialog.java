/*
 * Base for dialogs that need a loading indicator from ShowDialogUtil and a one-button
 * MaterialDialog for messages. Subclasses call showDialog before a network request, closeDialog
 * when it answers, and setWindowText to show a server message. All three swallow any exception, so
 * a failing dialog never interrupts the caller.
 */
package com.welvavan.lenongzhijia.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.welvavan.lenongzhijia.utils.ShowDialogUtil;

public class BaseDialog extends Dialog{

	/**
	 * 知道了提示
	 */
	public MaterialDialog mDdialog;
	public Dialog dialog;
	public BaseDialog(Context context, int theme) {
		super(context, theme);
		// The loading dialog is built here but not shown; showDialog rebuilds it only if it is
		// null.
		dialog=ShowDialogUtil.show(context, "正在加载...", true, null);
		showWindow(context);
	}
	
	public void showWindow(Context context) {
		mDdialog = new MaterialDialog(context);
		// The single message dialog is reused for every later message, and its one button only
		// dismisses it.
		mDdialog.btnNum(1).btnText("确定");
		mDdialog.setOnBtnClickL(new OnBtnClickL(){
			@Override
			public void onBtnClick() {
				mDdialog.dismiss();
			}
		});
	}
	
	public void setWindowText(String text){
		try {
			mDdialog.content(""+text)
			.show();
		} catch (Exception e) {
		}
	}
	
	protected void closeDialog(){
		try {
			if(dialog!=null){
				dialog.dismiss();
			}
		} catch (Exception e) {
		}
	}
	
	protected void showDialog(Context context) {
		try {
			if(dialog!=null){
				dialog.show();
			}else{
				dialog=ShowDialogUtil.show(context, "正在加载...", true, null);
				dialog.show();
			}
		} catch (Exception e) {
		}
	}
	
}
