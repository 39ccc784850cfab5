/*
 * Static page that sets the platform-introduction layout and title; initData does nothing, so all
 * content comes from the layout resource.
 */
package com.welvavan.lenongzhijia.ui.activity;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;

/**
 * Description:平台介绍
 */
public class PingtaijieshaoActivity extends BaseActivity {
    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_pingtaijieshao);
        base_title.setText("平台介绍");
    }

    @Override
    protected void initData() {

    }
}
