/*
 * Drives the gesture-password screens for a signed-in user through the phone helper, then checks
 * the screens reached and the "config" preferences the app writes. The stored pattern lives under
 * shoushipsw as the digits of the drawn points, so drawing "1,2,3,6" saves "1236", and an empty
 * value means no pattern is set. Tests that need a pattern already set write it straight into the
 * preferences before starting the screen.
 */
package com.welvavan.lenongzhijia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** K1–K3: set, delete and unlock with the gesture password. */
public class GestureTest extends AccountTest {

    @Before
    public void signIn() {
        signedInUser(phone, "abc12345");
    }

    @Test
    public void setTwiceThenDelete() {
        phone.start("GerenShezhiActivity");
        phone.tap("rl_shoushi_parent").tap("rl_shoushimima_setting");
        assertEquals("GestureEditActivity", top());

        // Drawing the same pattern twice confirms it: the first draw is remembered, and the second
        // must match before anything is saved.
        phone.draw("gesture_container", "1,2,3,6").draw("gesture_container", "1,2,3,6");
        assertEquals("SettingShouShiActivity", top());
        assertEquals("1236", sp().getString("shoushipsw", ""));
        assertEquals("修改手势密码", text("tv_setting_shoushi"));

        // Deleting asks for confirmation first; tapping the dialog's 删除 button clears the stored
        // pattern and puts the label back to its set-up text.
        phone.tap("rl_shoushimima_delete").tap("删除");
        assertEquals("", sp().getString("shoushipsw", ""));
        assertEquals("设置手势密码", text("tv_setting_shoushi"));
    }

    @Test
    public void shortOrMismatchedPatternsAreRefused() {
        phone.start("SettingShouShiActivity");
        phone.tap("rl_shoushimima_setting");
        // Three points is below the four-point minimum, so the tip asks for a new pattern and
        // nothing is stored.
        phone.draw("gesture_container", "1,2,3");
        assertEquals("最少链接4个点, 请重新输入", text("text_tip"));

        phone.draw("gesture_container", "1,2,3,6").draw("gesture_container", "1,5,9,8");
        assertEquals("与上一次绘制不一致，请重新绘制", text("text_tip"));
        // the mismatch starts over: the next pattern is a new first one
        phone.draw("gesture_container", "1,5,9,8");
        assertEquals("GestureEditActivity", top());
        assertEquals("", sp().getString("shoushipsw", ""));
    }

    @Test
    public void opensOnStartWhenSet() {
        sp().edit().putString("shoushipsw", "1236").putBoolean("isFirst", true).commit();
        // The pattern is seeded before launch, and the 1500 ms wait gives the splash time to start
        // the next screens.
        phone.launch().tap("tv_time").waitMs(1500);
        // Splash starts MainActivity and the gesture screen together, the gesture screen last
        assertTrue(phone.screen().contains("GestureVerifyActivity"));
    }

    @Test
    public void rightPatternUnlocks_wrongOnesCountDown() {
        sp().edit().putString("shoushipsw", "1236").commit();
        phone.start("GestureVerifyActivity");
        assertFalse(phone.screen().contains("text_cancel")); // no way past the lock but the pattern
        phone.draw("gesture_container", "1,2,3,9");
        // One wrong pattern leaves four of the five tries, as the tip shows.
        assertEquals("密码错误,你还有4机会", text("text_tip"));

        phone.draw("gesture_container", "1,2,3,6");
        assertNotEquals("GestureVerifyActivity", top());
        // After the right pattern, the tries counter timeshoushi is back at 5.
        assertEquals(5, sp().getLong("timeshoushi", 0));
    }

    @Test
    public void fiveWrongPatternsLogOutAndOpenLogin() {
        sp().edit().putString("shoushipsw", "1236").commit();
        phone.start("GestureVerifyActivity");
        // Five wrong patterns use up every try, which logs the user out and clears the stored
        // pattern.
        for (int i = 0; i < 5; i++) {
            phone.draw("gesture_container", "7,8,9,6");
        }
        // MainActivity and LoginActivity are started together, login last
        assertTrue(phone.screen().contains("LoginActivity"));
        assertNotEquals("GestureVerifyActivity", top());
        assertFalse(sp().getBoolean("islogin", true));
        assertEquals("", sp().getString("shoushipsw", ""));
    }
}
