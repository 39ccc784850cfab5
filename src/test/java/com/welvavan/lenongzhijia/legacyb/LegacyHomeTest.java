package com.welvavan.lenongzhijia.legacyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.welvavan.lenongzhijia.eventbus.EventBusLoadTwo;

import org.junit.Test;

import backend.Backend;
import de.greenrobot.event.EventBus;

/** The older tab fragments no screen hosts, each on a plain host screen. */
public class LegacyHomeTest extends LegacybTestBase {

    @Test
    public void preorderListLoadsTheGoodsOfItsTypeWhenShown() {
        hostFragment("YugouFragment", "type", "1");
        assertEquals(1, rows("rv_xianhuo"));
        ((FragmentActivity) phone.top()).getSupportFragmentManager().getFragments().get(0).setUserVisibleHint(true);
        phone.settle(true);
        assertEquals(2 + 1, rows("rv_xianhuo"));
        assertTrue(phone.screen().contains("已是最后一条数据"));
    }

    @Test
    public void purchaseRecordsOfAProductLoadWhenAskedAndFold() {
        Backend.Account a = user(0, false);
        order(a, "L101", 2);
        order(user(0, false), "L301", 1);
        hostFragment("Goumaijilu2Fragment", "borrowId", "L101");
        assertEquals(1, rows("rv_product_goumai_list"));
        EventBus.getDefault().post(new EventBusLoadTwo(true));
        phone.settle(true);
        String s = phone.screen();
        assertTrue(s, s.contains(a.phone.substring(0, 3) + "****" + a.phone.substring(7)) && s.contains("3000.00元")
                && s.contains("已是最后一条数据"));
        EventBus.getDefault().post(new EventBusLoadTwo(false));
        assertTrue(phone.find("rv_product_goumai_list").getAnimation() != null);
    }

    @Test
    public void oldHomePagesThroughTheIntroAndTheStoryAndOpensTheShed() {
        hostFragment("PictureHomeFragment");
        tapPage(0);
        assertTrue(phone.screen().startsWith("PingtaijieshaoActivity"));
        phone.back();
        tapPage(1);
        assertTrue(phone.screen().startsWith("MiaobiannogfuActivity"));
        phone.back();
        phone.tap("iv_img_home");
        assertTrue(phone.screen().startsWith("LoginActivity"));
        phone.back();
        user(0, false);
        phone.tap("iv_img_home");
        assertTrue(phone.screen().startsWith("WodeShepengActivity"));
    }

    @Test
    public void oldMinePageShowsTheAccountAndOpensItsScreens() {
        Backend.Account a = user(1234.5, true);
        order(a, "L101", 2);
        order(a, "L102", 1);
        hostFragment("MyPastureFragment");
        assertEquals("1234.50元", text("tv_mypasture_money"));
        assertEquals("3360.00元", text("tv_mypasture_daifanjine"));
        assertEquals("170.00元", text("tv_mypasture_lejishouyi"));
        phone.tap("tv_mypasture_yang");
        assertTrue(phone.screen().contains("湖羊定期宝·三期"));
        phone.back();
        phone.tap("tv_mypasture_tixian");
        assertTrue(phone.screen().startsWith("TixianActivity"));
        phone.back();
        phone.tap("tv_mypasture_shed");
        assertTrue(phone.screen().startsWith("MyShedActivity"));
    }

    @Test
    public void oldMyFarmPageSendsAnUnboundUserToBindACard() {
        user(88, false);
        hostFragment("WodeMuchangFragment");
        assertEquals("88.00元", text("tv_muchang_keyongyue"));
        phone.tap("tv_tixian");
        assertTrue(phone.screen().startsWith("ShimingActivity"));
        phone.back();
        phone.tap("tv_mypasture_dapeng");
        assertTrue(phone.screen().startsWith("WodeDingdanListActivity"));
    }

    /** Shows a page of the old home's pager and taps its image. */
    private void tapPage(int page) {
        ViewPager vp = (ViewPager) phone.find("vp_home");
        vp.setCurrentItem(page, false);
        phone.screen();
        for (int i = 0; i < vp.getChildCount(); i++) {
            if (vp.getChildAt(i).getLeft() == vp.getScrollX()) vp.getChildAt(i).performClick();
        }
        phone.settle(true);
    }
}
