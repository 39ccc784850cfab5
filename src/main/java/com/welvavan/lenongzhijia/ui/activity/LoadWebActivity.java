/*
 * Opens the page given by the "link" extra in an in-app WebView with JavaScript on, under the
 * title taken from the "title" extra.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;

/**
 * 网页：标题取 extra "title"，加载 extra "link"。
 */
public class LoadWebActivity extends BaseActivity {

    private WebView wv_web;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_load_web);
        base_title.setText(getIntent().getStringExtra("title"));
        wv_web = (WebView) findViewById(R.id.wv_web);
    }

    @Override
    protected void initData() {
        // JavaScript is turned on before loadUrl, so scripts on the first page loaded can run.
        wv_web.getSettings().setJavaScriptEnabled(true);
        // 链接在本页内打开
        wv_web.setWebViewClient(new WebViewClient());
        wv_web.loadUrl(getIntent().getStringExtra("link"));
    }
}
