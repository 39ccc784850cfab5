/*
 * Shows a static explanation screen: it sets only its layout and title, and initData loads
 * nothing.
 */
package com.welvavan.lenongzhijia.ui.activity;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;

public class ShouyiShuomingActivity extends BaseActivity {
    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_shouyi_shuoming);
        base_title.setText("种养销售说明");
    }

    @Override
    protected void initData() {

    }
}
