/*
 * Logs in through LoginActivity against an account the backend already holds, then checks the
 * session values the app stores in the "config" preferences. The token and randomKey stored by the
 * app are compared with the backend's own record for that phone number. The second test walks
 * through the form's checks one failing field at a time.
 */
package com.welvavan.lenongzhijia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Logging in with phone and password. */
public class LoginTest extends AccountTest {

    @Test
    public void loginStoresTheSessionAndCloses() {
        phone.start("LoginActivity");
        phone.type("et_login_phone", "13800000000").type("et_login_psw", "abc123456").tap("tv_login");

        assertNotEquals("LoginActivity", top());
        assertTrue(sp().getBoolean("islogin", false));
        assertEquals("13800000000", sp().getString("user_phone", ""));
        assertEquals("abc123456", sp().getString("user_encrypt_psw", ""));
        assertEquals(backend.accounts.get("13800000000").token, sp().getString("token", ""));
        assertEquals(backend.accounts.get("13800000000").randomKey, sp().getString("randomKey", ""));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage_emptyOrMalformedFieldsAreRefused() {
        phone.start("LoginActivity");
        phone.tap("tv_login");
        assertTrue(phone.screen().contains("请输入手机号"));

        // Each attempt after back() fixes one more field, so the refusals come in order: no phone,
        // malformed phone, no password, wrong password.
        phone.back().type("et_login_phone", "1380000").tap("tv_login");
        assertTrue(phone.screen().contains("你输入的手机号格式有误"));

        phone.back().type("et_login_phone", "13800000000").tap("tv_login");
        assertTrue(phone.screen().contains("请输入密码"));

        phone.back().type("et_login_psw", "wrong-pass").tap("tv_login");
        // Only this attempt passes the form's checks; the server's error text is shown, the screen
        // stays on the login and no session is stored.
        assertTrue(phone.screen().contains("手机号或密码错误"));
        assertEquals("LoginActivity", top());
        assertFalse(sp().getBoolean("islogin", false));
    }
}
