package com.welvavan.lenongzhijia.legacyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import backend.Backend;

/** The older farm screens: my shed by tab, sheds and ear tags, purchase records per animal, orders, activities. */
public class LegacyShedTest extends LegacybTestBase {

    @Test
    public void myShedShowsEachPurchaseUnderItsTab() {
        Backend.Account a = user(0, false);
        order(a, "L101", 2);
        Map<String, Object> done = order(a, "L102", 1);
        phone.start("WodeShepengActivity");
        String s = phone.screen();
        assertTrue(s, s.contains("湖羊定期宝·三期") && s.contains("开始时间：待入栏") && s.contains("数量:2")
                && !s.contains("湖羊定期宝·二期"));
        phone.tap("rb_goumai_yishouyi");
        s = phone.screen();
        assertTrue(s, s.contains("湖羊定期宝·二期") && s.contains("预计收益：170.00元"));
        phone.tap("tv_chankanhetong");
        s = phone.screen();
        assertTrue(s, s.startsWith("LoadWebActivity") && s.contains("borrowId=L102&investId=" + done.get("investId")));
    }

    @Test
    public void shedListsEachAnimalAndItsEarTag() {
        Backend.Account a = user(0, false);
        Map<String, Object> o = order(a, "L101", 2);
        order(a, "L103", 1);
        phone.start("MyShedActivity");
        String s = phone.screen();
        String tag = "ET" + o.get("investId") + "02";
        assertTrue(s, s.contains("耳标 " + tag) && !s.contains("湖羊定期宝·一期"));
        phone.tap("耳标 " + tag);
        s = phone.screen();
        assertTrue(s, s.startsWith("EarTagActivity") && s.contains(tag) && s.contains("湖羊") && s.contains("正常")
                && s.contains("湖州湖羊牧场") && s.contains("2号羊舍") && s.contains("待生成"));
        phone.tap("待生成");
        assertTrue(phone.screen().startsWith("EarTagActivity"));
    }

    @Test
    public void anAnimalTakenOutLinksItsContract() {
        Map<String, Object> o = order(user(0, false), "L102", 1);
        phone.start("EarTagActivity", extras("number", o.get("investId") + "-1"));
        assertEquals("已出栏", text("tv_eartag_status"));
        phone.tap("查看");
        assertTrue(phone.screen().contains("toinverstorcontract?borrowId=L102"));
        phone.start("EarTagActivity", extras("number", o.get("investId") + "-2"));
        assertTrue(phone.screen().contains("耳标不存在"));
    }

    @Test
    public void purchaseRecordsPerAnimalByTab() {
        Backend.Account a = user(0, false);
        order(a, "L101", 2);
        order(a, "L301", 1);
        order(a, "L103", 1);
        phone.start("GoumaijiluActivity", extras("borrowWay", "2"));
        String s = phone.screen();
        assertTrue(s, s.contains("湖羊定期宝·三期") && s.contains("6个月") && s.contains("￥3000.00") && !s.contains("林下土鸡"));
        phone.tap("rb_goumai_yishouyi");
        s = phone.screen();
        assertTrue(s, s.contains("湖羊定期宝·一期") && s.contains("已流标") && phone.find("tv_goumai3_yishouyi") == null);
        phone.tap("rb_goumai_lingyangzhong");
        phone.tap("湖羊定期宝·三期");
        assertTrue(phone.screen().startsWith("ProductDesc3Activity"));
        phone.start("HappyMarketActivity");
        phone.tap("rb_goumai_lingyangzhong");
        s = phone.screen();
        assertTrue(s, s.contains("购买时间"));
    }

    @Test
    public void activitiesOpenTheirPages() {
        user(0, false);
        phone.start("ActiveActivity");
        phone.screen();
        android.widget.ListView list = (android.widget.ListView) phone.find("slmlv_active");
        assertEquals(3, list.getAdapter().getCount() - 1);
        list.getChildAt(1).findViewById(com.welvavan.lenongzhijia.R.id.iv_active).performClick();
        phone.settle(true);
        String s = phone.screen();
        assertTrue(s, s.startsWith("LoadWebActivity") && s.contains("activity/spring?loginedKey="));
        phone.back();
        phone.tap("iv_active");
        assertTrue(phone.screen().startsWith("ShareActivity"));
    }

    @Test
    public void ordersShowTheShopOrdersOfEachTab() {
        Backend.Account a = user(0, false);
        a.shopOrders.add(shopOrder("羊排 1斤装", 1));
        a.shopOrders.add(shopOrder("羊后腿肉 2斤装", 2));
        phone.start("WodeDingdanListActivity");
        assertTrue(phone.screen().contains("暂无数据"));
        phone.tap("rb_goumai_yishouyi");
        String s = phone.screen();
        assertTrue(s, s.contains("羊排 1斤装") && !s.contains("羊后腿肉"));
        phone.tap("rb_goumai_daishouhuo");
        s = phone.screen();
        assertTrue(s, s.contains("羊后腿肉 2斤装") && !s.contains("羊排"));
    }

    private Map<String, Object> shopOrder(String name, int status) {
        return Backend.map("id", backend.nextId(), "orderNumber", "XH" + backend.nextId(), "orderStatus", status,
                "productName", name, "imageUrl", "upload/goods/yangpai.jpg", "orderAmount", "1", "orderMoney", 78,
                "redAmount", 0, "orderTime", "2024-01-01 10:00:00", "items", new java.util.ArrayList<>());
    }
}
