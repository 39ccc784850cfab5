/*
 * Covers the two-step password reset reached from the login screen and the password change made
 * while signed in, checking the results against the backend's account record. confirmIdentity does
 * the first step: it requests an SMS code, reads the code the backend recorded for the phone, and
 * submits that code with an ID number. The seeded account's first password is the one expected to
 * be refused after the reset.
 */
package com.welvavan.lenongzhijia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import backend.Backend;

import org.junit.Test;

/** A forgotten login password, and changing it while signed in. */
public class PasswordTest extends AccountTest {

    private static final String SEED_PHONE = "13800000000";
    private static final String ID_NO = "11010519491231002X";

    /** Login → 忘记密码 → phone, SMS code and ID number → next. */
    private void confirmIdentity(String idNo) {
        phone.start("LoginActivity");
        phone.tap("tv_login_forget");
        phone.type("et_forget1_phone", SEED_PHONE).tap("bt_forget1_getcode");
        // The code is read from the backend's record of sent codes, so it can only be read after
        // getcode has been tapped.
        phone.type("et_fortet1_code", backend.smsCodes.get(SEED_PHONE)).type("et_forget1_idnum", idNo);
        phone.tap("tv_forget1_next_step");
    }

    private void logIn(String password) {
        phone.type("et_login_phone", SEED_PHONE).type("et_login_psw", password).tap("tv_login");
    }

    @Test
    public void forgottenPasswordIsReplaced_thenOnlyTheNewOneLogsIn() {
        // MainActivity is started first so that a screen lies below the reset flow, and the last
        // assertion checks that the login returns to it.
        phone.start("MainActivity");
        confirmIdentity(ID_NO);
        phone.type("et_forget2_psw", "fresh123").type("et_forget2_psw_two", "fresh123").tap("tv_forget2_finish");
        assertEquals("LoginActivity", top());

        logIn("abc123456");
        assertTrue(phone.screen().contains("手机号或密码错误"));
        phone.back();
        logIn("fresh123");
        assertEquals("MainActivity", top()); // the reset's login replaced the screens above the first
    }

    @Test
    public void identityChecks_badIdNumberAndOneOnFileThatDiffers() {
        // This number fails the app's format check before any comparison with the account is made.
        confirmIdentity("110105194912310021");
        assertTrue(phone.screen().contains("你输入的身份证号格式有误"));

        // Changing the number on file makes the well-formed ID_NO fail the comparison, so the flow
        // stays on ForgetPSWActivity.
        backend.accounts.get(SEED_PHONE).idNo = "110101199003074477";
        phone.back().type("et_forget1_idnum", ID_NO).tap("tv_forget1_next_step");
        assertTrue(phone.screen().contains("身份证号与账户信息不符"));
        assertEquals("ForgetPSWActivity", top());
    }

    @Test
    public void changeLoginPassword_encryptedPutWithTheOldPassword() {
        Backend.Account a = signedInUser(phone, "old12345");
        phone.start("GerenShezhiActivity");
        phone.tap("rl_resect_psd");
        phone.type("et_old_psw", "wrong999").type("et_new_psw", "new12345").type("et_new_psw_two", "new12345").tap("tv_sure");
        assertTrue(phone.screen().contains("原密码错误"));
        // A wrong old password leaves the backend's record unchanged.
        assertEquals("old12345", a.password);

        phone.back().type("et_old_psw", "old12345").tap("tv_sure");
        assertNotEquals("ChongzhiMimaActivity", top());
        assertEquals("new12345", a.password);
        // After a successful change, the stored copy under user_encrypt_psw holds the new
        // password.
        assertEquals("new12345", sp().getString("user_encrypt_psw", ""));
    }
}
