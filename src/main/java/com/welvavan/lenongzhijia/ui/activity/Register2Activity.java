/*
 * Runs the second registration step, where the phone number from the first step receives an SMS
 * code. Tapping the get-code button opens CheckCodeDialog, whose check callback calls getPhoneCode
 * to POST a send request and, on success, start a timer on the button. Tapping next reads the
 * typed code, and checkCode POSTs it with the phone number in the URL. Only status "1" opens
 * Register3Activity with the phone, referrer and code and finishes this screen.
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
import com.welvavan.lenongzhijia.jsonbean.GetCodeJsonBean;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.listener.CheckCodeListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.ui.dialog.CheckCodeDialog;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.MyTimeCountUtil;
import com.google.gson.Gson;

/**
 * 注册页面2
 */
public class Register2Activity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_register2_next_step)
    TextView tv_register2_next_step;

    @BindView(R.id.tv_register2_phone)
    TextView tv_register2_phone;

    @BindView(R.id.bt_register2_getcode)
    Button bt_register2_getcode;


    @BindView(R.id.et_register2_server_code)
    EditText et_register2_server_code;

    private String phoneNumber;
    private MyTimeCountUtil util;
    /**
     * 用户输入的验证码
     */
    private String user_code;
    private String server_code;
    /**
     * 推荐人手机号
     */
    private String registerReferrerPhone;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_register2);
        ButterKnife.bind(this);
        base_title.setText(getString(R.string.register));
        Intent intent = getIntent();
        // Both extras come from Register1Activity. registerReferrerPhone is null when no referrer
        // was chosen, and here it is only passed along, never checked.
        phoneNumber = intent.getStringExtra("userPhone");
        registerReferrerPhone = intent.getStringExtra("registerReferrerPhone");
        tv_register2_phone.setText(phoneNumber);
    }

    @Override
    protected void initEvent() {
        tv_register2_next_step.setOnClickListener(this);
        bt_register2_getcode.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * 进入下一页
     */
    private void goNextStep() {
         // An empty code is caught before any network call. checkCode reads the field again itself
         // and trims it the same way.
         user_code = et_register2_server_code.getText().toString().trim();

        if(TextUtils.isEmpty(user_code)){
            setWindowText("请输入验证码");
        }else{
            checkCode();
        }


    }

    /**
     * 验证验证码是否正确
     */
    private void checkCode() {
        user_code = et_register2_server_code.getText().toString().trim();

        showDialog();
        // Phone and code travel in the URL path, and the body is an empty JSON object. user_code
        // is also forwarded to Register3Activity as the "code" extra.
        String url = "https://www.farm-shop.example/api/user/validateSMS/"+phoneNumber+"/"+user_code;

        MyOKhttp.postNoEncry(url,"{}",this,new AccessNetListener(){
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response,BaseBean.class);
              MyDebug.show("校验验证码",response);

                if("1".equals(baseBean.status)){
                    Intent goNext = new Intent(Register2Activity.this, Register3Activity.class);
                    goNext.putExtra("userPhone",phoneNumber);
                    goNext.putExtra("registerReferrerPhone",registerReferrerPhone);
                    goNext.putExtra("code",user_code);
                    startActivity(goNext);
                    finish();
                }else{
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
              closeDialog();
                // A failure here is logged, closes the dialog and shows a network error message.
                MyDebug.show("校验验证码",e.getMessage());
                setWindowText(getString(R.string.wrong_net));
            }
        });

    }

    /**
     * 获取验证码
     */
    private void getPhoneCode() {
        String url = "https://www.farm-shop.example/api/user/sendSMSCode";
        showDialog();
        // phonemsg stays null if the telephony lookup throws. String concatenation below then
        // yields "llzjnull" as the first field.
        String phonemsg = null;
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            phonemsg = TelephonyMgr.getDeviceId();
        } catch (Exception e) {

        }

        // The body is a GetCodeJsonBean built from the prefixed device value, the phone number and
        // "1", then serialised by Gson.
        String json = new Gson().toJson(new GetCodeJsonBean("llzj"+phonemsg,phoneNumber,"1"));
        MyOKhttp.postNoEncry(url,json,this,new AccessNetListener(){
            @Override
            public void success(String response) {
                closeDialog();
               MyDebug.show("发送验证码",response);
                BaseBean baseBean = new Gson().fromJson(response,BaseBean.class);
                // Only status "1" creates the timer. It gets 120*1000 = 120000 and 1000, along
                // with the button, two drawables, two colors and the resend label. Any other
                // status shows the server's message instead.
                if("1".equals(baseBean.status)){
                    //倒计时
                    util = new MyTimeCountUtil(Register2Activity.this, 120*1000, 1000,bt_register2_getcode, R.drawable.rounded_fourcon_small_grayinto, R.drawable.rounded_fourcon_small_green,R.color.white,R.color.qian_hui5,"重新发送验证码");
                    util.setContentTextAfter("后重新获取");
                    util.start();
                }else{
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
    protected void onDestroy() {
        // util is set only after a successful send, so it can be null here. Cancelling it keeps
        // the timer from running after the screen is gone.
        if (util != null) {
            util.cancel();
            util = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register2_next_step:
                goNextStep();
                break;
            case R.id.bt_register2_getcode:
                // A new CheckCodeDialog is built on each tap, and the SMS request is sent only
                // when it calls check.
                CheckCodeDialog dialog = new CheckCodeDialog(this, new CheckCodeListener() {
                    @Override
                    public void check() {
                        getPhoneCode();
                    }
                });
                dialog.show();

                break;
        }
    }
}
