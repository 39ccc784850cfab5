package com.welvavan.lenongzhijia.legacyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.welvavan.lenongzhijia.eventbus.EventBusLoadTwo;

import org.junit.Test;

import backend.Backend;
import de.greenrobot.event.EventBus;

/** Job 6: the older tab fragments no screen hosts, each on a plain host screen. */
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
}
