package com.welvavan.lenongzhijia.legacyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.welvavan.lenongzhijia.utils.SPUtils;

import org.junit.Test;

import backend.Backend;

/** The older account screens: the settings centre, withdrawal, fund records. */
public class LegacyAccountTest extends LegacybTestBase {

    private Backend.Account payUser(double balance) {
        Backend.Account a = user(balance, true);
        a.payPass = "123456";
        return a;
    }

    @Test
    public void settingsShowTheAccountShareItAndLogOutLocally() {
        Backend.Account a = payUser(0);
        a.coupons.add(Backend.map("id", "c1", "voucherType", 1, "scope", 0, "startAmount", "100", "voucherHaveAmount", "10",
                "startTime", "2024-01-01 00:00:00", "endTime", "2099-12-31 23:59:59", "hasUsed", "0"));
        phone.start("SettingActivity");
        assertEquals("邀请码:" + a.phone, text("tv_setting_yaoqingma"));
        assertEquals("已绑定", text("tv_setting_bangka"));
        assertEquals("已认证", text("tv_setting_shenfenrenzheng"));
        assertEquals("1", text("tv_setting_quan_num"));
        assertEquals("修改兑现密码", text("tv_setting_tixian_desc"));
        assertEquals("4000-000-000", text("tv_setting_tel"));
        phone.tap("rl_setting_share");
        String s = phone.screen();
        assertTrue(s, s.contains("邀请好友一起认养") && s.contains("referrer=" + a.phone));
        phone.back();
        phone.tap("tv_setting_tuichu");
        assertTrue(phone.screen().startsWith("MainActivity"));
        assertFalse(SPUtils.getBoolean(phone.app, "islogin"));
        assertEquals("", SPUtils.getString(phone.app, "user_id"));
    }

    @Test
    public void withdrawFromTheSettingsThenSeeItInTheFundRecords() {
        Backend.Account a = payUser(5000);
        phone.start("SettingActivity");
        phone.tap("rl_setting_tixian");
        assertEquals("工商银行", text("tv_tixian_bankname"));
        assertEquals("622******1237", text("tv_tixian_bankid"));
        assertEquals("5000.00", text("tv_tixian_tixianjie"));
        phone.type("et_tixian_jine", "200");
        phone.type("et_tixian_psw", "123456");
        phone.tap("tv_tixian_sure");
        String s = phone.screen();
        assertTrue(s, s.startsWith("MainActivity") && s.contains("你的提现申请提交成功!"));
        assertEquals(4800, a.balance, 0.001);
        assertEquals(1, a.withdrawals.size());
        phone.start("ZijinjiluActivity");
        s = phone.screen();
        assertTrue(s, s.contains("兑现") && s.contains("200.00"));
    }

    @Test
    public void withdrawalRefusesAWrongPasswordAndAmountsOutOfRange() {
        Backend.Account a = payUser(500);
        phone.start("TixianActivity");
        phone.type("et_tixian_psw", "123456");
        phone.type("et_tixian_jine", "99");
        phone.tap("tv_tixian_sure");
        assertTrue(phone.screen().contains("提现金额不能小于100元"));
        phone.tap("确定");
        phone.type("et_tixian_jine", "500.01");
        phone.tap("tv_tixian_sure");
        assertTrue(phone.screen().contains("提现金额不能大于可提现的金额"));
        phone.tap("确定");
        phone.type("et_tixian_jine", "500");
        phone.type("et_tixian_psw", "654321");
        phone.tap("tv_tixian_sure");
        assertTrue(phone.screen().contains("提现密码错误"));
        assertEquals(500, a.balance, 0.001);
        assertTrue(a.withdrawals.isEmpty());
    }

    @Test
    public void withoutACardWithdrawalAsksToBindOne() {
        Backend.Account a = user(500, false);
        a.payPass = "123456";
        phone.start("TixianActivity");
        phone.type("et_tixian_jine", "200");
        phone.type("et_tixian_psw", "123456");
        phone.tap("tv_tixian_sure");
        assertTrue(phone.screen().contains("请先绑定银行卡"));
        assertTrue(a.withdrawals.isEmpty());
    }

    @Test
    public void withoutAPayPasswordWithdrawalAsksToSetOne() {
        user(500, true);
        phone.start("TixianActivity");
        assertEquals(View.VISIBLE, phone.top().findViewById(com.welvavan.lenongzhijia.R.id.ll_view_withdraw_nosetting).getVisibility());
        phone.tap("tv_tixian_sure");
        assertTrue(phone.screen().contains("请先设置提现密码"));
        phone.tap("确定");
        phone.tap("ll_view_withdraw_nosetting");
        assertTrue(phone.screen().startsWith("ForgetPSW2Activity"));
    }
}
