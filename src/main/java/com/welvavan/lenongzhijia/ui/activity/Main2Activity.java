/*
 * Opens a plain screen that shows the app_bar_main layout, with no further setup or data loading.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.welvavan.lenongzhijia.R;

public class Main2Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_main);
    }
}
