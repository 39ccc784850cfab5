package com.welvavan.lenongzhijia.wallet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import backend.Backend;

/** A card recharge runs its steps (amount, request number, SMS code, status) and ends not paid. */
public class RechargeTest extends WalletBase {

    @Test
    public void rechargeEndsNotPaidAndTheBalanceStays() {
        Backend.Account a = cardUser(500);
        openMine();
        phone.tap("tv_chongzhi");
        phone.type("et_view_recharge_inputamount", "100.456");
        assertEquals("100.45", text("et_view_recharge_inputamount"));
        phone.tap("bt_view_recharge_ok");
        assertShows("验证码已发送至您手机" + a.phone.substring(0, 3) + "****" + a.phone.substring(7));
        phone.type("pswView", backend.smsCodes.get(a.phone));
        assertShows("支付未完成");
        assertEquals(500, a.balance, 1e-9);
        assertEquals(0, a.records.size());
    }

    @Test
    public void zeroAmountAndAWrongCodeAreRefused() {
        Backend.Account a = cardUser(500);
        phone.start("ChongzhiTixianActivity");
        phone.type("et_view_recharge_inputamount", "0");
        phone.tap("bt_view_recharge_ok");
        assertShows("充值金额必须大于0");
        phone.tap("确定");
        phone.type("et_view_recharge_inputamount", "50");
        phone.tap("bt_view_recharge_ok");
        phone.type("pswView", backend.smsCodes.get(a.phone).equals("000000") ? "111111" : "000000");
        assertShows("验证码错误");
        assertEquals(500, a.balance, 1e-9);
    }
}
