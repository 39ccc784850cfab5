/*
 * Base screen for the app's activities: it loads a shared title-bar layout that subclasses fill
 * with their own content, and keeps a static list of live instances. It also offers a loading
 * dialog and a one-button message window. onCreate runs a fixed sequence that ends in the subclass
 * hooks initView, initEvent and initData, so views, dialogs and receivers already exist when those
 * hooks run. When an activity resumes after the app has been in the background, a logged-in user's
 * stored credentials are posted to the login API again, and the gesture check screen may open. Any
 * pending push link is then opened in LoadWebActivity.
 */
package com.welvavan.lenongzhijia.base;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.eventbus.EventBusMain;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.jsonbean.User;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.LoginBean;
import com.welvavan.lenongzhijia.receiver.ScreenBroadcastReceiver;
import com.welvavan.lenongzhijia.shoushi.GestureVerifyActivity;
import com.welvavan.lenongzhijia.ui.activity.LoadWebActivity;
import com.welvavan.lenongzhijia.ui.activity.MainActivity;
import com.welvavan.lenongzhijia.ui.activity.SplashActivity;
import com.welvavan.lenongzhijia.utils.CheckRegularUtils;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowDialogUtil;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;

/**
 * 基类
 */
public abstract class BaseActivity extends AppCompatActivity{
	
	/**
	 * Every BaseActivity is added in onCreate and removed in onDestroy; whether the list is empty
	 * decides when the screen receiver is registered and unregistered.
	 */
	public static LinkedList<BaseActivity> mAllActivitys = new LinkedList<BaseActivity>();
	/**
	 * 装载基类的LinearLayout
	 */
	private LinearLayout base_content;

	/**
	 * 基类返回键
	 */
	protected TextView back;

	/**
	 * 基类标题
	 */
	protected TextView base_title;
	
	protected ImageView home;
	/**
	 * 右侧TextView
	 */
	protected TextView base_right;

	/**
	 * 等待对话框
	 */
	public Dialog dialog;

