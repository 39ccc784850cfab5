package com.welvavan.lenongzhijia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.Backend;

import org.junit.Test;

/** Logging out, and a forgotten session renewed silently with the call replayed. */
public class SessionTest extends AccountTest {

    @Test
    public void logoutEndsTheSessionAndReturnsHome() {
        Backend.Account a = signedInUser(phone, "abc12345");
        String token = a.token;
        phone.start("GerenShezhiActivity");
        phone.tap("tv_setting_tuichu");

        assertEquals("MainActivity", top());
        assertFalse(sp().getBoolean("islogin", true));
        assertNull(sp().getString("token", null));
        assertFalse(backend.sessions.containsKey(token));
    }

    @Test
    public void expiredSessionLogsInAgainAndReplays() {
        Backend.Account a = signedInUser(phone, "abc12345");
        String oldToken = a.token;
        backend.sessions.clear();

        phone.start("GerenShezhiActivity");
        assertEquals("未绑定", text("tv_card_status"));
        assertNotEquals(oldToken, a.token);
        assertEquals(a.token, sp().getString("token", ""));
        assertEquals(a.randomKey, sp().getString("randomKey", ""));
    }

    @Test
    public void aRenewalThatIsRefusedShowsTheNetworkError() {
        Backend.Account a = signedInUser(phone, "abc12345");
        backend.sessions.clear();
        a.password = "changed1";

        phone.start("GerenShezhiActivity");
        assertTrue(phone.screen(), phone.screen().contains("网络连接失败，请稍后再试"));
    }

    @Test
    public void screenOnFetchesTheSigningKey() {
        phone.start("MainActivity");
        phone.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        phone.waitMs(100);
        assertEquals(32, sp().getString("LNZJKEY", "").length());
    }
}
