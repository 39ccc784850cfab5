package com.welvavan.lenongzhijia.utils;

import android.util.Log;

/**
 * Debug log. A null message (e.g. an exception without one) is logged as "null".
 */
public class MyDebug {

    public static void show(String tag, String msg) {
        Log.i("" + tag, "" + msg);
    }
}
