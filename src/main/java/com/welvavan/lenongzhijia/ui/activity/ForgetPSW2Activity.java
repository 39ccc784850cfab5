/*
 * Second step of password recovery or change: the user types a new password twice, it is checked
 * locally, and it is sent to one of three server endpoints chosen from the intent extras read in
 * initView. Clicking the finish text runs sureChange, which fills psw_one and psw_two before the
 * chosen request method serializes them. Each request shows a progress dialog and closes it in
 * both callbacks. Status "1" in the reply counts as success; otherwise the server message or a
 * network-error string is shown. One text watcher strips spaces from all three inputs.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.jsonbean.FindpswJsonBean;
import com.welvavan.lenongzhijia.jsonbean.FirstSetPayJsonBean;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.google.gson.Gson;

/**
 * 第二步，输入新密码
 */

public class ForgetPSW2Activity extends BaseActivity implements View.OnClickListener, TextWatcher {


    @BindView(R.id.et_forget2_psw)
    EditText et_forget2_psw;
    @BindView(R.id.et_forget2_psw_two)
    EditText et_forget2_psw_two;
    @BindView(R.id.tv_forget2_finish)
    TextView tv_forget2_finish;
    @BindView(R.id.ll_forget2_psw_old)
    LinearLayout ll_forget2_psw_old;
    @BindView(R.id.et_forget2_psw_old)
    EditText et_forget2_psw_old;

    private String psw_one, psw_two, phoneNumber, isModify;
    private String setting; //如果不是空，说明是设置提现密码或者修改支付密码
    /**
     * Token handed over by the previous step; both FindpswJsonBean requests send it with the
     * passwords.
     */
    private String uuid;


    @Override
    protected void initView() {

        setContentLayout(R.layout.activity_forget_psw2);
        // Must follow setContentLayout so the layout's views exist when the fields are filled.
        ButterKnife.bind(this);

        base_title.setText(getString(R.string.forget_psw_title));

        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phone");
        setting = intent.getStringExtra("setting");
        isModify = intent.getStringExtra("isModify");
        uuid = intent.getStringExtra("uuid");

        // Each later check overwrites the title, so a non-empty setting wins over isModify "true".
        if ("true".equals(isModify)) {
            base_title.setText("修改密码");
        }
        if (!TextUtils.isEmpty(setting)) {
            base_title.setText("设置兑现密码");
            tv_forget2_finish.setText("确认设置");
        }
    }

    @Override
    protected void initEvent() {
        // This activity is the one watcher on all three inputs, so afterTextChanged cannot tell
        // which field changed and checks every one.
        tv_forget2_finish.setOnClickListener(this);
        et_forget2_psw.addTextChangedListener(this);
        et_forget2_psw_two.addTextChangedListener(this);
        et_forget2_psw_old.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
    }

    //确认修改
    private void sureChange() {
        psw_one = et_forget2_psw.getText().toString().trim();
        psw_two = et_forget2_psw_two.getText().toString().trim();

        if (TextUtils.isEmpty(psw_one)) {
            setWindowText("密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(psw_two)) {
            setWindowText("确认密码不能为空");
            return;
        }

        // Only psw_one's minimum and psw_two's maximum are tested, but the equality check below
        // makes both bounds hold for any pair that passes. Equal 5-character entries stop here,
        // and equal 21-character entries stop here through psw_two.
        if (psw_one.length() < 6 || psw_two.length() > 20) {

            setWindowText("密码长度必须在6~20位之间");
            return;
        }
        if (!psw_one.equals(psw_two)) {
            setWindowText("两次设置密码不一致");
            // Both fields are cleared on a mismatch, so the pair is typed again.
            et_forget2_psw.setText("");
            et_forget2_psw_two.setText("");
            return;
        }

        // An empty isModify always goes to the reset endpoint, whatever setting holds. setting is
        // read only when isModify has a value, and an empty setting then selects the
        // withdrawal-password endpoint.
        if (TextUtils.isEmpty(isModify)) {  //来自忘记密码，走这个接口
            accessNet();
        } else if (!TextUtils.isEmpty(setting)) {  //如果不是空，说明是设置提现密码或者修改支付密码
            setPayPsw();
        } else {  //否则修改提现密码
            accessTixianNet();
        }

    }

    //设置支付密码或者修改支付密码
    private void setPayPsw() {
        showDialog();
        String url = "https://www.appserver.example/api/personCenter/setPayPass";

        String json = new Gson().toJson(new FirstSetPayJsonBean(psw_one, psw_two));

        MyOKhttp.put(url, json, ForgetPSW2Activity.this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);

                if ("1".equals(baseBean.status)) {
                    ShowToast.show("操作成功");
                    // Finishes without setting a result code, so a caller waiting for code 3 stays
                    // open.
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


    //修改提现密码
    private void accessTixianNet() {
        showDialog();
        String url = "https://www.appserver.example/api/personCenter/resetDealpwd";

        // The phone comes from saved preferences under user_phone, not from the phone extra that
        // accessNet uses.
        String json = new Gson().toJson(new FindpswJsonBean(psw_one, SPUtils.getString(this, "user_phone"), psw_two, uuid));

        MyOKhttp.postString(url, json, ForgetPSW2Activity.this, new AccessNetListener() {
            @Override
            public void success(String response) {

                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);

                if ("1".equals(baseBean.status)) {
                    ShowToast.show("操作成功");
                    // Code 3 is what ForgetPSWActivity waits for under request code 1 to close
                    // itself, so both steps leave together.
                    setResult(3);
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

    private void accessNet() {
        showDialog();
        String url = "https://www.appserver.example/api/user/resetpwd";

        String json = new Gson().toJson(new FindpswJsonBean(psw_one, phoneNumber, psw_two, uuid));

        MyOKhttp.postNoEncry(url, json, ForgetPSW2Activity.this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);

                if ("1".equals(baseBean.status)) {
                    // Reached only with an empty isModify (see sureChange). Status "1" opens the
                    // login screen and finishes this one without a result code.
                    if (TextUtils.isEmpty(isModify)) {  //不是修改密码，就是找回密码

                        ShowToast.show("修改成功，请重新登录");
                        Intent goLogin = new Intent(ForgetPSW2Activity.this, LoginActivity.class);
                        startActivity(goLogin);
                        finish();
                    }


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
        // Only the finish text is handled; any other view id does nothing.
        switch (v.getId()) {
            case R.id.tv_forget2_finish:
                sureChange();
                break;

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //禁止输入空格
        if (et_forget2_psw.getText().toString().indexOf(" ") != -1) {
            // setText re-enters afterTextChanged, and the second pass finds no spaces and stops.
            // Moving the selection to the end keeps the cursor after the text: "ab c" becomes
            // "abc" with the cursor at 3.
            et_forget2_psw.setText(et_forget2_psw.getText().toString().replace(" ", ""));
            et_forget2_psw.setSelection(et_forget2_psw.getText().length());
        }
        if (et_forget2_psw_two.getText().toString().indexOf(" ") != -1) {
            et_forget2_psw_two.setText(et_forget2_psw_two.getText().toString().replace(" ", ""));
            et_forget2_psw_two.setSelection(et_forget2_psw_two.getText().length());
        }
        if (et_forget2_psw_old.getText().toString().indexOf(" ") != -1) {
            et_forget2_psw_old.setText(et_forget2_psw_old.getText().toString().replace(" ", ""));
            et_forget2_psw_old.setSelection(et_forget2_psw_old.getText().length());
        }
    }
}
