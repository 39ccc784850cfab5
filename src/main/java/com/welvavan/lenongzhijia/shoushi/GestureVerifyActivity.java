/*
 * Screen that checks the saved gesture password before the user may continue. onCreate reads the
 * intent extras, builds the views and a GestureContentView given the stored 'shoushipsw' value,
 * and shows a masked phone number. The view reports back through three callbacks:
 * onGestureCodeInput sets isTemp from a length check, checkedSuccess closes the screen and
 * restores the attempt counter, and checkedFail either warns about too few points or uses up one
 * of the attempts persisted under 'timeshoushi'. Running out of attempts, or tapping the forget
 * link, clears the gesture and login data and sends the user to login.
 */
package com.welvavan.lenongzhijia.shoushi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.eventbus.EventBusMain;
import com.welvavan.lenongzhijia.ui.activity.LoginActivity;
import com.welvavan.lenongzhijia.ui.activity.MainActivity;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.UIUtils;

import de.greenrobot.event.EventBus;

/**
 * 手势密码验证界面
 */
public class GestureVerifyActivity extends BaseActivity implements OnClickListener {

	private RelativeLayout mTopLayout;
	private TextView mTextTitle;
	private TextView mTextCancel;
	private ImageView mImgUserLogo;
	private TextView mTextPhoneNumber;
	private TextView mTextTip;
	private FrameLayout mGestureContainer;
	private GestureContentView mGestureContentView;
	private TextView mTextForget;

	/**
	 * 5次机会
	 */
	private long mExitTime = SPUtils.getLong(UIUtils.getContext(), "timeshoushi", 5);

	/**
	 * true: 输入有效 false: 连接的点少于4个
	 */
	private boolean isTemp = true;

	private String mParamPhoneNumber; //电话号码
	private int mParamIntentCode;
	public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
	public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";

