/*
 * Final registration step: reads the phone, referrer phone and verification code from the intent,
 * checks the two password entries, then posts them with the code as JSON to the signup endpoint.
 * checkData stops at the first rule that fails, and register runs only when every rule passes. On
 * status "1" it shows a toast and finishes; otherwise the server's message or a network error is
 * shown and the user stays on this page.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.jsonbean.RegisterJsonBean;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.google.gson.Gson;

/**
 * 注册页面3，设置登录密码
 * <p>
 * Register1 and Register2 finish themselves, so finishing here goes back to the login page.
 */
public class Register3Activity extends BaseActivity implements View.OnClickListener {

    private EditText et_register3_psw;
    private EditText et_register3_psw_two;
    private TextView tv_register3_finish;

    /**
     * Filled from intent extras in initView and read only when the signup request is built.
     */
    private String phoneNumber;
    private String registerReferrerPhone;
    private String code;
    private String psw_one, psw_two;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_register3);
        base_title.setText(getString(R.string.register));

        et_register3_psw = (EditText) findViewById(R.id.et_register3_psw);
        et_register3_psw_two = (EditText) findViewById(R.id.et_register3_psw_two);
        tv_register3_finish = (TextView) findViewById(R.id.tv_register3_finish);

        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("userPhone");
        registerReferrerPhone = intent.getStringExtra("registerReferrerPhone");
        code = intent.getStringExtra("code");
    }

    @Override
    protected void initEvent() {
        tv_register3_finish.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    private void checkData() {
        psw_one = et_register3_psw.getText().toString().trim();
        psw_two = et_register3_psw_two.getText().toString().trim();

        if (TextUtils.isEmpty(psw_one)) {
            setWindowText("密码不能为空");
        } else if (TextUtils.isEmpty(psw_two)) {
            setWindowText("确认密码不能为空");
        } else if (psw_one.length() < 6 || psw_one.length() > 20) {
            setWindowText("密码长度必须在6~20位之间");
        } else if (!psw_one.equals(psw_two)) {
            setWindowText("两次设置密码不一致");
            // On a mismatch both fields are cleared, so the user retypes both.
            et_register3_psw.setText("");
            et_register3_psw_two.setText("");
        } else {
            register();
        }
    }

    private void register() {
        showDialog();
        String url = "https://www.farm-shop.example/api/user/signup";
        // By this point psw_one equals psw_two, so both password arguments carry the same value;
        // the last argument is the fixed string "1".
        String json = new Gson().toJson(new RegisterJsonBean(code, psw_two, phoneNumber, psw_one, registerReferrerPhone, "1"));

        MyOKhttp.postNoEncry(url, json, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("注册", response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // Calling equals on the literal keeps a null status from throwing; any other
                // status shows the server's message.
                if ("1".equals(baseBean.status)) {
                    ShowToast.show("注册成功，请登录");
                    finish();
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                setWindowText(getString(R.string.wrong_net));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register3_finish:
                checkData();
                break;
        }
    }
}
