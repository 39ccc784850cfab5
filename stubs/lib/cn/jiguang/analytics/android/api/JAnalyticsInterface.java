// Stand-in for the outside analytics SDK (JAnalytics): page start and end are only written to the
// log, nothing is sent.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {
    public static void onPageStart(Context context, String page) {
        Log.i("JAnalytics", "page start: " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.i("JAnalytics", "page end: " + page);
    }
}