	private String myInputCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_verify);

		ObtainExtraData();
		setUpViews();
		setUpListeners();

		myinitData();

		// Raises the inherited shoushi counter; onDestroy lowers it again.
		shoushi++;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {

	}


	private void ObtainExtraData() {
		mParamPhoneNumber = getIntent().getStringExtra(PARAM_PHONE_NUMBER);

		mParamIntentCode = getIntent().getIntExtra(PARAM_INTENT_CODE, 0);
	}

	private void setUpViews() {

		mTopLayout = (RelativeLayout) findViewById(R.id.top_layout);
		mTextTitle = (TextView) findViewById(R.id.text_title);
		mTextCancel = (TextView) findViewById(R.id.text_cancel);
		mImgUserLogo = (ImageView) findViewById(R.id.user_logo);
		mTextPhoneNumber = (TextView) findViewById(R.id.text_phone_number);
		mTextTip = (TextView) findViewById(R.id.text_tip);
		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);

		mTextForget = (TextView) findViewById(R.id.text_forget_gesture);

		// 初始化一个显示各个点的viewGroup
		mGestureContentView = new GestureContentView (this, true,  SPUtils.getString(this,"shoushipsw"), new GestureDrawline.GestureCallBack() {

			@Override
			public void onGestureCodeInput(String inputCode) {

				if (!isInputPassValidate(inputCode)) {
					mTextTip.setVisibility(View.VISIBLE);
					mTextTip.setTextColor(Color.RED);
					mTextTip.setText("最少链接4个点, 请重新输入");

					isTemp = false;
				} else {
					isTemp = true;
				}

				return;
			}

			@Override
			public void checkedSuccess() {
				mGestureContentView.clearDrawlineState(0L);

				GestureVerifyActivity.this.finish();


				// Restores the full five attempts after a correct gesture.
				SPUtils.setLong(GestureVerifyActivity.this,"timeshoushi",5);
			}

			@Override
			public void checkedFail() {

				// isTemp comes from the length check in onGestureCodeInput, so a too-short gesture
				// only gets a warning and costs no attempt.
				if(!isTemp){
					mTextTip.setVisibility(View.VISIBLE);
					mTextTip.setTextColor(Color.RED);
					mTextTip.setText("最少链接4个点, 请重新输入");
					mGestureContentView.clearDrawlineState(0L);
				}else {
					// mExitTime starts from the persisted 'timeshoushi' value (5 if unset) and is
					// saved after each miss, so the count survives reopening this screen. Example:
					// with 2 left, a miss leaves 1 and shows that count; the next miss reaches 0
					// and ends the session.
					mExitTime--;
					SPUtils.setLong(GestureVerifyActivity.this,"timeshoushi",mExitTime);

					if (mExitTime == 0) {
						ShowToast.show("请重新登录");
						// Resets to 5 before logging out so the next verification starts with full
						// attempts.
						SPUtils.setLong(GestureVerifyActivity.this, "timeshoushi", 5);

						cleanUserMsg();

					} else {
						// 输入错误，设置剩余尝试次数，并把状态设置为错误状态，并显示
						mGestureContentView.clearDrawlineState(1300L);
						mTextTip.setVisibility(View.VISIBLE);
						mTextTip.setTextColor(Color.RED);
						mTextTip.setText("密码错误,你还有" + mExitTime +"机会");

						//输入错误后执行动画
						Animation shakeAnimation = AnimationUtils.loadAnimation(GestureVerifyActivity.this, R.anim.shake);
						mTextTip.startAnimation(shakeAnimation);
					}
				}

			}
		});

		// 设置手势解锁显示到哪个布局里面
		mGestureContentView.setParentView(mGestureContainer);
	}

	/**
	 * Rejects null, empty or shorter-than-4 codes: '123' fails and '1234' passes.
	 */
	private boolean isInputPassValidate(String inputPassword) {
		if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {

			return false;
		}

		return true;
	}

	private void setUpListeners() {
		mTextCancel.setOnClickListener(this);
		mTextForget.setOnClickListener(this);
	}

	/**
	 * 实例化data
	 */
	private void myinitData() {
	     mTextPhoneNumber.setText("" + getProtectedMobile());
   }

	/**
	 * Masks the middle of the saved number: '13812345678' becomes '138****5678'. A number under 11
	 * characters gives an empty string, and any characters past the eleventh are dropped.
	 */
	private String getProtectedMobile() {

		String mobilePhone = SPUtils.getString(this,"user_phone");

		if (TextUtils.isEmpty(mobilePhone) || mobilePhone.length() < 11) {
			return "";
		}

		StringBuilder buffer = new StringBuilder();
		buffer.append(mobilePhone.subSequence(0, 3)).append("****")
				.append(mobilePhone.subSequence(7, 11));

		return buffer.toString();
	}

	/**
	 * 退回登录界面
	 */
	private void cleanUserMsg(){
		  /**
		   * 手势密码清除
		   */
		   SPUtils.setString(this,"shoushipsw", "");

		   SPUtils.setLong(this,"timeshoushi",5);

		   cleanMessage();

		   // MainActivity is started before LoginActivity so the login screen sits on top of it;
		   // this screen then finishes.
		   Intent noLogin = new Intent(this, MainActivity.class);
		   startActivity(noLogin);

		   Intent denglu = new Intent(this,LoginActivity.class);
		   startActivity(denglu);

		   this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.text_cancel:
				this.finish();
				break;

			case R.id.text_forget_gesture:

				cleanUserMsg();
				break;


			default:
				break;
		}

	}

	/**
	 * 清理用户信息
	 */
	private void cleanMessage(){
		// Posts EventBusMain(0) on the default bus before clearing the stored login fields.
		EventBus.getDefault().post(new EventBusMain(0));

		SPUtils.setString(this,"user_phone", null);
		SPUtils.setString(this,"user_id", null);
		SPUtils.setBoolean(this,"islogin", false);
		SPUtils.setString(this, "isAuth", "0");
	}

	/**
	 * 屏蔽返回按钮
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onDestroy() {
		shoushi--;
		super.onDestroy();
	}
}
