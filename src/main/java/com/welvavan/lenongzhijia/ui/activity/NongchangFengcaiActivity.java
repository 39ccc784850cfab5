/*
 * Shows the farm showcase screen: initView sets its layout and title, and initData does nothing
 * further.
 */
package com.welvavan.lenongzhijia.ui.activity;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;

/**
 * Description:农场风采
 */
public class NongchangFengcaiActivity extends BaseActivity {
    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_nongchang_fengcai);
        base_title.setText("农场风采");
    }

    @Override
    protected void initData() {

    }
}
