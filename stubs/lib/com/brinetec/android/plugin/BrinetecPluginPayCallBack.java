// Stand-in for the outside card-payment plugin: how the plugin answers a payment. errCode and
// errMsg are set when the plugin itself failed; otherwise result is a JSON with respCode/respDesc.
package com.brinetec.android.plugin;

public interface BrinetecPluginPayCallBack {
    void callBack(String result, String errCode, String errMsg);
}
