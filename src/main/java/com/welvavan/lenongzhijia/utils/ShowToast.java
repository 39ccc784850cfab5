package com.welvavan.lenongzhijia.utils;

import android.widget.Toast;

/** Short toast on the app context. */
public class ShowToast {

    public static void show(String text) {
        Toast.makeText(UIUtils.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
