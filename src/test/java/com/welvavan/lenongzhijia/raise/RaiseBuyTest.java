package com.welvavan.lenongzhijia.raise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Backend;

import org.junit.Test;

/** Adopting and paying, the coupon at checkout, and the checks they rest on. */
public class RaiseBuyTest extends RaiseTestBase {

    /** From the detail through the dialog and the order screen to the pay screen. */
    private void toPay(String id, int num) {
        phone.start("RenyangXiangqingActivity", extras("borrowId", id));
        phone.tap("tv_buy_now");
        for (int i = 1; i < num; i++) phone.tap("tv_add");
        phone.tap("tv_buy_sure");
        phone.tap("tv_tijiaodingdan");
    }

    @Test
    public void adoptAndPayByBalance() {
        Backend.Account a = cardUser();
        a.balance = 5000;
        toPay("101", 2);
        String s = phone.screen();
        assertTrue(s, s.startsWith("ZhifuActivity"));
        assertTrue(s, s.contains("3600.00") && s.contains("乐币余额：5000.00"));
        phone.tap("tv_zhifu_sure");
        assertTrue(phone.screen().contains("支付成功"));
        assertEquals(1400, a.balance, 0.001);
        assertEquals(1, a.raiseOrders.size());
        assertEquals(44, item("101").get("lastCuont").getAsInt());
        assertEquals(5, ((Number) a.records.get(0).get("tradeType")).intValue());

        // a price with cents reaches the pay screen with its cents
        item("102").addProperty("unitPrice", 3200.5);
        toPay("102", 1);
        assertTrue(phone.screen().contains("3200.50"));
    }

    @Test
    public void payByCardRunsItsStepsAndEndsUnpaid() {
        Backend.Account a = cardUser();
        a.balance = 0;
        toPay("101", 1);
        phone.tap("rl_kuaijiezhifu_parent");
        assertTrue(phone.screen().contains("工商银行 622******1234"));
        phone.tap("tv_zhifu_sure");
        String code = backend.smsCodes.get(a.phone);
        phone.type("pswView", code);
        String s = phone.screen();
        assertTrue(s, s.contains("支付未完成"));
        assertEquals(0, a.raiseOrders.size());
        assertEquals(46, item("101").get("lastCuont").getAsInt());
    }

    @Test
    public void refusedEntries() {
        // logged out: 立即认养 asks for the login first
        phone.start("RenyangXiangqingActivity", extras("borrowId", "101"));
        phone.tap("tv_buy_now");
        assertTrue(phone.screen().startsWith("LoginActivity"));

        // no card yet: the binding screen
        signedInUser(phone, "abc123456");
        phone.start("RenyangXiangqingActivity", extras("borrowId", "101"));
        phone.tap("tv_buy_now");
        assertTrue(phone.screen().startsWith("ShimingBangkaActivity"));

        // more than the stock
        Backend.Account a = cardUser();
        item("102").addProperty("lastCuont", 2);
        phone.start("RenyangXiangqingActivity", extras("borrowId", "102"));
        phone.tap("tv_buy_now");
        phone.tap("tv_add").tap("tv_add");
        assertTrue(phone.screen().contains("购买数量超出库存"));
        assertEquals("2", text("et_num"));

        // delivery without an address
        phone.back();
        phone.type("et_num", "1");
        phone.tap("cb_weituoxiaoshou");
        phone.tap("tv_buy_sure");
        phone.tap("tv_tijiaodingdan");
        String s = phone.screen();
        assertTrue(s, s.startsWith("RenyangtijiaodingdanActivity") && s.contains("请选择收货地址"));

        // the balance is short
        a.balance = 100;
        phone.back();
        phone.back();
        phone.tap("tv_buy_now");
        phone.tap("tv_buy_sure");
        phone.tap("tv_tijiaodingdan");
        phone.tap("tv_zhifu_sure");
        assertTrue(phone.screen().contains("乐币余额不足"));
        assertEquals(0, a.raiseOrders.size());

        // verified without a card (the name, an empty number): the pay screen asks for a card
        a.card = Backend.map("cardUserName", "张三", "cardNo", "");
        phone.start("ZhifuActivity", extras("type", 1, "borrowId", "101", "num", 1, "amount", 1800.0));
        phone.tap("tv_zhifu_sure");
        assertTrue(phone.screen().startsWith("ShimingActivity"));
    }

    @Test
    public void theFirstCouponIsAppliedAndAnotherCanBeChosen() {
        Backend.Account a = cardUser();
        a.balance = 5000;
        a.coupons.add(coupon("c1", 4, "1000", "50"));
        a.coupons.add(coupon("c2", 0, "100", "20"));
        a.coupons.add(coupon("c3", 2, "100", "80")); // pigs only: not offered for sheep
        phone.start("RenyangXiangqingActivity", extras("borrowId", "101"));
        phone.tap("tv_buy_now");
        phone.tap("tv_buy_sure");
        assertEquals("￥1750.00", text("tv_all_money"));

        phone.tap("rl_youhui_parent");
        String s = phone.screen();
        assertTrue(s, s.startsWith("ChoseQaunActivity") && s.contains("[认养产品通用]") && !s.contains("[仅限认养猪类产品]"));
        phone.tap("立即使用"); // c1 is already chosen: c2's button is the one shown
        assertEquals("￥1780.00", text("tv_all_money"));

        phone.tap("rl_youhui_parent");
        phone.tap("tv_no_use");
        assertEquals("￥1800.00", text("tv_all_money"));
        assertEquals("使用优惠", text("tv_youhui_price"));

        phone.tap("rl_youhui_parent");
        phone.tap("立即使用");
        phone.tap("tv_tijiaodingdan");
        phone.tap("tv_zhifu_sure");
        assertEquals(3250, a.balance, 0.001);
        assertEquals("1", a.coupons.get(0).get("hasUsed"));
    }

    private static java.util.Map<String, Object> coupon(String id, int scope, String start, String amount) {
        return Backend.map("id", id, "voucherType", 1, "scope", scope, "startAmount", start,
                "voucherHaveAmount", amount, "startTime", "2020-01-01 00:00:00", "endTime", "2099-12-31 23:59:59",
                "hasUsed", "0");
    }
}
