/*
 * Downloads a file from the link in the start intent on a background thread and saves it under the
 * app's external files directory, or its internal files directory when there is none. Progress and
 * the result are shown in one notification that is updated in place. onStartCommand checks the
 * intent, sets up the channel and builder, and starts a thread. That thread calls download and
 * then marks the notification finished or failed before stopping this start. download and the
 * thread use the manager and builder fields to post updates, and each new start replaces both
 * fields.
 */
package com.welvavan.lenongzhijia.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本：从 extra "downLink" 下载安装包到应用的存储目录，进度和结果显示在通知栏里，完成后停止。
 * The notification's title is the string resource in extra "titleId". Like the app's other
 * requests, the download goes to the origin in the system property "server" when it is set.
 */
public class MyUpdateService extends Service {

    /**
     * On API 26 and later, the channel created in onStartCommand and the builder must use the same
     * id, or the notification is not shown.
     */
    private static final String CHANNEL_ID = "update";
    /**
     * Every notify call uses this one id, so each call replaces the same notification instead of
     * adding another.
     */
    private static final int NOTIFY_ID = 100;

    private NotificationManager manager;
    private NotificationCompat.Builder builder;

    @Override
    public IBinder onBind(Intent intent) {
        // The service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Without a link there is nothing to fetch. stopSelf(startId) stops the service only if no
        // later start has arrived since.
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra("downLink"))) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String downLink = intent.getStringExtra("downLink");
        // 0 means no title resource was passed, and the title then falls back to the default text.
        int titleId = intent.getIntExtra("titleId", 0);
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Low importance keeps the repeated progress updates
        // silent.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新",
                    NotificationManager.IMPORTANCE_LOW));
        }
        // The bar starts determinate at 0 of 100. Ongoing keeps the notification from being swiped
        // away while the download runs.
        builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(titleId != 0 ? getString(titleId) : "版本更新")
                .setContentText("正在下载 0%")
                .setProgress(100, 0, false)
                .setOngoing(true);
        manager.notify(NOTIFY_ID, builder.build());

        // The OkHttp call blocks, so it runs off the main thread and onStartCommand returns at
        // once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any exception from download, such as a bad URL, an HTTP error status or an I/O
                // failure, ends in the failure text. Either way the notification is finalised
                // below.
                try {
                    File file = download(downLink);
                    builder.setContentText("下载完成：" + file.getAbsolutePath());
                } catch (Exception e) {
                    builder.setContentText("下载失败");
                }
                // A max and progress of 0 remove the bar, and setOngoing(false) makes the
                // notification dismissible on both success and failure.
                builder.setProgress(0, 0, false).setOngoing(false)
                        .setSmallIcon(android.R.drawable.stat_sys_download_done);
                manager.notify(NOTIFY_ID, builder.build());
                // Stops only for this start id, so a later start that is still downloading keeps
                // the service alive.
                stopSelf(startId);
            }
        }).start();
        // If the process is killed, the system does not restart the service, so the download is
        // not resumed.
        return START_NOT_STICKY;
    }

    private File download(String link) throws Exception {
        // HttpUrl.get throws IllegalArgumentException for a link that is not an http or https URL,
        // and run reports that as a failure.
        HttpUrl url = HttpUrl.get(link);
        String server = System.getProperty("server");
        if (!TextUtils.isEmpty(server)) {
            HttpUrl origin = HttpUrl.get(server);
            url = url.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
        }
        // getExternalFilesDir returns null when shared storage is unavailable.
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        // The name is the last path segment, and getName keeps only the part after any separator.
        // A link ending in "/" has an empty last segment.
        String name = new File(url.pathSegments().get(url.pathSize() - 1)).getName();
        // An empty name, "." or ".." would point at the directory itself or its parent, so those
        // use update.apk. An existing file with the same name is overwritten.
        File file = new File(dir, TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name) ? "update.apk" : name);
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            // A non-2xx status throws, and the outer finally still closes the response.
            if (!response.isSuccessful()) {
                throw new Exception("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length. Then no progress is posted and
            // the bar stays at 0% until the download ends.
            long total = response.body().contentLength();
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                int lastPercent = 0;
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        // The percentage is computed in long arithmetic, so 5,000,000 of
                        // 20,000,000 bytes gives 25. A notification is posted only when the value
                        // rises, which means at most about 100 updates however many chunks arrive.
                        int percent = (int) (done * 100 / total);
                        if (percent > lastPercent) {
                            lastPercent = percent;
                            builder.setProgress(100, percent, false).setContentText("正在下载 " + percent + "%");
                            manager.notify(NOTIFY_ID, builder.build());
                        }
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            // The response is closed on every path, including the HTTP-error throw, which releases
            // the connection.
            response.close();
        }
        return file;
    }
}
