package com.welvavan.lenongzhijia.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Resend countdown on an SMS-code button. While counting the button is disabled, shows the
 * counting background and text colour and reads e.g. "119秒后重新获取"; when done it is enabled
 * again with the normal background and colour and the finish text.
 */
public class MyTimeCountUtil extends CountDownTimer {

    private Activity activity;
    private Button button;
    private int countingBackground;
    private int normalBackground;
    private int countingTextColor;
    private int normalTextColor;
    private String finishText;
    private String contentTextAfter = "";

    public MyTimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, Button button,
                           int countingBackground, int normalBackground, int countingTextColor,
                           int normalTextColor, String finishText) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.button = button;
        this.countingBackground = countingBackground;
        this.normalBackground = normalBackground;
        this.countingTextColor = countingTextColor;
        this.normalTextColor = normalTextColor;
        this.finishText = finishText;
    }

    /** Text shown after the remaining seconds, e.g. "后重新获取". */
    public void setContentTextAfter(String text) {
        this.contentTextAfter = text;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setBackgroundResource(countingBackground);
        button.setTextColor(activity.getResources().getColor(countingTextColor));
        button.setText(millisUntilFinished / 1000 + "秒" + contentTextAfter);
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setBackgroundResource(normalBackground);
        button.setTextColor(activity.getResources().getColor(normalTextColor));
        button.setText(finishText);
    }
}
