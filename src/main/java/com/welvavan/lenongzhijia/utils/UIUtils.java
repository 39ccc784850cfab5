package com.welvavan.lenongzhijia.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.welvavan.lenongzhijia.base.MyApplication;

/**
 * UI helpers backed by the Application class: the app context, the main-thread handler,
 * inflating and unit conversion.
 */
public class UIUtils {

    public static Context getContext() {
        return MyApplication.getContext();
    }

    public static Handler getHandler() {
        return MyApplication.getHandler();
    }

    /** Runs the task at once when called on the main thread, otherwise posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            getHandler().post(task);
        }
    }

    /** Same as runOnUiThread, for tasks coming from worker threads. */
    public static void postTaskSafely(Runnable task) {
        runOnUiThread(task);
    }

    public static View inflate(int layoutId) {
        return View.inflate(getContext(), layoutId, null);
    }

    public static int dip2px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }
}
