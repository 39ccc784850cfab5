/*
 * Shows a title and an HTML body, both passed as intent extras; the body is rendered in a WebView
 * from the string, not fetched from a URL.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.webkit.WebView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;

/**
 * 图文详情：标题取 extra "title"，正文是 extra "descrition" 里的 HTML。
 */
public class LoadVideoActivity extends BaseActivity {

    private WebView wv_content;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_load_video);
        base_title.setText(getIntent().getStringExtra("title"));
        wv_content = (WebView) findViewById(R.id.wv_content);
    }

    @Override
    protected void initData() {
        // With a null base URL the HTML is loaded straight from the string, and the MIME type and
        // encoding make the WebView render it as UTF-8 HTML.
        wv_content.loadDataWithBaseURL(null, getIntent().getStringExtra("descrition"), "text/html", "utf-8", null);
    }
}
