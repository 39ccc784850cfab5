package com.welvavan.lenongzhijia;

import com.welvavan.lenongzhijia.utils.SPUtils;

import backend.Backend;
import device.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Base of the app's tests: a fresh backend stand-in per test (the app reaches it through the system
 * property "server") and a phone (device.Phone) to launch or start screens on, tap, type and read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class AppTest {

    protected Backend backend;
    protected Phone phone;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        System.setProperty("server", backend.origin());
        phone = new Phone();
    }

    @After
    public void stopBackend() {
        phone.close();
        backend.stop();
        System.clearProperty("server");
    }

    /**
     * A user signed in as the app's login leaves one: the account is registered and signed in on
     * the backend, and the keys the login stores are written through SPUtils.
     */
    protected Backend.Account signedInUser(Phone phone, String password) {
        Backend.Account a = backend.register(String.format("138%08d", backend.accounts.size() + 1), password);
        backend.signIn(a);
        SPUtils.setBoolean(phone.app, "islogin", true);
        SPUtils.setString(phone.app, "user_phone", a.phone);
        SPUtils.setString(phone.app, "user_encrypt_psw", password);
        SPUtils.setString(phone.app, "token", a.token);
        SPUtils.setString(phone.app, "refreshToken", a.refreshToken);
        SPUtils.setString(phone.app, "randomKey", a.randomKey);
        SPUtils.setString(phone.app, "user_id", a.id);
        return a;
    }
}
