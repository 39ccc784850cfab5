/*
 * Collects a new gesture password on a non-verifying grid, with all the logic in
 * onGestureCodeInput. The first valid pattern waits in mFirstPassword. A matching second one is
 * saved to preferences and ends the screen, while a different second one sends the user back to
 * the first step. Patterns of fewer than four points are rejected at either step without changing
 * the step.
 */
package com.welvavan.lenongzhijia.shoushi;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;

/**
 * 手势密码设置界面
 * <p>
 * The pattern is drawn twice; when both match it is stored under "shoushipsw" and the screen
 * closes with RESULT_OK (SettingShouShiActivity starts it with request code 5).
 */
public class GestureEditActivity extends BaseActivity {

    private TextView mTextTip;
    private FrameLayout mGestureContainer;
    private GestureContentView mGestureContentView;

    /**
     * The first pattern, null until it has been drawn.
     */
    private String mFirstPassword;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_gesture_edit);
        base_title.setText("设置手势密码");

        mTextTip = (TextView) findViewById(R.id.text_tip);
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);

        // With isVerify false the grid never calls checkedSuccess or checkedFail, so those stay
        // empty.
        mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {
            @Override
            public void onGestureCodeInput(String inputCode) {
                // The length check runs before the step logic, so a short second attempt leaves
                // mFirstPassword set and the user stays on the second step.
                if (!isInputPassValidate(inputCode)) {
                    mTextTip.setTextColor(Color.RED);
                    mTextTip.setText("最少链接4个点, 请重新输入");
                    mGestureContentView.clearDrawlineState(0L);
                    return;
                }
                if (mFirstPassword == null) {
                    mFirstPassword = inputCode;
                    mTextTip.setTextColor(Color.BLACK);
                    mTextTip.setText("请再次绘制手势密码");
                    // The grid is cleared at once so the second drawing starts empty.
                    mGestureContentView.clearDrawlineState(0L);
                } else if (inputCode.equals(mFirstPassword)) {
                    // Saved as the digit string the grid builds, such as "12369".
                    SPUtils.setString(GestureEditActivity.this, "shoushipsw", inputCode);
                    mGestureContentView.clearDrawlineState(0L);
                    ShowToast.show("手势密码设置成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // 与第一次不一致，重新开始
                    mFirstPassword = null;
                    // Because mFirstPassword was reset, the next valid pattern counts as a new
                    // first drawing.
                    mTextTip.setTextColor(Color.RED);
                    mTextTip.setText("与上一次绘制不一致，请重新绘制");
                    mTextTip.startAnimation(AnimationUtils.loadAnimation(GestureEditActivity.this, R.anim.shake));
                    // The mismatched pattern shows in red for 1.3 s, and a new touch clears it
                    // sooner.
                    mGestureContentView.clearDrawlineState(1300L);
                }
            }

            @Override
            public void checkedSuccess() {
            }

            @Override
            public void checkedFail() {
            }
        });
        mGestureContentView.setParentView(mGestureContainer);
    }

    private boolean isInputPassValidate(String inputPassword) {
        // Each point adds one digit, so the length is the point count: "123" is rejected and
        // "1235" accepted.
        return !TextUtils.isEmpty(inputPassword) && inputPassword.length() >= 4;
    }

    @Override
    protected void initData() {

    }
}
