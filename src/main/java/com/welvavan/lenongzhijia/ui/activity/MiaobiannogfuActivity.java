/*
 * Static page that sets the farmer-story layout and title; initData does nothing, so all content
 * comes from the layout resource.
 */
package com.welvavan.lenongzhijia.ui.activity;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;

/**
 * Description:农夫的故事
 */
public class MiaobiannogfuActivity extends BaseActivity {
    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_miaobiannogfu);
        base_title.setText("农夫的故事");
    }

    @Override
    protected void initData() {

    }
}
