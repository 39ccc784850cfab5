/*
 * Stores a tapped push notification's title and link in preferences, behind the "haveTuisong"
 * flag, so a later screen can open it. Other actions and unparsable extras are ignored.
 */
package com.welvavan.lenongzhijia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.welvavan.lenongzhijia.bean.TuisongBean;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.google.gson.Gson;

/**
 * 推送：用户点开推送通知时，记下标题和链接（附加字段 JSON 里的 "link"），
 * SplashActivity 或 BaseActivity.onResume 再用 LoadWebActivity 打开它。
 */
public class TuisongReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Only the notification-opened action counts. A missing extras bundle also ends here,
        // since both the extras and the title are read from it.
        if (!JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction()) || bundle == null) {
            return;
        }
        TuisongBean tuisongBean;
        try {
            // Malformed extras JSON makes Gson throw, and the catch drops the push; null or empty
            // extras give a null bean, handled below.
            tuisongBean = new Gson().fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), TuisongBean.class);
        } catch (Exception e) {
            return;
        }
        if (tuisongBean == null) {
            return;
        }
        SPUtils.setBoolean(context, "haveTuisong", true);
        SPUtils.setString(context, "tuisongneirong", tuisongBean.link);
        SPUtils.setString(context, "tuisongbiaoti", bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
    }
}
