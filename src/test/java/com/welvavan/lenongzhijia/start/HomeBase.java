package com.welvavan.lenongzhijia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.welvavan.lenongzhijia.AppTest;
import com.welvavan.lenongzhijia.utils.SPUtils;

/** Shared steps of the start area's tests: a later start up to the home tab, and reading views. */
abstract class HomeBase extends AppTest {

    /** A start after the first: the splash's 跳过 leads to the home tab; the update offer is closed. */
    void openHome() {
        SPUtils.setBoolean(phone.app, "isFirst", true);
        phone.launch();
        phone.tap("tv_time");
        phone.waitMs(1000);
        assertTop("MainActivity");
        if (phone.screen().contains("更新提醒")) phone.tap("取消");
    }

    String text(String id) {
        View v = phone.find(id);
        assertTrue("no view " + id + " in\n" + phone.screen(), v != null);
        return ((TextView) v).getText().toString();
    }

    void assertTop(String activity) {
        assertEquals(phone.screen(), activity, phone.top().getClass().getSimpleName());
    }

    void assertShows(String... texts) {
        String s = phone.screen();
        for (String t : texts) assertTrue("\"" + t + "\" not shown in\n" + s, s.contains(t));
    }

    /** The HTML a LoadVideoActivity shows, or the address a LoadWebActivity loaded. */
    String web(String id) {
        WebView w = (WebView) phone.find(id);
        return w.getId() == com.welvavan.lenongzhijia.R.id.wv_web ? shadowOf(w).getLastLoadedUrl()
                : shadowOf(w).getLastLoadDataWithBaseURL().data;
    }
}
