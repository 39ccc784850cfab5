package com.welvavan.lenongzhijia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.welvavan.lenongzhijia.utils.SPUtils;

import org.junit.Test;

import java.util.Collections;

/** L1: an opened push is kept and shown once, on the next start or on return from the background. */
public class PushTest extends HomeBase {

    @Test
    public void pushIsOpenedOnceOnTheNextStart() {
        SPUtils.setBoolean(phone.app, "isFirst", true);
        phone.push("春季认养节", "https://www.farm.example/activity/spring");
        assertTrue(SPUtils.getBoolean(phone.app, "haveTuisong"));

        phone.launch();
        phone.tap("tv_time");
        phone.waitMs(1000);
        assertTop("LoadWebActivity");
        assertEquals("春季认养节", text("base_title"));
        assertEquals("https://www.farm.example/activity/spring", web("wv_web"));
        assertFalse(SPUtils.getBoolean(phone.app, "haveTuisong"));

        phone.launch();
        phone.tap("tv_time");
        phone.waitMs(1000);
        assertTop("MainActivity");
    }

    @Test
    public void pushIsOpenedWhenTheAppComesBackFromTheBackground() {
        openHome();
        ActivityManager am = (ActivityManager) phone.app.getSystemService(Context.ACTIVITY_SERVICE);
        // the user leaves the app (another app comes up over it) and a push is opened meanwhile
        shadowOf(am).setProcesses(Collections.singletonList(process(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)));
        phone.start("GongGaoActivity");
        phone.push("农场开放日", "https://www.farm.example/activity/openday");
        shadowOf(am).setProcesses(Collections.singletonList(process(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)));
        phone.back();
        assertTop("LoadWebActivity");
        assertEquals("农场开放日", text("base_title"));
        assertEquals("https://www.farm.example/activity/openday", web("wv_web"));
        assertFalse(SPUtils.getBoolean(phone.app, "haveTuisong"));

        // once only: the next return shows the home again
        phone.back();
        shadowOf(am).setProcesses(Collections.singletonList(process(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)));
        phone.start("GongGaoActivity");
        shadowOf(am).setProcesses(Collections.singletonList(process(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)));
        phone.back();
        assertTop("MainActivity");
    }

    private ActivityManager.RunningAppProcessInfo process(int importance) {
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo();
        p.processName = phone.app.getPackageName();
        p.pid = android.os.Process.myPid();
        p.importance = importance;
        return p;
    }
}
