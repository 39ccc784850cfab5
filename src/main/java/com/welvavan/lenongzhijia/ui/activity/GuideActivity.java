/*
 * Shows the guide layout once and, when the enter button is tapped, records the "isFirst"
 * preference flag, then opens the main screen.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.utils.SPUtils;

/**
 * 引导页：第一次启动时显示，点"立即体验"进入主页。Stores "isFirst", so the next start goes from
 * the splash to MainActivity.
 */
public class GuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        Button btn_enter = (Button) findViewById(R.id.btn_enter);
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the main screen starts, so whatever reads it on the
                // next launch already sees true.
                SPUtils.setBoolean(GuideActivity.this, "isFirst", true);
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                // Finishing removes the guide from the back stack, so pressing back on the main
                // screen does not return here.
                finish();
            }
        });
    }
}
