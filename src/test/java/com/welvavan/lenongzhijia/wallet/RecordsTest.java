package com.welvavan.lenongzhijia.wallet;

import org.junit.Test;

import backend.Backend;

/** Wealth records (three tabs) show the withdrawal, and its 查看详情 shows its progress. */
public class RecordsTest extends WalletBase {

    @Test
    public void aWithdrawalShowsInRecordsAndItsProgress() {
        Backend.Account a = cardUser(500);
        a.records.add(Backend.map("id", "1", "tradeType", 11, "status", 1, "transAmount", 30, "tradeDt", "2024-05-01 10:00:00"));
        openWithdraw();
        withdraw("200", "pay123456");
        openMine();
        phone.tap("tv_caifujilu");
        assertTop("CaifuJiluActivity");
        assertShows("兑现", "-200.00", "商城购买", "-30.00");
        phone.tap("兑现");
        assertShows("审核中", "查看详情>");
        phone.tap("查看详情>");
        assertTop("DuixianJinduActivity");
        assertShows("200.00元", "工商银行/尾号：0128", "银行处理");
    }
}
