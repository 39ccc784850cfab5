package com.welvavan.lenongzhijia.raise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;

/** Browsing by category with paging, the detail with its tabs and the presale countdown. */
public class RaiseBrowseTest extends RaiseTestBase {

    @Test
    public void tabsListByKindAndScrollingLoadsTheNextPage() {
        // 12 more pig items: the pig tab then has two pages of 10
        for (int i = 0; i < 12; i++) {
            JsonObject o = item("102").deepCopy();
            o.addProperty("id", "9" + i);
            o.addProperty("borrowTitle", "黑猪" + i + "号");
            backend.seed.getAsJsonArray("raise").add(o);
        }
        openHome();
        phone.tap("tv_renyanghsangpin");
        String all = phone.screen();
        assertTrue(all, all.startsWith("RenyangActivity"));
        assertTrue(all, all.contains("湖羊认养·一期"));

        phone.tap("猪产品");
        String pig = phone.screen();
        assertTrue(pig, pig.contains("山地黑猪认养"));
        assertFalse(pig, pig.contains("湖羊认养·一期"));
        RecyclerView rv = (RecyclerView) phone.find("rv_renyang");
        int firstPage = rv.getAdapter().getItemCount();
        assertEquals(11, firstPage); // 10 rows and the footer

        for (int i = 0; i < 4 && rv.getAdapter().getItemCount() == firstPage; i++) swipeUp(rv);
        assertTrue(phone.screen(), rv.getAdapter().getItemCount() > firstPage);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        assertTrue(phone.screen().contains("已是最后一条数据"));
    }

    /** A finger drawn up the list and let go, as a user scrolls it. */
    private void swipeUp(View v) {
        long t0 = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        for (int k = 0; k <= 10; k++) {
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t0, t0 + k * 10, action, x, v.getHeight() * (0.9f - 0.08f * k), 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        phone.waitMs(1500);
    }

    @Test
    public void aRowOpensTheDetailWithItsTwoTabs() {
        phone.start("RenyangActivity");
        phone.tap("湖羊认养·一期");
        String s = phone.screen();
        assertTrue(s, s.startsWith("RenyangXiangqingActivity"));
        assertTrue(s, s.contains("周期：6个月"));
        assertTrue(s, s.contains("商品详情") && s.contains("牧场介绍"));
        assertEquals("立即认养", text("tv_buy_now"));
        phone.tap("tv_shouyi_shuoming");
        assertTrue(phone.screen().startsWith("ShouyiShuomingActivity"));
    }

    @Test
    public void presaleCountsDownAndOpensWhenTheTimeIsUp() throws Exception {
        item("105").addProperty("countdown", 2);
        phone.start("RenyangXiangqingActivity", extras("borrowId", "105"));
        phone.waitMs(1000);
        assertTrue(text("tv_buy_now"), text("tv_buy_now").startsWith("倒计时："));
        Thread.sleep(2200); // the sale opens on the server's clock
        phone.waitMs(3000);
        assertEquals("立即认养", text("tv_buy_now"));
    }
}
