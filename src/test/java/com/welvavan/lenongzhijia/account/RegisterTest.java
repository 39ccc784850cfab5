package com.welvavan.lenongzhijia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.welvavan.lenongzhijia.utils.BPUtil;

import org.junit.Test;

/** Register with phone, image captcha, SMS code and password, then log in. */
public class RegisterTest extends AccountTest {

    private static final String NEW_PHONE = "13912345678";

    /** Login → Register1 with the phone and the captcha on screen (optionally a referrer). */
    private void stepOne(String phoneNum, String referrer) {
        phone.start("LoginActivity");
        phone.tap("tv_login_register");
        phone.type("register1_et_phone", phoneNum).type("et_register1_code", BPUtil.getInstance().getCode());
        if (referrer != null) {
            phone.tap("rb_register_yes").type("et_register_tuijianren", referrer);
        }
        phone.tap("tv_register1_next_step");
    }

    @Test
    public void registerThenLogInWithTheNewPassword() {
        stepOne(NEW_PHONE, "13800000000");
        assertEquals("Register2Activity", top());

        phone.tap("bt_register2_getcode");
        phone.type("et_register1_code", BPUtil.getInstance().getCode()).tap("tv_sure");
        String sms = backend.smsCodes.get(NEW_PHONE);
        phone.type("et_register2_server_code", sms).tap("tv_register2_next_step");
        assertEquals("Register3Activity", top());

        phone.type("et_register3_psw", "newpass1").type("et_register3_psw_two", "newpass1").tap("tv_register3_finish");
        assertEquals("LoginActivity", top());
        assertEquals("13800000000", backend.accounts.get(NEW_PHONE).referrer);

        phone.type("et_login_phone", NEW_PHONE).type("et_login_psw", "newpass1").tap("tv_login");
        assertNotEquals("LoginActivity", top());
    }

    @Test
    public void registeredPhoneUnknownReferrerAndWrongCaptchaAreRefused() {
        stepOne("13800000000", null);
        assertTrue(phone.screen().contains("该手机号已注册"));
        assertEquals("Register1Activity", top());

        phone.back().type("register1_et_phone", NEW_PHONE).tap("rb_register_yes")
                .type("et_register_tuijianren", "13700000000").tap("tv_register1_next_step");
        assertTrue(phone.screen().contains("该手机号未注册"));

        phone.back().type("et_register1_code", "????").tap("tv_register1_next_step");
        assertTrue(phone.screen().contains("您输入的验证码不正确"));
        assertEquals("Register1Activity", top());
    }

    @Test
    public void wrongSmsCodeAndMismatchedPasswordsAreRefused() {
        stepOne(NEW_PHONE, null);
        phone.tap("bt_register2_getcode");
        phone.type("et_register1_code", BPUtil.getInstance().getCode()).tap("tv_sure");
        String sms = backend.smsCodes.get(NEW_PHONE);
        phone.type("et_register2_server_code", sms.equals("000000") ? "111111" : "000000").tap("tv_register2_next_step");
        assertTrue(phone.screen().contains("验证码错误"));

        phone.back().type("et_register2_server_code", sms).tap("tv_register2_next_step");
        phone.type("et_register3_psw", "newpass1").type("et_register3_psw_two", "newpass2").tap("tv_register3_finish");
        assertTrue(phone.screen().contains("两次设置密码不一致"));
        assertFalse(backend.accounts.containsKey(NEW_PHONE));
    }
}
