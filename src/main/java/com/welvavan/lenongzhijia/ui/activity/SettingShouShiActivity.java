/*
 * Lets the user set, change or delete a gesture password whose value is kept in preferences under
 * shoushipsw, where a non-empty value counts as set. The setting row opens GestureEditActivity for
 * a result, and the delete row asks for confirmation before blanking the stored value. The row
 * label reads 修改手势密码 while a password exists and 设置手势密码 after deletion. initData, onResume and
 * onActivityResult refresh it.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.shoushi.GestureEditActivity;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;

public class SettingShouShiActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_shoushimima_setting;
    private RelativeLayout rl_shoushimima_delete;
    private TextView tv_setting_shoushi;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_settingshoushi);
        base_title.setText("手势密码");
        rl_shoushimima_setting = findViewById(R.id.rl_shoushimima_setting);
        rl_shoushimima_delete = findViewById(R.id.rl_shoushimima_delete);
        tv_setting_shoushi = findViewById(R.id.tv_setting_shoushi);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        rl_shoushimima_setting.setOnClickListener(this);
        rl_shoushimima_delete.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(SPUtils.getString(this, "shoushipsw"))) {
            tv_setting_shoushi.setText("修改手势密码");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_shoushimima_setting:// 设置手势密码
                // Request code 5 is the value onActivityResult checks before refreshing the label.
                startActivityForResult(new Intent(this, GestureEditActivity.class), 5);
                break;
            case R.id.rl_shoushimima_delete:// 删除手势密码
                if (TextUtils.isEmpty(SPUtils.getString(this, "shoushipsw"))) {
                    ShowToast.show("您还没有设置手势密码！");
                } else {
                    showDialog();
                }
                break;
        }
    }

    /**
     * Replaces BaseActivity's showDialog with a confirmation prompt. Because it is not cancelable,
     * the Back key and outside taps cannot dismiss it, so the user must pick a button.
     */
    @Override
    public void showDialog() {
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setCancelable(false);
        ab.setOnCancelListener(new DialogInterface.OnCancelListener() {

            public void onCancel(DialogInterface dialog) {
            }
        });

        ab.setTitle("提醒").setMessage("是否删除手势密码")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Writes an empty string rather than removing the key; every check here
                        // uses isEmpty, so the empty string reads as no password.
                        SPUtils.setString(SettingShouShiActivity.this, "shoushipsw", "");
                        ShowToast.show("您的手势密码已成功删除");
                        tv_setting_shoushi.setText("设置手势密码");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored: the label follows whatever GestureEditActivity left in
        // preferences, so a cancelled edit leaves it unchanged.
        if (requestCode == 5 && !TextUtils.isEmpty(SPUtils.getString(this, "shoushipsw"))) {
            tv_setting_shoushi.setText("修改手势密码");
        }
    }

    @Override
    protected void onResume() {
        // Only ever switches to the change label; deletion resets the label directly in the
        // dialog.
        if (!TextUtils.isEmpty(SPUtils.getString(this, "shoushipsw"))) {
            tv_setting_shoushi.setText("修改手势密码");
        }
        super.onResume();
    }
}
