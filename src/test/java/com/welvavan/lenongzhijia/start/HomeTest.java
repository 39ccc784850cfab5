package com.welvavan.lenongzhijia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The home tab's banner, notice ticker, notices list, shortcuts and items. */
public class HomeTest extends HomeBase {

    @Test
    public void noticeTickerOpensTheNoticeAndMoreListsAllNotices() {
        openHome();
        assertEquals("春节期间发货安排的公告", text("tv_gonggao"));
        phone.tap("tv_gonggao");
        assertTop("LoadVideoActivity");
        assertEquals("春节期间发货安排的公告", text("base_title"));
        assertTrue(web("wv_content").contains("现货订单暂停发货"));
        phone.back();

        phone.tap("tv_more");
        assertTop("GongGaoActivity");
        assertShows("系统公告", "春节期间发货安排的公告", "湖羊认养一期开售公告", "系统升级维护通知", "2024-01-04");
        phone.tap("系统升级维护通知");
        assertTop("LoadVideoActivity");
        assertTrue(web("wv_content").contains("系统升级维护"));
    }

    @Test
    public void aRecreatedMainScreenShowsOnlyItsTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_find).performClick();
        main.recreate();
        int shown = 0;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) if (f.isVisible()) shown++;
        main.pause().stop().destroy();
        assertEquals(1, shown);
    }

    @Test
    public void bannerOpensItsLink() {
        openHome();
        ViewPager vp = (ViewPager) phone.find("mVp_main");
        View page = null;
        for (int i = 0; i < vp.getChildCount(); i++) {
            if (vp.getChildAt(i).getLeft() == vp.getScrollX()) page = vp.getChildAt(i);
        }
        page.performClick();
        phone.waitMs(100);
        assertTop("LoadWebActivity");
        assertEquals("湖羊认养开启", text("base_title"));
        assertEquals("https://www.farm.example/activity/sheep", web("wv_web"));
    }

    @Test
    public void itemsOpenTheirDetail() {
        openHome();
        phone.tap("山地黑猪认养");
        assertTop("RenyangXiangqingActivity");
        assertEquals("102", phone.top().getIntent().getStringExtra("borrowId"));
        phone.back();
        phone.tap("土鸡蛋 30枚");
        assertTop("XianhuoXiangqingActivity");
        assertEquals("205", phone.top().getIntent().getStringExtra("productId"));
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        openHome();
        String[][] shortcuts = {{"tv_renyanghsangpin", "RenyangActivity"}, {"tv_xianhuo", "XianhuoActivity"},
                {"tv_youhuiquan", "LingquanZhongxinActivity"}, {"shenghuo", "LifeActivity"}};
        for (String[] s : shortcuts) {
            phone.tap(s[0]);
            assertTop(s[1]);
            if (!s[1].equals("LifeActivity")) phone.back();
        }
        // The life page lists its articles, and one opens as text
        assertShows("羊肉怎么炖才不膻", "土鸡蛋和普通鸡蛋的区别", "2024-01-18", "已是最后一条数据");
        phone.tap("羊肉怎么炖才不膻");
        assertTop("LoadVideoActivity");
        assertTrue(web("wv_content").contains("白萝卜"));
    }
}
