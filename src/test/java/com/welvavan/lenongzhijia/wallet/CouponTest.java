package com.welvavan.lenongzhijia.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import backend.Backend;

/** The coupon centre (claim, login first, use); my coupons and their "use". */
public class CouponTest extends WalletBase {

    @Test
    public void loggedOutClaimGoesToLogin() {
        phone.start("LingquanZhongxinActivity");
        assertShows("消费1000元可用", "40%");
        phone.tap("领取");
        assertTop("LoginActivity");
    }

    @Test
    public void claimThenUseLeadsToAdoption() {
        Backend.Account a = user(0);
        phone.start("LingquanZhongxinActivity");
        phone.tap("领取");
        assertShows("领取成功", "使用");
        assertEquals(1, a.coupons.size());
        assertEquals("501", a.coupons.get(0).get("id"));
        phone.tap("使用");
        assertTop("RenyangActivity");
    }

    @Test
    public void myCouponsListTheClaimedOneAndUseOpensGoods() {
        user(0);
        phone.start("LingquanZhongxinActivity");
        phone.tap("商品抵用券");
        phone.tap("领取");
        openMine();
        phone.tap("rl_youhuiquan");
        assertTop("WodeyouhuiquanActivity");
        assertShows("消费100元可用", "[购买现货商品通用]");
        phone.tap("立即使用");
        assertTop("XianhuoActivity");
        String s = phone.screen();
        assertTrue(s, s.contains("(stack: LingquanZhongxinActivity MainActivity XianhuoActivity)"));
    }
}
