package com.welvavan.lenongzhijia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.welvavan.lenongzhijia.utils.SPUtils;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The update check when the home tab starts, and the download it leads to. */
public class UpdateTest extends HomeBase {

    @Test
    public void newerVersionIsOfferedAndItsDownloadIsNotified() throws Exception {
        SPUtils.setBoolean(phone.app, "isFirst", true);
        phone.launch();
        phone.tap("tv_time");
        phone.waitMs(1000);
        assertShows("更新提醒", "新增种植类认养", "取消");
        phone.tap("更新");
        assertFalse(phone.screen().contains("更新提醒"));

        File dir = phone.app.getExternalFilesDir(null) != null ? phone.app.getExternalFilesDir(null) : phone.app.getFilesDir();
        File apk = new File(dir, "app.apk");
        NotificationManager nm = (NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE);
        String text = null;
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            List<Notification> ns = shadowOf(nm).getAllNotifications();
            text = ns.isEmpty() ? null : ns.get(0).extras.getString(Notification.EXTRA_TEXT);
            if (text != null && !text.startsWith("正在下载")) break;
        }
        assertEquals("下载完成：" + apk.getAbsolutePath(), text);
        assertEquals("农场", shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("update package 2.0\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void sameVersionOffersNothing() {
        backend.seed.getAsJsonObject("version").addProperty("versioncode", 1);
        SPUtils.setBoolean(phone.app, "isFirst", true);
        phone.launch();
        phone.tap("tv_time");
        phone.waitMs(1000);
        assertTop("MainActivity");
        assertFalse(phone.screen().contains("更新提醒"));
    }

    @Test
    public void aFailedDownloadIsNotified() throws Exception {
        backend.seed.getAsJsonObject("version").addProperty("downloadurl", "https://www.agri-portal.example/api/download/missing.apk");
        SPUtils.setBoolean(phone.app, "isFirst", true);
        phone.launch();
        phone.tap("tv_time");
        phone.waitMs(1000);
        phone.tap("更新");
        NotificationManager nm = (NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE);
        String text = null;
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            List<Notification> ns = shadowOf(nm).getAllNotifications();
            text = ns.isEmpty() ? null : ns.get(0).extras.getString(Notification.EXTRA_TEXT);
            if (text != null && !text.startsWith("正在下载")) break;
        }
        assertEquals("下载失败", text);
    }
}
