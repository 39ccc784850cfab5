/*
 * Validates a typed phone number and password, posts them as JSON to the login endpoint and, on a
 * "1" status, saves the session fields to shared preferences before closing. checkData runs its
 * checks in order and stops at the first failure with a message; login starts the request only
 * when every check passes. The response is parsed twice: first as BaseBean for status and message,
 * then as LoginBean in handleData for the token fields. The register and forgot-password links
 * only open their own screens.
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
import com.welvavan.lenongzhijia.jsonbean.User;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.LoginBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.PhoneNumberCheckUtils;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.google.gson.Gson;

/**
 * 登录
 * <p>
 * Started by any screen that needs a signed-in user; on success it stores the session and
 * finishes, so the user is back where they were.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_login_phone;
    private EditText et_login_psw;
    private TextView tv_login;
    private TextView tv_login_register;
    private TextView tv_login_forget;

    /**
     * Kept in fields between checkData and login, so the request and handleData use the same
     * trimmed values the checks saw.
     */
    private String phoneNum;
    private String password;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_login);
        base_title.setText("登录");

        et_login_phone = (EditText) findViewById(R.id.et_login_phone);
        et_login_psw = (EditText) findViewById(R.id.et_login_psw);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_login_register = (TextView) findViewById(R.id.tv_login_register);
        tv_login_forget = (TextView) findViewById(R.id.tv_login_forget);
    }

    @Override
    protected void initEvent() {
        tv_login.setOnClickListener(this);
        tv_login_register.setOnClickListener(this);
        tv_login_forget.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Both inputs are trimmed first, so a phone number or password made only of spaces counts as
     * empty; a trimmed phone number must then pass PhoneNumberCheckUtils.isMobileNO.
     */
    private void checkData() {
        phoneNum = et_login_phone.getText().toString().trim();
        password = et_login_psw.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNum)) {
            setWindowText("请输入手机号");
        } else if (!PhoneNumberCheckUtils.isMobileNO(phoneNum)) {
            setWindowText("你输入的手机号格式有误");
        } else if (TextUtils.isEmpty(password)) {
            setWindowText("请输入密码");
        } else {
            login();
        }
    }

    private void login() {
        // The progress dialog opened here is closed in both the success and the failure callback,
        // so every request path ends with closeDialog.
        showDialog();
        String url = "https://www.farm-app.example/api/user/mtLogin";
        // User is serialized with Gson, so its field names become the JSON keys sent to the
        // endpoint.
        String json = new Gson().toJson(new User(phoneNum, password));

        MyOKhttp.postNoEncry(url, json, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("登录", response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // Calling equals on the literal keeps a null status from throwing; any value other
                // than "1" shows the server's message and keeps the user on this page.
                if ("1".equals(baseBean.status)) {
                    handleData(response);
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                // A network failure shows the generic wrong_net string; the exception itself is
                // not shown.
                setWindowText(getString(R.string.wrong_net));
            }
        });
    }

    /**
     * Stores what the other screens read back: the silent re-login posts user_phone and
     * user_encrypt_psw (the password as typed) again.
     */
    private void handleData(String response) {
        LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
        SPUtils.setBoolean(this, "islogin", true);
        SPUtils.setString(this, "user_phone", phoneNum);
        SPUtils.setString(this, "user_encrypt_psw", password);
        // handleData runs only after status "1", and that is the case in which the data object's
        // token, refreshToken and randomKey are read.
        SPUtils.setString(this, "token", loginBean.data.token);
        SPUtils.setString(this, "refreshToken", loginBean.data.refreshToken);
        SPUtils.setString(this, "randomKey", loginBean.data.randomKey);
        ShowToast.show("登录成功");
        // No result is set, so finishing simply returns to whichever screen started the login.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each of the three views registered in initEvent maps to one case; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_login:
                checkData();
                break;
            case R.id.tv_login_register:
                startActivity(new Intent(this, Register1Activity.class));
                break;
            case R.id.tv_login_forget:
                startActivity(new Intent(this, ForgetPSWActivity.class));
                break;
        }
    }
}
