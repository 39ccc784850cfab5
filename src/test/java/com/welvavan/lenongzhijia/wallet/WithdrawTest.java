package com.welvavan.lenongzhijia.wallet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import backend.Backend;

/** A withdrawal to the bound card, its checks, and its progress list. */
public class WithdrawTest extends WalletBase {

    @Test
    public void aWithdrawalIsAppliedForAndListedInProgress() {
        Backend.Account a = cardUser(500);
        openMine();
        phone.tap("tv_duixian");
        withdraw("200", "pay123456");
        assertShows("你的兑现申请提交成功!");
        assertTop("MainActivity");
        assertEquals(300, a.balance, 1e-9);

        openWithdraw();
        assertEquals("300.00", text("tv_withdraw_balance"));
        phone.tap("tv_view_withdraw_tixianjindu");
        assertTop("TixianjinduActivity");
        assertShows("工商银行/尾号：0128", "200.00元", "申请中");
    }

    @Test
    public void underHundredOverBalanceAndAWrongPasswordAreRefused() {
        Backend.Account a = cardUser(500);
        openWithdraw();
        withdraw("99.99", "pay123456");
        assertShows("兑现金额不能小于100元");
        phone.tap("确定");
        withdraw("500.01", "pay123456");
        assertShows("兑现金额不能大于可兑现的金额");
        phone.tap("确定");
        withdraw("100", "pay000000");
        assertShows("兑现密码错误");
        assertEquals(500, a.balance, 1e-9);
        assertEquals(0, a.withdrawals.size());
    }

    @Test
    public void withoutACardTheWithdrawalAsksToBindOne() {
        Backend.Account a = cardUser(500);
        a.card = null;
        openWithdraw();
        withdraw("200", "pay123456");
        assertShows("请先绑定银行卡");
        assertEquals(0, a.withdrawals.size());

        // verified without a card (the name, an empty number): both pages show the balance, and
        // the withdrawal asks for a card
        a.card = Backend.map("cardUserName", "张三", "cardNo", "");
        openWithdraw();
        assertEquals("500.00", text("tv_withdraw_balance"));
        withdraw("200", "pay123456");
        assertShows("请先绑定银行卡");
        assertEquals(0, a.withdrawals.size());
        phone.tap("确定");
        phone.tap("rb_recharge");
        assertEquals("500.00", text("tv_view_recharge_balance"));
    }
}
