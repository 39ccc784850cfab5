package com.welvavan.lenongzhijia.wallet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import backend.Backend;

/** Set, change and reset the withdrawal password; the withdrawal then takes only the new one. */
public class PayPasswordTest extends WalletBase {

    @Test
    public void setFromTheWithdrawPageWhenNoneIsSet() {
        Backend.Account a = cardUser(500);
        a.payPass = "";
        openWithdraw();
        phone.tap("bt_view_withdraw_withdraw");
        assertShows("请先设置兑现密码");
        phone.tap("确定");
        phone.tap("设置");
        phone.type("et_forget2_psw", "new123456");
        phone.type("et_forget2_psw_two", "new123456");
        phone.tap("tv_forget2_finish");
        assertShows("操作成功");
        assertTop("ChongzhiTixianActivity");
        withdraw("100", "new123456");
        assertShows("你的兑现申请提交成功!");
    }

    @Test
    public void changeInSettingsThenOnlyTheNewOneWithdraws() {
        Backend.Account a = cardUser(500);
        openMine();
        phone.tap("iv_icon");
        phone.tap("rl_duixian_parent");
        phone.type("et_old_psw", "pay123456");
        phone.type("et_new_psw", "new123456");
        phone.type("et_new_psw_two", "new123456");
        phone.tap("tv_sure");
        assertShows("设置成功");
        assertEquals("new123456", a.payPass);
        openWithdraw();
        withdraw("100", "pay123456");
        assertShows("兑现密码错误");
        phone.tap("确定");
        withdraw("100", "new123456");
        assertShows("你的兑现申请提交成功!");
    }

    @Test
    public void resetAForgottenOneWithTheSmsCode() {
        Backend.Account a = cardUser(500);
        openWithdraw();
        phone.tap("tv_view_withdraw_forget_pwd");
        assertEquals(a.phone, text("et_forget1_phone"));
        phone.tap("bt_forget1_getcode");
        phone.type("et_fortet1_code", backend.smsCodes.get(a.phone));
        phone.type("et_forget1_idnum", a.idNo);
        phone.tap("tv_forget1_next_step");
        phone.type("et_forget2_psw", "new123456");
        phone.type("et_forget2_psw_two", "new123456");
        phone.tap("tv_forget2_finish");
        assertShows("操作成功");
        assertTop("ChongzhiTixianActivity");
        assertEquals("new123456", a.payPass);
    }
}