	/**
	 * 基类View
	 */
	private View contentView;
	public MaterialDialog mDdialog;
	private BroadcastReceiver mReceiver;
	/**
	 * Static flag read in onResume: while it is above zero, the gesture check screen is not
	 * opened.
	 */
	public static int shoushi=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		dialog = ShowDialogUtil.show(BaseActivity.this, "正在加载...", true, null);
		// Must run before initView, since setContentLayout adds to the base_content found here.
		initBastView();
		// Runs before this activity joins mAllActivitys, so the list is empty only for the first
		// live activity and the screen receiver is registered once.
		startScreenBroadcastReceiver();
		initScrean();
		mAllActivitys.add(this);
		// Builds mDdialog before the subclass hooks, so they can call setWindowText.
		showWindow();
		initView();
		initEvent();
		initData();

	}

	/**
	 * Prepares the one-button window without showing it; the button only dismisses it, and
	 * setWindowText fills in the text and shows it.
	 */
	public void showWindow(){
		mDdialog = new MaterialDialog(this);
		mDdialog.btnNum(1).titleTextColor(getResources().getColor(R.color.dark_green)).btnText("确定").setOnBtnClickL(new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				mDdialog.dismiss();
			}
		});
	}

	public void setWindowText(String text){
		try {
			// Concatenation turns a null text into the word null instead of throwing; any
			// exception while showing is dropped.
			mDdialog.content(""+text).show();
		}catch (Exception e){
		}
	}
	/**
	 * Registers a receiver for the custom action in the filter below, on this activity; each
	 * broadcast calls CheckRegularUtils.getServerKey, and onDestroy unregisters it.
	 */
	private void initScrean() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				CheckRegularUtils.getServerKey();
				if (!isAppOnForeground()){
					if (SPUtils.getBoolean(BaseActivity.this, "islogin")){

					}
				}
			}
		};
		IntentFilter intentFilter = new IntentFilter("lnzjkaiping");
		registerReceiver(mReceiver, intentFilter);
	}

	private void startScreenBroadcastReceiver() {
		final IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);   //屏幕开启
		filter.addAction(Intent.ACTION_SCREEN_OFF);   //屏幕关闭
		filter.addAction(Intent.ACTION_USER_PRESENT);   //解锁之后
		if (mAllActivitys.isEmpty()) {
			// Registered on the application context so it outlives this activity; onDestroy
			// unregisters it once the last activity is gone.
			UIUtils.getContext().registerReceiver(mScreenReceiver, filter);  //注册广播
		}
	}

	/**
	 * 本应用进程不在前台时返回true
	 */
	public boolean isAppOnForeground() {
		// Walks running processes until it finds the one named like this package; returns true
		// only when that process is found with an importance other than foreground, and false when
		// it is foreground or not listed.
		boolean notForeground = false;
		// Returns a list of application processes that are running on the
		// device

		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getPackageName();

		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();

		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (!appProcess.processName.equals(packageName)) {
				continue;
			}
			if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				notForeground = true;
			}
			break;
		}
		return notForeground;
	}

	/**
	 * 初始化标题栏控件
	 */
	protected void initBastView() {
		base_content = (LinearLayout) findViewById(R.id.base_content);
		back = (TextView) findViewById(R.id.back);
		home = (ImageView) findViewById(R.id.home);
		base_title = (TextView) findViewById(R.id.base_title);
		base_right=(TextView)findViewById(R.id.tv_base_right);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseActivity.this.finish();
			}
		});
	}

	/**
	 * Description: 添加布局到窗体
	 * 
	 * @param resId
	 */
	public void setContentLayout(int resId) {
		LayoutInflater inflater = (LayoutInflater) BaseActivity.this
				.getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with no parent, so the layout's own root params are not applied; the
		// MATCH_PARENT params below make it fill base_content.
		contentView = inflater.inflate(resId, null);

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(param);

		if (base_content != null)
			base_content.addView(contentView);
	}

	/**
	 * Description: 添加布局到窗体
	 *
	 */
	public void setContentLayout(View v) {
		if (base_content != null)
			base_content.addView(v);
	}
	
	/**
	 * 关闭dialog
	 */
	protected void closeDialog() {
		try {
			if (dialog != null) {
				dialog.dismiss();
			}
		}catch (Exception e){

		}
	}
	/**
	 * 打开dialog
	 */
	protected void showDialog() {
		// Recreates the loading dialog if it is null, then shows it; exceptions are ignored.
		try {
			if (dialog != null) {
				dialog.show();
			} else {
				dialog = ShowDialogUtil.show(BaseActivity.this, "正在加载...", true, null);
				dialog.show();
			}
		}catch (Exception e){
		}
	}

	/**
	 * 子类必须实现，用于初始化控件
	 */
	protected abstract void initView();

	/**
	 * 控件中的事件方法
	 */
	protected void initEvent(){

	}

	/**
	 * 给数据赋值
	 */
	protected abstract void initData();

	@Override
	protected void onResume() {
		super.onResume();

		// onStop clears isActive only while the app is in the background, so this block runs on
		// the first resume after returning to the app; it does not run on first launch, because
		// isActive starts true.
		if (!isActive) {
			isActive = true;
			if (SPUtils.getBoolean(UIUtils.getContext(), "islogin")){
				checkLogin();
				// The gesture check opens only when a gesture password is stored, neither the
				// splash screen nor the gesture screen is the base of a recent running task, and
				// shoushi is not above zero.
				if (!TextUtils.isEmpty(SPUtils.getString(this, "shoushipsw"))){
					if (!isSplashExist()&&!isExist()){
						if (shoushi<=0){
							Intent shoushi=new Intent(BaseActivity.this, GestureVerifyActivity.class);
							// REORDER_TO_FRONT brings an existing gesture screen in this task
							// forward instead of stacking a second one.
							shoushi.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							startActivity(shoushi);
						}
					}

				}
			}
			// A pending push is opened once: right after LoadWebActivity starts with the stored
			// link and title, the flag is cleared and all notifications are removed.
			if (SPUtils.getBoolean(UIUtils.getContext(), "haveTuisong")){
				Intent tuisong=new Intent(BaseActivity.this, LoadWebActivity.class);
				tuisong.putExtra("link",SPUtils.getString(UIUtils.getContext(), "tuisongneirong"));
				tuisong.putExtra("title",SPUtils.getString(UIUtils.getContext(), "tuisongbiaoti"));
				startActivity(tuisong);
				SPUtils.setBoolean(UIUtils.getContext(), "haveTuisong",false);
				JPushInterface.clearAllNotifications(UIUtils.getContext());
			}
		}
	}

	private Intent shoushiactivity;
	/**
	 * Checks up to 10 running tasks for one whose base activity is SplashActivity, and returns
	 * false when the component cannot be resolved; isExist does the same for
	 * GestureVerifyActivity.
	 */
	private boolean isSplashExist() {
		boolean bIsExist = false;
		shoushiactivity=new Intent(BaseActivity.this, SplashActivity.class);
		ComponentName cmpName = shoushiactivity.resolveActivity(getPackageManager());
		if (cmpName != null) {
			ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
			for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
				if (taskInfo.baseActivity.equals(cmpName)) {
					bIsExist = true;
					break;
				}
			}
			return bIsExist;
		}
		return false;
	}

	private boolean isExist() {
		boolean bIsExist = false;
		shoushiactivity=new Intent(BaseActivity.this, GestureVerifyActivity.class);
		ComponentName cmpName = shoushiactivity.resolveActivity(getPackageManager());
		if (cmpName != null) {
			ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
			for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
				if (taskInfo.baseActivity.equals(cmpName)) {
					bIsExist = true;
					break;
				}
			}
			return bIsExist;
		}
		return false;
	}

	/**
	 * Posts the stored phone and encrypted password as JSON; a status of "1" refreshes the stored
	 * tokens, any other status logs the user out, and a failed request changes nothing.
	 */
	protected void checkLogin() {
		String url="https://www.lenongzhijia.com/api/user/mtLogin";
		Gson gson=new Gson();
		String json=gson.toJson(new User(SPUtils.getString(BaseActivity.this, "user_phone"),
				SPUtils.getString(BaseActivity.this, "user_encrypt_psw")));
		MyOKhttp.postNoEncry(url, json, BaseActivity.this, new AccessNetListener() {
			@Override
			public void success(String mess) {
				Gson gson=new Gson();
				BaseBean baseBean=gson.fromJson(mess,BaseBean.class);
				if ("1".equals(baseBean.status)){
					handleLoginSuccess(mess);
				}else {
					handleLogin();
				}
			}

			@Override
			public void failed(Exception mess) {
			}
		});
	}

	/**
	 * Overwrites token, refreshToken and randomKey with the values from the login response data.
	 */
	private void handleLoginSuccess(String mess){
		Gson gson=new Gson();
		LoginBean registerBean=gson.fromJson(mess,LoginBean.class);
		SPUtils.setString(this,"token",registerBean.data.token);
		SPUtils.setString(this,"refreshToken",registerBean.data.refreshToken);
		SPUtils.setString(this,"randomKey",registerBean.data.randomKey);
	}

	/**
	 * Posts EventBusMain(0), then clears the login flag, the phone and all three tokens, opens
	 * MainActivity and asks the user to log in again.
	 */
	private void handleLogin(){
		EventBus.getDefault().post(new EventBusMain(0));
		SPUtils.setBoolean(BaseActivity.this, "islogin",false);
		SPUtils.setString(BaseActivity.this, "user_phone","");
		SPUtils.setString(BaseActivity.this, "token","");
		SPUtils.setString(BaseActivity.this, "refreshToken","");
		SPUtils.setString(BaseActivity.this, "randomKey","");
		Intent gohome = new Intent(
				BaseActivity.this, MainActivity.class);
		startActivity(gohome);
		ShowToast.show("请重新登陆！");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// isAppOnForeground returns true when the app is not in the foreground, so isActive drops
		// only when the user leaves the app, not when moving to another of its screens.
		if (isAppOnForeground()){
			isActive = false;
		}
	}

	@Override
	protected void onDestroy() {
		// Removed first, so the emptiness check below sees only the activities still alive.
		mAllActivitys.remove(this);
		try {
			unregisterReceiver(mReceiver);
		}catch (Exception e){
		}
		if (mAllActivitys.isEmpty()) {
			try {
				UIUtils.getContext().unregisterReceiver(mScreenReceiver);
			}catch (Exception e){
			}
		}
		// Cancels OkHttpUtils requests tagged with this activity.
		OkHttpUtils.getInstance().cancelTag(this);
		super.onDestroy();
	}
	/**
	 * Registered and unregistered through the application context; both calls must be given the
	 * same receiver object.
	 */
	private ScreenBroadcastReceiver mScreenReceiver = ScreenBroadcastReceiver.getInstance();
	/**
	 * Starts true, so the first onResume after onCreate skips the login and push handling.
	 */
	protected boolean isActive=true;
}
