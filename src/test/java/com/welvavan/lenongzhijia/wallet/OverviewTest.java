package com.welvavan.lenongzhijia.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

/** The 我的 tab; its 邀请 row and ShareActivity. */
public class OverviewTest extends WalletBase {

    @Test
    public void mineShowsBalanceAndMaskedPhoneAndSendsACardlessUserToBinding() {
        Backend.Account a = user(10000);
        openMine();
        assertEquals("￥10000.00", text("tv_zhanghu"));
        assertEquals(a.phone.substring(0, 3) + "****" + a.phone.substring(7), text("tv_phone"));
        phone.tap("tv_duixian");
        assertTop("ShimingBangkaActivity");
        phone.back();
        phone.tap("tv_chongzhi");
        assertTop("ShimingBangkaActivity");
    }

    @Test
    public void withACardRechargeAndWithdrawOpenTheirPages() {
        cardUser(500);
        openMine();
        phone.tap("tv_duixian");
        assertTop("ChongzhiTixianActivity");
        assertEquals("500.00", text("tv_withdraw_balance"));
        phone.back();
        phone.tap("tv_chongzhi");
        assertEquals("工商银行 622******0128", text("et_recharge_view_input_card"));
    }

    @Test
    public void inviteShowsTheShareSheetAndTheFriendCount() {
        Backend.Account a = user(0);
        backend.register("13900000001", "abc123456").referrer = a.phone;
        openMine();
        phone.tap("rl_yaoqing");
        assertShows("邀请好友一起认养", "referrer=" + a.phone);

        phone.start("ShareActivity");
        assertEquals("1", text("tv_share_person"));
        phone.tap("iv_share_share");
        String link = "https://www.farm-app.example/weixin/user/register?referrer=" + a.phone;
        String sheet = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(sheet, sheet.contains("标题: 邀请好友一起认养") && sheet.contains("内容: 我在农场认养了农产品，邀你一起来：" + link)
                && sheet.contains("链接: " + link));
    }
}
