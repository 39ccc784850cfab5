/*
 * Shows the phone-setting screen with its layout and title only; initData loads nothing.
 */
package com.welvavan.lenongzhijia.ui.activity;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;

/**
 * 设置手机
 */

public class SettingPhoneActivity extends BaseActivity{

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_setting_phone);
        base_title.setText("设置手机");

    }

    @Override
    protected void initData() {

    }
}
