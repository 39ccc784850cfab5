/*
 * First step of password recovery or change: the user requests an SMS code for a phone number,
 * then submits phone, code and ID number for server verification. On success ForgetPSW2Activity is
 * started for a result, with the phone, isModify and a uuid taken from the server reply.
 * getServerCode and goNextStep both read and validate the phone input before sending anything. A
 * successful code request starts a countdown on the code button, which onDestroy cancels. A result
 * code of 3 from the second step closes this screen as well.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.jsonbean.CheckNOJsonBean;
import com.welvavan.lenongzhijia.jsonbean.GetCodeJsonBean;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.utils.IDCardUtil;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.MyTimeCountUtil;
import com.welvavan.lenongzhijia.utils.PhoneNumberCheckUtils;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.google.gson.Gson;

/**
 * 忘记密码
 * <p>
 * 填写手机号，验证码，以及身份证号，然后让用户自己输入新密码
 */

public class ForgetPSWActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.bt_forget1_getcode)
    Button bt_forget1_getcode;
    @BindView(R.id.tv_forget1_next_step)
    TextView tv_forget1_next_step;
    @BindView(R.id.et_forget1_phone)
    EditText et_forget1_phone;
    @BindView(R.id.et_fortet1_code)
    EditText et_fortet1_code;
    @BindView(R.id.et_forget1_idnum)
    EditText et_forget1_idnum;


    /**
     * Null until a code request succeeds; each success assigns a new countdown.
     */
    private MyTimeCountUtil util;

    private String isModify;
    private String phoneNum, idNum, codes;


    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_forget_psw);
        base_title.setText(getString(R.string.forget_psw_title));
        ButterKnife.bind(this);

        isModify = getIntent().getStringExtra("isModify");

        if ("true".equals(isModify)) {
            base_title.setText("修改密码");
        }

        // Any non-empty isModify, not only "true", fills the phone with the saved user_phone and
        // disables editing.
        if (!TextUtils.isEmpty(isModify)) {
            et_forget1_phone.setText(SPUtils.getString(this, "user_phone"));
            et_forget1_phone.setEnabled(false);
        }
    }

    @Override
    protected void initEvent() {
        tv_forget1_next_step.setOnClickListener(this);
        bt_forget1_getcode.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    //下一步
    private void goNextStep() {
        phoneNum = et_forget1_phone.getText().toString().trim();
        codes = et_fortet1_code.getText().toString().trim();
        // Lower-cased, so the letter case typed does not change what is validated and sent.
        idNum = et_forget1_idnum.getText().toString().trim().toLowerCase();

        // Checks run in field order and stop at the first failure, so only one message shows at a
        // time.
        if (TextUtils.isEmpty(phoneNum)) {
            setWindowText("请输入手机号");
            return;
        }
        if (!PhoneNumberCheckUtils.isMobileNO(phoneNum)) {

            setWindowText("你输入的手机号格式有误");
            return;
        }
        if (TextUtils.isEmpty(codes)) {
            setWindowText("请输入验证码");
            return;

        }

        if (TextUtils.isEmpty(idNum)) {
            setWindowText("请输入身份证号");
            return;
        }
        if (!IDCardUtil.isIDCard(idNum)) {
            setWindowText("你输入的身份证号格式有误");
            return;
        }

        //校验身份证
        checkIDCard();


    }

    private void checkIDCard() {
        // Shown through the dialog field directly; both callbacks call closeDialog.
        dialog.show();
        String url = "https://www.appserver.example/api/user/mobilePhoneAccountConfirm";

        String json = new Gson().toJson(new CheckNOJsonBean(idNum, codes, phoneNum));

        MyOKhttp.postNoEncry(url, json, ForgetPSWActivity.this, new AccessNetListener() {
            @Override
            public void success(String response) {

                closeDialog();

                MyDebug.show("数据", response);

                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);

                if ("1".equals(baseBean.status)) {
                    Intent goNext = new Intent(ForgetPSWActivity.this, ForgetPSW2Activity.class);
                    goNext.putExtra("phone", phoneNum);
                    goNext.putExtra("isModify", isModify);
                    // The uuid from the verification reply is the token the second step sends back
                    // with the new password.
                    goNext.putExtra("uuid", baseBean.uuid);

                    // Request code 1 pairs with the check in onActivityResult.
                    startActivityForResult(goNext, 1);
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

    //获取服务器验证码
    private void getServerCode() {
        phoneNum = et_forget1_phone.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNum)) {
            setWindowText("请输入手机号");
            return;
        }
        if (!PhoneNumberCheckUtils.isMobileNO(phoneNum)) {

            setWindowText("你输入的手机号格式有误");
            return;
        }

        String url = "https://www.appserver.example/api/user/sendSMSCode";
        showDialog();

        // If the device id lookup throws, the exception is dropped and phonemsg stays null. The
        // concatenation below then sends "llzj" followed by "null".
        String phonemsg = null;
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            phonemsg = TelephonyMgr.getDeviceId();
        } catch (Exception e) {
        }

        String json = null;

        // "2" is sent when isModify has any value, and "3" for plain recovery.
        if (!TextUtils.isEmpty(isModify)) {
            json = new Gson().toJson(new GetCodeJsonBean("llzj" + phonemsg, phoneNum, "2"));
        } else {

            json = new Gson().toJson(new GetCodeJsonBean("llzj" + phonemsg, phoneNum, "3"));
        }

        MyOKhttp.postNoEncry(url, json, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                MyDebug.show("数据", response);
                if ("1".equals(baseBean.status)) {

                    // 120 * 1000 = 120000 ms total at a 1000 ms interval, which is 120 ticks. The
                    // countdown is tied to the code button, with two drawables, two colors and the
                    // resend label.
                    util = new MyTimeCountUtil(ForgetPSWActivity.this, 120 * 1000, 1000, bt_forget1_getcode, R.drawable.rounded_fourcon_small_grayinto,
                            R.drawable.rounded_fourcon_small_green, R.color.white, R.color.qian_hui5, "重新发送验证码");
                    util.setContentTextAfter("后重新获取");
                    util.start();


                } else {

                    setWindowText(baseBean.message);
                }

            }

            // On a network failure only the dialog closes: no message is shown and no countdown
            // starts.
            @Override
            public void failed(Exception e) {
                closeDialog();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            // ForgetPSW2Activity sets 3 after a successful withdrawal-password change. Any other
            // result, including none set, leaves this screen open.
            if (resultCode == 3) {
                finish();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Calls cancel on the countdown before teardown; null means no code request ever
        // succeeded.
        if (util != null) {
            util.cancel();
            util = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_forget1_getcode:
                getServerCode();
                break;
            case R.id.tv_forget1_next_step:
                goNextStep();
                break;
        }
    }
}
