package com.welvavan.lenongzhijia.wallet;

import static org.junit.Assert.assertNull;

import org.junit.Test;

import backend.Backend;

/** The bound card from 个人设置 (BankListActivity) and from the legacy settings (BindBankListActivity). */
public class BankListTest extends WalletBase {

    @Test
    public void settingsShowTheCardAndUnbindIt() {
        Backend.Account a = cardUser(0);
        openMine();
        phone.tap("iv_icon");
        phone.tap("rl_bangka");
        assertTop("BankListActivity");
        assertShows("工商银行", "**** **** **** 0128", "张三");
        phone.tap("解绑");
        phone.tap("确定");
        assertShows("解绑成功", "暂无绑定的银行卡");
        assertNull(a.card);
    }

    @Test
    public void legacyListShowsTheCardAndDeletesIt() {
        Backend.Account a = cardUser(0);
        phone.start("BindBankListActivity");
        assertShows("工商银行", "**** **** **** 0128");
        phone.tap("删除");
        phone.tap("取消");
        phone.tap("删除");
        phone.tap("确定");
        assertShows("删除成功", "暂无绑定的银行卡");
        assertNull(a.card);
    }
}
