/*
 * Lets the user change a password: the login password by default, or the 兑现 password when the
 * intent extra "type" is 1. Tapping tv_sure runs checkData, which validates the three inputs and
 * then sends a PUT to one of two endpoints with the old, new and confirm values as JSON. A
 * response status of "1" means success. The login path then saves the new password locally and
 * closes the screen, while the other path only toasts and closes. The three password fields are
 * written in checkData and read again inside the network callbacks.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.jsonbean.ResectPayPswJsonBean;
import com.welvavan.lenongzhijia.jsonbean.ResectPswJsonBean;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.google.gson.Gson;

/**
 * 重置账号密码
 */

public class ChongzhiMimaActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Filled by checkData just before a request, so the callbacks see the values that were
     * actually sent.
     */
    private String oldLoginPass;
    private String newLoginPass;
    private String confirmLoginPass;
    @BindView(R.id.et_old_psw)
    EditText et_old_psw;
    @BindView(R.id.et_new_psw)
    EditText et_new_psw;
    @BindView(R.id.et_new_psw_two)
    EditText et_new_psw_two;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    private int type;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_chongzhi_mima);
        base_title.setText("重置登录密码");

        // An absent extra yields 0, which selects login-password mode.
        type = getIntent().getIntExtra("type", 0);

        if (type == 1) {
            base_title.setText("重置兑现密码");
        }

        // Binding must follow setContentLayout, since the annotated views are looked up in the
        // layout that has just been set.
        ButterKnife.bind(this);

    }

    @Override
    protected void initEvent() {
        tv_sure.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }


    private void checkData() {
        // Trimmed values are used for both validation and sending, so "  abc123 " is treated as
        // "abc123".
        oldLoginPass = et_old_psw.getText().toString().trim();
        newLoginPass = et_new_psw.getText().toString().trim();
        confirmLoginPass = et_new_psw_two.getText().toString().trim();

        // Checks run in order, and only the first failing one shows a message; nothing is sent
        // unless every check passes.
        if (TextUtils.isEmpty(oldLoginPass)) {
            setWindowText("请输入旧密码");
        } else if (TextUtils.isEmpty(newLoginPass)) {
            setWindowText("请输入新密码");
        } else if (TextUtils.isEmpty(confirmLoginPass)) {
            setWindowText("请再次输入密码");
        } else if (newLoginPass.length() < 6 || newLoginPass.length() > 20) {
            setWindowText("密码长度必须在6~20位之间");
        } else if (confirmLoginPass.length() < 6 || confirmLoginPass.length() > 20) {
            setWindowText("密码长度必须在6~20位之间");
        } else if (!newLoginPass.equals(confirmLoginPass)) {
            setWindowText("两次输入的密码不一致");
        } else {
            // type picks the endpoint; any value other than 1 goes to the login-password request.
            if (type == 1) {
                accessNetTwo();
            } else {
                accessNet();
            }
        }
    }

    private void accessNet() {

        showDialog();

        String url = "https://www.app-host.example/api/personCenter/modifyLoginPass";

        MyOKhttp.getTreeMap();

        // The constructor receives the confirm value, then the new value, then the old value.
        String json = new Gson().toJson(new ResectPswJsonBean(confirmLoginPass, newLoginPass, oldLoginPass));

        MyOKhttp.put(url, json, this, new AccessNetListener() {
            @Override
            public void success(String response) {

                closeDialog();
                MyDebug.show("重新设置密码", response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                // Putting the literal first means a null status counts as failure instead of
                // throwing.
                if ("1".equals(bean.status)) {
                    handleData(newLoginPass);
                } else {
                    setWindowText(bean.message);
                }

            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                MyDebug.show("重新设置密码", e.getMessage());
                ShowToast.show("网络连接错误");
            }
        });

    }

    private void handleData(String mess) {
        // Stores the plain trimmed new password under the key "user_encrypt_psw".
        SPUtils.setString(this, "user_encrypt_psw", mess);
        ShowToast.show("重置密码成功");
        finish();
    }

    private void accessNetTwo() {

        showDialog();

        String url = "https://www.app-host.example/api/personCenter/modifyPayPass";

        String json = new Gson().toJson(new ResectPayPswJsonBean(confirmLoginPass, newLoginPass, oldLoginPass));

        MyOKhttp.put(url, json, this, new AccessNetListener() {
            @Override
            public void success(String response) {

                closeDialog();
                MyDebug.show("重新设置密码", response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(bean.status)) {
                    ShowToast.show("设置成功");
                    finish();
                } else {
                    setWindowText(bean.message);
                }

            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                ShowToast.show("网络连接错误");
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is handled; other ids are ignored.
        switch (v.getId()) {
            case R.id.tv_sure:
                checkData();
                break;
        }
    }
}
