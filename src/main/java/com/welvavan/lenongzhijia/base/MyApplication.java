package com.welvavan.lenongzhijia.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welvavan.lenongzhijia.R;

/**
 * The Application class: keeps the app context and a main-thread Handler for UIUtils. The app
 * theme is set on it too, so views inflated on the app context (UIUtils.inflate) get it.
 */
public class MyApplication extends Application {

    private static Context context;
    private static Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        setTheme(R.style.AppTheme);
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getHandler() {
        return handler;
    }
}
