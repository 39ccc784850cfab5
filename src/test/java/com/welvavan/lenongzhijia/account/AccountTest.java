package com.welvavan.lenongzhijia.account;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.welvavan.lenongzhijia.AppTest;

/** What the account tests read: the app's settings, the top screen's name and a view's text. */
public abstract class AccountTest extends AppTest {

    protected SharedPreferences sp() {
        return phone.app.getSharedPreferences("config", 0);
    }

    /** The simple class name of the foreground activity. */
    protected String top() {
        return phone.top() == null ? null : phone.top().getClass().getSimpleName();
    }

    protected String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }
}
