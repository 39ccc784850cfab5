package com.welvavan.lenongzhijia.legacya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import backend.Backend;

import org.junit.Test;

/** The fixed-term product (ProductDesc3 + BuyDialog), its voucher, balance and card pay, the old card binding. */
public class LegacyBuyTest extends LegacyTestBase {

    private void openL101() {
        phone.start("ProductDesc3Activity", extras("borrowId", "L101", "benxi", "1680"));
    }

    @Test
    public void buyTwoWithAVoucherByBalance() {
        Backend.Account a = cardUser(5000);
        Map<String, Object> v = voucher(a, "20", "1000");
        openL101();
        String s = phone.screen();
        assertTrue(s, s.contains("湖羊定期宝·三期") && s.contains("剩余60只") && s.contains("预计出栏价格:1680元"));
        phone.tap("product_desc3_buyNow");
        phone.tap("iv_dialog_more");
        assertEquals("￥3000.00", text("tv_dialog_totalPrice"));
        phone.tap("rl_dialog_diyongquan");
        assertTrue(phone.screen().startsWith("DiyongquanActivity"));
        phone.tap("种养抵用券");
        assertEquals("￥20.00", text("tv_dialog_diyongquan"));
        assertEquals("￥2980.00", text("tv_dialog_totalPrice"));
        phone.tap("tv_prodect_desc_buy_now");
        assertTrue(phone.screen().contains("购买成功！"));
        assertEquals(2020, a.balance, 0.001);
        assertEquals("1", v.get("hasUsed"));
        assertEquals(58, seedItem("products", "L101").get("lastNum").getAsInt());
        assertEquals(1, a.legacyOrders.size());
        assertEquals(5, ((Number) a.records.get(0).get("tradeType")).intValue()); // in the fund records
        assertEquals(2980, ((Number) a.records.get(0).get("transAmount")).doubleValue(), 0.001);
        phone.tap("确定");
        assertTrue(phone.top() == null || !phone.screen().startsWith("ProductDesc3Activity"));
    }

    @Test
    public void payByCardGoesToThePluginAndStaysUnpaid() {
        Backend.Account a = cardUser(0);
        openL101();
        phone.tap("product_desc3_buyNow");
        phone.tap("rb_prodect_desc_pay_yinhangka");
        phone.tap("tv_prodect_desc_buy_now");
        String s = phone.screen();
        assertTrue(s, s.contains("支付未完成"));
        assertEquals(60, seedItem("products", "L101").get("lastNum").getAsInt());
        assertEquals(0, a.legacyOrders.size());
    }

    @Test
    public void noCardBindsOneTheOldWayThenBuys() {
        Backend.Account a = signedInUser(phone, "abc123456");
        openL101();
        phone.tap("product_desc3_buyNow");
        assertTrue(phone.screen().startsWith("ShimingActivity"));
        phone.type("et_shiming_name", "张三");
        phone.type("et_shiming_shenfenzhenghao", "110105199003071239");
        phone.tap("et_shiming_choseback");
        phone.tap("工商银行");
        phone.type("et_shiming_bank_num", "6222020000001237");
        phone.tap("tv_shiming_tijiao");
        phone.type("pswView", "000000".equals(backend.smsCodes.get(a.phone)) ? "111111" : "000000");
        assertTrue(phone.screen().contains("验证码错误"));
        phone.tap("确定");
        phone.type("pswView", backend.smsCodes.get(a.phone));
        String s = phone.screen();
        assertTrue(s, s.startsWith("ProductDesc3Activity") && s.contains("绑定银行卡成功"));
        assertNotNull(a.card);
        assertEquals("6222020000001237", a.card.get("cardNo"));
        assertEquals("张三", a.realName);
        phone.tap("product_desc3_buyNow");
        assertNotNull(phone.find("tv_prodect_desc_buy_now"));
    }

    @Test
    public void refusedPurchases() {
        // logged out: the login screen
        openL101();
        phone.tap("product_desc3_buyNow");
        assertTrue(phone.screen().startsWith("LoginActivity"));

        // more than is left, then more than the balance
        Backend.Account a = cardUser(100);
        openL101();
        phone.tap("product_desc3_buyNow");
        phone.type("et_product_desc_but_num", "61");
        phone.tap("tv_prodect_desc_buy_now");
        assertTrue(phone.screen().contains("购买数量不能大于可购数量"));
        phone.tap("确定");
        phone.type("et_product_desc_but_num", "1");
        phone.tap("tv_prodect_desc_buy_now");
        assertTrue(phone.screen().contains("账户余额不足"));
        assertEquals(100, a.balance, 0.001);

        // a voucher whose threshold the price does not reach (L301 costs 300)
        voucher(a, "20", "1000");
        phone.start("ProductDesc3Activity", extras("borrowId", "L301", "benxi", "330"));
        phone.tap("product_desc3_buyNow");
        phone.tap("rl_dialog_diyongquan");
        phone.tap("种养抵用券");
        phone.tap("tv_prodect_desc_buy_now");
        assertTrue(phone.screen().contains("购买金额不符合抵用券使用范围"));
        assertEquals(150, seedItem("products", "L301").get("lastNum").getAsInt());
    }

    @Test
    public void aVoucherChosenBeforeTheQuantityIsChargedAndZeroIsRefused() {
        Backend.Account a = cardUser(5000);
        voucher(a, "20", "1000");
        phone.start("ProductDescActivity", extras("borrowId", "L101"));
        phone.type("et_product_desc_but_num", "0");
        phone.tap("rb_prodect_desc_pay_yinhangka");
        phone.tap("tv_prodect_desc_buy_now");
        assertTrue(phone.screen().contains("购买数量必须大于0"));
        phone.tap("确定");

        phone.start("ProductDesc2Activity", extras("borrowId", "L101"));
        phone.type("et_product_desc_but_num", "");
        phone.tap("ll_product_dest_diyongquan_parent");
        phone.tap("种养抵用券");
        phone.type("et_product_desc_but_num", "1");
        phone.tap("tv_prodect_desc_buy_now");
        assertEquals(3520, a.balance, 0.001);
        assertEquals(1, a.legacyOrders.size());
    }

    @Test
    public void theVariantsOpenWithTheirRecords() {
        Backend.Account a = cardUser(5000);
        openL101();
        phone.tap("product_desc3_buyNow");
        phone.tap("tv_prodect_desc_buy_now");
        phone.tap("确定");
        phone.start("ProductDescActivity", extras("borrowId", "L101"));
        String s = phone.screen();
        assertTrue(s, s.contains("湖羊定期宝·三期") && s.contains("12.00%") && s.contains("剩余59只/总数100只"));
        phone.tap("rb_product_desc_jilu");
        assertTrue(phone.screen().contains("1500.00"));
        phone.start("ProductDesc2Activity", extras("borrowId", "L101"));
        phone.tap("rb_product_desc_jilu");
        s = phone.screen();
        assertTrue(s, s.contains(a.phone.substring(0, 3) + "****") && s.contains("1500.00元"));
    }
}
