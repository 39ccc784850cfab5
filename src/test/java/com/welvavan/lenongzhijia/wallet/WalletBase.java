package com.welvavan.lenongzhijia.wallet;

import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.welvavan.lenongzhijia.AppTest;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

/** What the wallet tests share: a signed-in user (with or without a card), the 我的 tab, reading views. */
abstract class WalletBase extends AppTest {

    static final String CARD = "6222021234567890128";

    Backend.Account user(double balance) {
        Backend.Account a = signedInUser(phone, "abc123456");
        a.balance = balance;
        return a;
    }

    /** A user whose card is bound and whose withdrawal password is "pay123456". */
    Backend.Account cardUser(double balance) {
        Backend.Account a = user(balance);
        a.realName = "张三";
        a.idNo = "11010519491231002X";
        a.payPass = "pay123456";
        a.card = Backend.map("id", backend.nextId(), "bankCode", "icbc", "bankName", "工商银行",
                "cardNo", CARD, "cardUserName", "张三");
        return a;
    }

    /** MainActivity's 我的 tab. */
    void openMine() {
        phone.start("MainActivity");
        phone.tap("rb_mine");
        assertTop("MainActivity");
    }

    /** The withdrawal page, as 我的 → 兑现 opens it. */
    void openWithdraw() {
        Map<String, Object> extras = new HashMap<>();
        extras.put("showPage", "0");
        phone.start("ChongzhiTixianActivity", extras);
    }

    void withdraw(String money, String password) {
        phone.type("et_view_withdraw_money", money);
        phone.type("et_view_withdraw_password", password);
        phone.tap("bt_view_withdraw_withdraw");
    }

    String text(String id) {
        android.view.View v = phone.find(id);
        if (v == null) fail("no view " + id + " in\n" + phone.screen());
        return ((TextView) v).getText().toString();
    }

    void assertTop(String activity) {
        if (!activity.equals(phone.top().getClass().getSimpleName())) fail(activity + " is not on top:\n" + phone.screen());
    }

    void assertShows(String... texts) {
        String s = phone.screen();
        for (String t : texts) assertTrue("\"" + t + "\" not shown in\n" + s, s.contains(t));
    }
}
