package com.welvavan.lenongzhijia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvavan.lenongzhijia.utils.MyDebug;

/**
 * One shared receiver for screen on, screen off and unlock (registered on the app context by the
 * first BaseActivity, and unregistered when the last one is destroyed). It keeps the last screen
 * state, and when the screen comes on it sends the app's own "lnzjkaiping", on which each
 * BaseActivity refreshes the server key.
 */
public class ScreenBroadcastReceiver extends BroadcastReceiver {

    private static ScreenBroadcastReceiver instance;
    private String lastAction;

    public static ScreenBroadcastReceiver getInstance() {
        if (instance == null) {
            instance = new ScreenBroadcastReceiver();
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        lastAction = intent.getAction();
        MyDebug.show("screen", lastAction);
        if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
            context.sendBroadcast(new Intent("lnzjkaiping"));
        }
    }
}
