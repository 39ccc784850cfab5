/*
 * Checks for a newer app version when run. It GETs version information with OkHttpUtils, parses it
 * into a VersonInfoBean and compares its versioncode with the installed versionCode. When the
 * server's code is higher, checkVersion is posted through UIUtils.postTaskSafely to show a
 * two-button dialog. Its update button starts MyUpdateService with the download link. The isUser
 * flag decides whether errors and "already latest" produce toasts, and whether the dialog may be
 * dismissed by touching outside it.
 */
package com.welvavan.lenongzhijia.updateutils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.bean.VersonInfoBean;
import com.welvavan.lenongzhijia.service.MyUpdateService;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class UpdateUtil implements Runnable{

	private VersonInfoBean mVersionInfo;
	/**
	 * True when the user started the check: failures and "no update" are reported by toast. False
	 * means a silent check, where only an available update is shown.
	 */
	private boolean isUser;
	private Activity activity;

	public UpdateUtil(Activity activity, boolean isUser) {
		this.activity = activity;
		this.isUser = isUser;
	}

	@Override
	public void run() {
		String versionurl = "https://www.agri-portal.example/api/version";
		OkHttpUtils
				.get()
				.url(versionurl)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						if (isUser) {
							ShowToast.show(UIUtils.getString(R.string.wrong_net));
						}
					}

					@Override
					public void onResponse(String response, int id) {
						MyDebug.show("更新信息----",response);
						try {
							Gson gson = new Gson();
							mVersionInfo = gson.fromJson(response,
									VersonInfoBean.class);
							// Example: server code 12 against installed 11 shows the dialog. Equal
							// codes only toast, and only when isUser is set.
							if (mVersionInfo.versioncode > getVersonCode()) {
								// 有最新版本, 弹出dialog
								UIUtils.postTaskSafely(new Runnable() {
									@Override
									public void run() {
										checkVersion();
									}
								});

							} else {
								// 已经是最新版本了
								if (isUser) {
									ShowToast.show("已是最新版本");
								}
							}
						} catch (Exception e) {
							if (isUser) {
								ShowToast.show("服务器异常");
							}
						}
					}
				});
	}

	/**
	 * Falls back to 0 if the package lookup fails, so any positive server code then counts as
	 * newer.
	 */
	private int getVersonCode() {
		int versonCode = 0;
		PackageManager pm = UIUtils.getContext().getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(UIUtils.getContext()
					.getPackageName(), 0);
			versonCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versonCode;
	}

	private void checkVersion() {
		final MaterialDialog updateDialog = new MaterialDialog(activity);
		if (!isUser) {
			// An automatic check keeps the dialog open on outside touches, so only its buttons
			// close it.
			updateDialog.setCanceledOnTouchOutside(false);
		}
		updateDialog.btnNum(2).title("更新提醒").btnText("取消", "更新")
				.content(mVersionInfo.desc)
				.setOnBtnClickL(new OnBtnClickL() {
					@Override
					public void onBtnClick() {
						// Cancel only closes the dialog; nothing is recorded, so the next check
						// asks again.
						updateDialog.dismiss();
					}
				}, new OnBtnClickL() {
					@Override
					public void onBtnClick() {
						Intent updateIntent = new Intent(UIUtils.getContext(),
								MyUpdateService.class);
						// The title resource id and the download link are passed as extras for
						// MyUpdateService to read.
						updateIntent.putExtra("titleId", R.string.app_name);
						updateIntent
								.putExtra("downLink", mVersionInfo.downloadurl);
						UIUtils.getContext().startService(updateIntent);
						updateDialog.dismiss();
					}
				});
		updateDialog.show();
	}
}
