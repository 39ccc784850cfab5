/*
 * Runs the first registration step: the user enters a phone number, the code shown in a picture,
 * and optionally a referrer's phone. getCode draws a new picture and keeps its text in codes.
 * nextStep checks the inputs locally and, if they pass, calls checkReferrer when the referrer
 * option is chosen and then checkNunUse, each a GET to a phone validation endpoint. Only when
 * checkNunUse gets status "1" does the screen open Register2Activity with the phone and referrer
 * extras and finish itself. Any other outcome shows a message through setWindowText and leaves the
 * user here.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.utils.BPUtil;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.PhoneNumberCheckUtils;
import com.google.gson.Gson;

/**
 * 注册页面
 */
public class Register1Activity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_register1_code)
    ImageView iv_register1_code;

    @BindView(R.id.rg_register_tuijianren)
    RadioGroup rg_register_tuijianren;

    @BindView(R.id.rb_register_no)
    RadioButton rb_register_no;

    @BindView(R.id.rb_register_yes)
    RadioButton rb_register_yes;

    @BindView(R.id.tv_register1_next_step)
    TextView tv_register1_next_step;

    @BindView(R.id.et_register_tuijianren)
    EditText et_register_tuijianren;

    @BindView(R.id.register1_et_phone)
    EditText register1_et_phone;

    @BindView(R.id.et_register1_code)
    EditText et_register1_code;
    /**
     * 用户手机号
     */
    private String phoneNum;
    /**
     * 本地验证码
     */
    private String codes;
    /**
     * 用户编辑的验证码
     */
    private String edit_codes;
    @BindView(R.id.tv_register1_user_argument)
    TextView tv_register1_user_argument;
    /**
     * 推荐人手机号
     */
    private String registerReferrerPhone;


    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_register1);
        base_title.setText(getResources().getString(R.string.register));

        // bind must follow setContentLayout so the views exist, and must precede getCode, which
        // writes into iv_register1_code.
        ButterKnife.bind(this);

        getCode();
    }

    @Override
    protected void initEvent() {

        tv_register1_user_argument.setOnClickListener(this);
        iv_register1_code.setOnClickListener(this);
        tv_register1_next_step.setOnClickListener(this);

        // Choosing "no" hides the referrer field and empties it, so earlier text does not reappear
        // if "yes" is picked again. INVISIBLE keeps the field's space in the layout.
        rg_register_tuijianren.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (rb_register_yes.getId() == checkedId) {
                    et_register_tuijianren.setVisibility(View.VISIBLE);
                } else if (rb_register_no.getId() == checkedId) {
                    et_register_tuijianren.setVisibility(View.INVISIBLE);
                    et_register_tuijianren.setText("");
                }


            }
        });
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A new picture code is drawn on every resume, so on first launch it is drawn twice, with
        // the second replacing the one from initView.
        getCode();
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The image is set first and codes is then read from the same BPUtil instance, so the
        // stored text is taken after drawing.
        Bitmap bp = BPUtil.getInstance().createBitmap();
        iv_register1_code.setImageBitmap(bp);
        codes = BPUtil.getInstance().getCode();
    }

    /**
     * 进入下一步页面
     */
    private void nextStep() {
         phoneNum = register1_et_phone.getText().toString().trim();
          edit_codes = et_register1_code.getText().toString().trim();

        // Checks stop at the first failure, in this order: empty phone, bad phone format, empty
        // code, wrong code, then the referrer rules. For example, a typed "ab12" matches a shown
        // "AB12" because both sides are upper-cased before comparing.
        if (TextUtils.isEmpty(phoneNum)) {
            setWindowText("请填写手机号");
        } else if (!PhoneNumberCheckUtils.isMobileNO(phoneNum)) {
            setWindowText("你输入的手机号格式有误");
        } else if (TextUtils.isEmpty(edit_codes)) {
            setWindowText("请填写验证码");
        } else if (!codes.toUpperCase().equals(edit_codes.toUpperCase())) {
            // A wrong code also draws a new picture, so each retry is checked against a fresh
            // code.
            setWindowText("您输入的验证码不正确");
            //刷新验证码
            getCode();
        } else if(rb_register_yes.isChecked()){
           registerReferrerPhone = et_register_tuijianren.getText().toString().trim();
            if(TextUtils.isEmpty(registerReferrerPhone)){
                setWindowText("请输入推荐人手机号");
            }else if(!PhoneNumberCheckUtils.isMobileNO(registerReferrerPhone)){
                setWindowText("您输入的推荐人手机号格式有误");
            }else{
                checkReferrer();
            }
        }else{
            //未选择推荐人时不传推荐人手机号
            registerReferrerPhone = null;
            checkNunUse();
        }

    }

    /**
     * Sends the referrer's phone to the same validation endpoint used for the user's own number.
     * Only status "10015" continues to checkNunUse. Any other status shows the server's message,
     * and a network failure shows the wrong_net text.
     */
    private void checkReferrer() {
        showDialog();
        String url = "https://www.farm-shop.example/api/user/validateMobilePhone/"+registerReferrerPhone;
        MyOKhttp.get(url,this,new AccessNetListener(){

            @Override
            public void success(String response) {
                // Both callbacks close the dialog first, so it does not stay up after a reply or
                // an error.
                closeDialog();
                MyDebug.show("推荐人",response);
                BaseBean baseBean = new Gson().fromJson(response,BaseBean.class);

               if("10015".equals(baseBean.status)){
                   checkNunUse();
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

    /**
     * 判断当前数字是否可用
     */
    private void checkNunUse() {

        showDialog();
        // phoneNum was set by nextStep before this runs. registerReferrerPhone is either the
        // checked referrer or null, and is passed on unchanged.
        String url="https://www.farm-shop.example/api/user/validateMobilePhone/"+phoneNum;
        MyOKhttp.get(url,this,new AccessNetListener(){
            @Override
            public void success(String response) {
             closeDialog();

                BaseBean baseBean = new Gson().fromJson(response,BaseBean.class);
           MyDebug.show("手机号可用",response);
                // Status "1" moves on. Register2Activity receives userPhone and
                // registerReferrerPhone, and this screen finishes so Back does not return to it.
                if("1".equals(baseBean.status)){
                    Intent goNext = new Intent(Register1Activity.this, Register2Activity.class);
                    goNext.putExtra("userPhone",phoneNum);
                    goNext.putExtra("registerReferrerPhone",registerReferrerPhone);
                    startActivity(goNext);

                    finish();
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
    public void onClick(View v) {
        // Tapping the picture draws a new code, and the next-step text runs validation. The
        // agreement text opens LoadWebActivity with a title and a link extra.
        switch (v.getId()) {
            case R.id.iv_register1_code:
                getCode();
                break;
            case R.id.tv_register1_next_step:
                nextStep();
                break;
            case R.id.tv_register1_user_argument:
                Intent user = new Intent(this,LoadWebActivity.class);
                user.putExtra("title","用户注册协议");
                user.putExtra("link","https://www.farm-shop.example/weixin/registered/agreement");
                startActivity(user);
                break;
        }
    }
}
