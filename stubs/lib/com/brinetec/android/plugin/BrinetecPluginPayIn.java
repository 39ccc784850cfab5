// Stand-in for the outside card-payment plugin. Card payment is billing, so this stand-in never
// pays: doPay answers, on the main thread, a result whose respCode "0001" with respDesc "支付未完成"
// the app reads as a payment that did not go through (neither "0000" paid, "00A4" in progress nor
// "W101" cancelled).
package com.brinetec.android.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class BrinetecPluginPayIn {
    public static void doPay(Activity activity, Map<String, Object> params, final BrinetecPluginPayCallBack callBack) {
        final JSONObject result = new JSONObject();
        try {
            result.put("respCode", "0001");
            result.put("respDesc", "支付未完成");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.callBack(result.toString(), null, null);
            }
        });
    }
}
