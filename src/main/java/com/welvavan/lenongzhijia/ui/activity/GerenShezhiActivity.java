/*
 * Runs the personal settings screen. It shows the masked phone number, app version, card binding
 * state, cash-out password state and gesture password state, and it routes each row tap to another
 * screen or action. On every resume it requests the settings message from the server; a status "1"
 * reply is parsed into settingBean, which drives the card and cash-out password labels and gates
 * taps on those two rows. Logging out first asks the server, and only on success clears the stored
 * session values and returns to the main screen.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.eventbus.EventBusMain;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.PersonSettingBean;
import com.welvavan.lenongzhijia.updateutils.UpdateUtil;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

/**
 * 个人设置
 */
public class GerenShezhiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Rows and labels are assigned by ButterKnife.bind in initView and are null before that call.
     */
    @BindView(R.id.rl_duixian_parent)
    RelativeLayout rl_duixian_parent;
    @BindView(R.id.tv_pay_psw)
    TextView tv_pay_psw;
    @BindView(R.id.tv_setting_tuichu)
    TextView tv_setting_tuichu;
    @BindView(R.id.tv_setting_verson_name)
    TextView tv_setting_verson_name;
    @BindView(R.id.rl_kefu)
    RelativeLayout rl_kefu;
    @BindView(R.id.rl_gengxin)
    RelativeLayout rl_gengxin;
    @BindView(R.id.rl_resect_psd)
    RelativeLayout rl_resect_psd;
    @BindView(R.id.rl_bangka)
    RelativeLayout rl_bangka;
    @BindView(R.id.tv_card_status)
    TextView tv_card_status;
    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_setting_shoushi)
    TextView tv_setting_shoushi;
    @BindView(R.id.tv_setting_shoushi_status)
    TextView tv_setting_shoushi_status;
    @BindView(R.id.rl_shoushi_parent)
    RelativeLayout rl_shoushi_parent;

    /**
     * Last parsed settings reply; it stays null until the first successful request, and onClick
     * checks it before reading it.
     */
    private PersonSettingBean settingBean;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_geren_shezhi);
        // Binding must follow setContentLayout so the ids can be found in the inflated layout; the
        // fields that initEvent uses get their values here.
        ButterKnife.bind(this);
        base_title.setText("个人设置");

        getVersonName();

    }

    @Override
    protected void initEvent() {
        // This activity is the single listener for all eight rows, and onClick tells them apart by
        // view id.
        tv_setting_tuichu.setOnClickListener(this);
        rl_kefu.setOnClickListener(this);
        rl_gengxin.setOnClickListener(this);
        rl_resect_psd.setOnClickListener(this);
        rl_duixian_parent.setOnClickListener(this);
        rl_bangka.setOnClickListener(this);
        rl_phone.setOnClickListener(this);
        rl_shoushi_parent.setOnClickListener(this);

        tv_phone.setText(SPUtils.getString(this, "user_phone"));
        String phone = SPUtils.getString(this, "user_phone");
        // Masks the middle of the stored number and keeps the first three and last four
        // characters, so 13812345678 becomes 138****5678.
        tv_phone.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()));


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here refreshes the card and cash-out password labels each time the screen
        // returns to the foreground, for example after the binding or password screens that this
        // one opens.
        accessNet();

        // A missing or empty stored gesture password selects the "set" labels, and any other value
        // selects the "modify" labels. Reading it on resume picks up a change made in
        // SettingShouShiActivity.
        if (TextUtils.isEmpty(SPUtils.getString(this, "shoushipsw"))) {
            tv_setting_shoushi.setText("设置手势密码");
            tv_setting_shoushi_status.setText("未设置");
            tv_setting_shoushi_status.setText("未设置");
        } else {
            tv_setting_shoushi.setText("修改手势密码");
            tv_setting_shoushi_status.setText("重新设置");

        }
    }

    //请求网络
    private void accessNet() {
        showDialog();

        String url = "https://www.app-server.example/api/personCenter/getPersonSetMsg";
        // The dialog opened above is closed on both the success path and the failure path.
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("数据", response);
                // The reply is first read as a BaseBean only to check status. Status "1" is parsed
                // again as the full PersonSettingBean in setData; any other status shows the
                // server's message.
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(baseBean.status)) {

                    setData(response);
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

    //设置数据
    private void setData(String data) {
        MyDebug.show("数据", data);
        // Replaces the previous bean, so onClick acts on the latest successful reply.
        settingBean = new Gson().fromJson(data, PersonSettingBean.class);

        // A non-empty data.cardNo counts as bound; a null or empty one counts as unbound.
        if (!TextUtils.isEmpty(settingBean.data.cardNo)) {
            tv_card_status.setText("已绑定");
        } else {
            tv_card_status.setText("未绑定");
        }

        // The cash-out password state comes from the top-level message field: empty means no
        // password is set yet, and anything else means one exists. onClick uses the same test to
        // choose which screen to open.
        if (TextUtils.isEmpty(settingBean.message)) {
            tv_pay_psw.setText("设置兑现密码");
        } else {
            tv_pay_psw.setText("重置兑现密码");
        }
    }

    //退出登陆请求网络
    private void getoutLogin() {
        showDialog();

        String url = "https://www.app-server.example/api/user/logout";
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("退出登录数据", response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // Only a status "1" reply clears the local session. Any other reply, or a network
                // failure, leaves the user logged in and shows a message.
                if ("1".equals(baseBean.status)) {
                    outLogin();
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

            // Taps on the card row or the cash-out password row before any settings reply has
            // arrived show a toast and do nothing else.
            case R.id.rl_bangka:
                //点击绑卡
                if (settingBean == null) {
                    ShowToast.show("网络连接错误");
                    return;
                }
                // A bound card opens the card list; with no card, the tap opens the real-name
                // check and card binding screen.
                if (!TextUtils.isEmpty(settingBean.data.cardNo)) {

                    //点击展示银行卡列表界面
                    Intent list = new Intent(this, BankListActivity.class);
                    startActivity(list);
                } else {
                    //点击去实名认证->绑定银行卡界面
                    Intent bagnka = new Intent(this, ShimingBangkaActivity.class);
                    startActivity(bagnka);
                }

                break;
            case R.id.rl_duixian_parent:
                //点击兑现密码
                if (settingBean == null) {
                    ShowToast.show("网络连接错误");
                    return;
                }
                if (TextUtils.isEmpty(settingBean.message)) {
                    //设置兑现密码
                    Intent quxian = new Intent(this, ForgetPSW2Activity.class);
                    // These two extras are passed as strings to ForgetPSW2Activity.
                    quxian.putExtra("setting", "setting");
                    quxian.putExtra("isModify", "false");
                    startActivity(quxian);
                } else {
                    //重置兑现密码
                    Intent duixian = new Intent(this, ChongzhiMimaActivity.class);
                    // Extra type 1 sets this launch apart from the rl_resect_psd row, which opens
                    // the same activity with no type extra.
                    duixian.putExtra("type", 1);
                    startActivity(duixian);
                }
                break;
            case R.id.rl_shoushi_parent:
                //修改手势密码
                Intent shoushishezhi = new Intent(this, SettingShouShiActivity.class);
                startActivity(shoushishezhi);
                break;
            case R.id.tv_setting_tuichu:
                //退出登录
                getoutLogin();
                break;
            case R.id.rl_kefu:
                //客服电话
                callService();
                break;
            case R.id.rl_gengxin:
                //检查更新
                new Thread(new UpdateUtil(this, true)).start();
                break;
            case R.id.rl_resect_psd:
                //点击修改密码
                Intent chongzhi = new Intent(this, ChongzhiMimaActivity.class);
                startActivity(chongzhi);
                break;
            case R.id.rl_phone:
                //点击修改手机号码
                Intent phone = new Intent(this, SettingPhoneActivity.class);
                startActivity(phone);
                break;

        }

    }

    /**
     * Reads the version name of this app's own package. If the package lookup fails, the label is
     * left unchanged.
     */
    private void getVersonName() {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);

            String versionName = packageInfo.versionName;//版本号

            tv_setting_verson_name.setText("当前版本:" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * 客服电话
     */
    private void callService() {
        Intent intent = new Intent();
        // Hyphens are stripped, so the number dialled is 4000000000.
        String tel = "4000-000-000".replace("-", "");
        // ACTION_CALL places the call directly instead of only showing the dialer.
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + tel));
        startActivity(intent);
    }


    //退出登陆
    private void outLogin() {
        // Subscribers on the default bus are notified before the stored values are cleared.
        EventBus.getDefault().post(new EventBusMain(0));

        // Resets the session values: ids, phone and tokens go to null, the login flag goes to
        // false and isAuth goes to "0".
        SPUtils.setString(this, "user_phone", null);
        SPUtils.setString(this, "user_id", null);
        SPUtils.setBoolean(this, "islogin", false);
        SPUtils.setString(this, "isAuth", "0");
        SPUtils.setString(this, "token", null);
        SPUtils.setString(this, "refreshToken", null);
        SPUtils.setString(this, "randomKey", null);
        //回到首页
        Intent goHome = new Intent(this, MainActivity.class);
        startActivity(goHome);

        // Finishing removes the settings screen, so Back from the main screen does not return to
        // it after logout.
        finish();
    }
}
