/*
 * Displays an HTML string, passed in the "webDesc" argument, in a WebView with JavaScript enabled
 * and a default WebChromeClient.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.utils.UIUtils;

public class MyWebViewFragment extends BaseFragment {
    private String webDesc;
    private WebView wv_fragment_web_desc;
    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        // The creator must supply arguments; if getArguments() is null this line throws a
        // NullPointerException before any view is built.
        webDesc = getArguments().getString("webDesc");
        View view = UIUtils.inflate(R.layout.fragment_web_view);
        wv_fragment_web_desc = (WebView) view.findViewById(R.id.wv_fragment_web_desc);
        // With a null base URL the WebView loads the string as "about:blank" content, decoded as
        // UTF-8 HTML.
        wv_fragment_web_desc.loadDataWithBaseURL(null, webDesc, "text/html", "utf-8", null);
        wv_fragment_web_desc.getSettings().setJavaScriptEnabled(true);
        wv_fragment_web_desc.setWebChromeClient(new WebChromeClient());
        return view;
    }


}
