package com.welvavan.lenongzhijia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.welvavan.lenongzhijia.eventbus.EventBusMain;
import com.welvavan.lenongzhijia.utils.SPUtils;

import org.junit.Test;

import de.greenrobot.event.EventBus;

/** The first start goes through the guide, later ones count down on the splash. */
public class StartTest extends HomeBase {

    @Test
    public void firstStartGoesThroughTheGuideToAHomeListingTheSeededItemsAndGoods() {
        phone.launch();
        phone.waitMs(1000);
        assertTop("GuideActivity");
        phone.tap("立即体验");
        assertTop("MainActivity");
        assertTrue(SPUtils.getBoolean(phone.app, "isFirst"));
        // the three newest adoption items and the hot goods
        assertShows("湖羊认养·一期", "山地黑猪认养", "散养土鸡蛋认养", "羊后腿肉 2斤装", "￥128.00", "黑猪五花肉 2斤装", "土鸡蛋 30枚");
        assertFalse(phone.screen().contains("羊排 1斤装"));
    }

    @Test
    public void laterStartCountsDownAndSkipLeadsHome() {
        SPUtils.setBoolean(phone.app, "isFirst", true);
        phone.launch();
        phone.waitMs(1500);
        assertTop("SplashActivity");
        assertEquals("跳过  4s", text("tv_time"));
        phone.tap("tv_time");
        phone.waitMs(200);
        assertTop("MainActivity");
    }

    @Test
    public void laterStartWithoutSkipReachesHomeAfterTheCountdown() {
        SPUtils.setBoolean(phone.app, "isFirst", true);
        phone.launch();
        phone.waitMs(5000);
        assertTop("SplashActivity");
        phone.waitMs(1200);
        assertTop("MainActivity");
    }

    @Test
    public void tappingTheSplashImageOpensItsLinkOverTheHome() {
        SPUtils.setBoolean(phone.app, "isFirst", true);
        SPUtils.setString(phone.app, "alllink", backend.origin() + "/");
        phone.launch();
        phone.tap("iv_splash");
        phone.waitMs(1200);
        assertTop("LoadWebActivity");
        assertEquals("春季认养季", text("base_title"));
        assertEquals("https://www.farm.example/activity/spring", web("wv_web"));
        phone.back();
        assertTop("MainActivity");
    }

    @Test
    public void loggedOutUsersAreSentToLoginFromTheCartAndMineTabs() {
        openHome();
        for (String tab : new String[]{"rb_shopcar", "rb_mine"}) {
            phone.tap(tab);
            assertTop("LoginActivity");
            phone.back();
            assertTop("MainActivity");
            assertTrue(((RadioButton) phone.find("rb_home")).isChecked());
            assertFalse(((RadioButton) phone.find(tab)).isChecked());
        }
        // once logged in, the user gets the tab that asked for the login
        phone.tap("rb_mine");
        phone.type("et_login_phone", "13800000000").type("et_login_psw", "abc123456").tap("tv_login");
        assertTop("MainActivity");
        assertTrue(((RadioButton) phone.find("rb_mine")).isChecked());
    }

    @Test
    public void eventBusMainSwitchesTheTab() {
        signedInUser(phone, "abc123456");
        openHome();
        EventBus.getDefault().post(new EventBusMain(2));
        phone.waitMs(100);
        assertTrue(((RadioButton) phone.find("rb_shopcar")).isChecked());
        EventBus.getDefault().post(new EventBusMain(1));
        phone.waitMs(100);
        assertTrue(((RadioButton) phone.find("rb_find")).isChecked());
        assertTrue(phone.find("slmlv_active") != null);
        EventBus.getDefault().post(new EventBusMain(0));
        phone.waitMs(100);
        assertTrue(((RadioButton) phone.find("rb_home")).isChecked());
        assertShows("湖羊认养·一期");
    }
}
