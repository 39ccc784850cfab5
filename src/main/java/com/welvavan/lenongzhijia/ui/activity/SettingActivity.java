/*
 * Shows the current user's account settings and routes taps to the screens for vouchers, bank card
 * binding, identity verification, withdrawal, payment password, logout, customer call, sharing and
 * update checks. initView binds the views and reads the app version, and initEvent wires every
 * clickable row to onClick. accessNet posts the stored user id to the server and, on a 0000
 * response code, hands the message payload to setData. setData parses that payload into
 * settingBean and refreshes the status labels. onClick reads the same settingBean, so taps made
 * before the first successful load only show a network-error toast.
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

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.SettingBean;
import com.welvavan.lenongzhijia.eventbus.EventBusMain;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.updateutils.UpdateUtil;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.TreeMap;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_setting_diyongquan)
    RelativeLayout rl_setting_diyongquan;
    @BindView(R.id.rl_setting_bangka)
    RelativeLayout rl_setting_bangka;
    @BindView(R.id.rl_setting_shenfenrenzheng)
    RelativeLayout rl_setting_shenfenrenzheng;
    @BindView(R.id.rl_setting_tixian)
    RelativeLayout rl_setting_tixian;
    @BindView(R.id.rl_setting_xiugaiquxian)
    RelativeLayout rl_setting_xiugaiquxian;
    @BindView(R.id.tv_setting_yaoqingma)
    TextView tv_setting_yaoqingma;
    @BindView(R.id.tv_setting_tuichu)
    TextView tv_setting_tuichu;
    @BindView(R.id.tv_setting_bangka)
    TextView tv_setting_bangka;
    @BindView(R.id.tv_setting_verson_name)
    TextView tv_setting_verson_name;
    @BindView(R.id.tv_setting_shenfenrenzheng)
    TextView tv_setting_shenfenrenzheng;
    @BindView(R.id.lr_setting_call)
    RelativeLayout lr_setting_call;
    @BindView(R.id.lr_setting_new_verson)
    RelativeLayout lr_setting_new_verson;
    @BindView(R.id.rl_setting_share)
    RelativeLayout rl_setting_share;
    @BindView(R.id.tv_setting_quan_num)
    TextView tv_setting_quan_num;
    @BindView(R.id.tv_setting_tixian_desc)
    TextView tv_setting_tixian_desc;
    @BindView(R.id.tv_setting_red_parent)
    TextView tv_setting_red_parent;
    @BindView(R.id.tv_setting_tel)
    TextView tv_setting_tel;

    /**
     * Last parsed server payload; null until the first successful load, and every click branch
     * depends on it.
     */
    private SettingBean settingBean;

    /**
     * Text the layout gives the withdrawal description, saved before setData can overwrite it.
     */
    private CharSequence tixianDescDefault;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Captured right after binding and before any network result arrives, so it holds the
        // layout's own text rather than the prompt setData may write.
        tixianDescDefault = tv_setting_tixian_desc.getText();
        base_title.setText(getString(R.string.setting_center));
        getVersonName();
    }

    @Override
    protected void initEvent() {
        rl_setting_diyongquan.setOnClickListener(this);
        rl_setting_bangka.setOnClickListener(this);
        rl_setting_tixian.setOnClickListener(this);
        rl_setting_xiugaiquxian.setOnClickListener(this);
        tv_setting_tuichu.setOnClickListener(this);
        rl_setting_shenfenrenzheng.setOnClickListener(this);
        lr_setting_call.setOnClickListener(this);
        lr_setting_new_verson.setOnClickListener(this);
        rl_setting_share.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The user info is fetched here and again on every onResume, so a status changed on a
        // child screen, such as a newly bound card, shows when the user returns.
        accessNet();
    }

    @Override
    protected void onResume() {
        super.onResume();
        accessNet();
    }

    // 获取当前版本号
    private void getVersonName() {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);// 第二个参数为获取额外的信息,传入0就可以
            String versionName = packageInfo.versionName;// 获取版本名字
            tv_setting_verson_name.setText("当前版本:" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the label keeps whatever text the layout set.
            e.printStackTrace();
        }
    }

    private void accessNet() {
        // The progress dialog opened here is closed in both the success and the failure callback.
        showDialog();
        String url = "https://www.farmapp.example/api/app/rxasset/appUserInfo";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        // The server identifies the user only by the value saved in preferences under user_id.
        map.put("userId", SPUtils.getString(this, "user_id"));
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                // The reply is decoded twice: first into BaseBean for the status code, then
                // setData parses message itself as JSON into SettingBean. Any code other than 0000
                // shows message as error text and leaves settingBean as it was.
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("0000".equals(baseBean.responseCode)) {
                    MyDebug.show("数据", baseBean.message);
                    setData(baseBean.message);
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

    private void setData(String data) {
        MyDebug.show("数据", data);
        // Each load replaces settingBean as a whole, so onClick works from the latest reply.
        settingBean = new Gson().fromJson(data, SettingBean.class);
        tv_setting_yaoqingma.setText("邀请码:" + settingBean.mobilePhone);
        // 卡片状态为 0 或 1 时视为已绑定
        if (settingBean.cardStatus == 0 || settingBean.cardStatus == 1) {
            tv_setting_bangka.setText("已绑定");
        } else {
            tv_setting_bangka.setText("未绑定");
        }

        if (TextUtils.isEmpty(settingBean.realName)) {
            tv_setting_shenfenrenzheng.setText("未认证");
        } else {
            tv_setting_shenfenrenzheng.setText("已认证");
        }
        // A count of 3 shows the badge with 3; zero or less hides it with INVISIBLE, which keeps
        // its space in the layout.
        if (settingBean.redCount > 0) {
            tv_setting_quan_num.setText(settingBean.redCount + "");
            tv_setting_quan_num.setVisibility(View.VISIBLE);
        } else {
            tv_setting_quan_num.setVisibility(View.INVISIBLE);
        }

        // Payflag 0 shows the setup prompt. Any other value restores the text the layout gave
        // the view.
        if (settingBean.payflag == 0) {
            tv_setting_tixian_desc.setText("设置兑现密码");
        } else {
            tv_setting_tixian_desc.setText(tixianDescDefault);
        }
        // Shown as received; callService strips hyphens from the same value before dialing.
        tv_setting_tel.setText(settingBean.telPhone);
    }

    private void outLogin() {
        // Subscribers are notified with code 0 before the stored login state is wiped.
        EventBus.getDefault().post(new EventBusMain(0));
        // Clears the stored phone and id, marks the user as logged out and resets isAuth to 0.
        SPUtils.setString(this, "user_phone", null);
        SPUtils.setString(this, "user_id", null);
        SPUtils.setBoolean(this, "islogin", false);
        SPUtils.setString(this, "isAuth", "0");
        Intent goHome = new Intent(this, MainActivity.class);
        startActivity(goHome);
        // Finishing removes the settings screen, so Back does not return to it after logout.
        finish();
    }

    private void callService() {
        Intent intent = new Intent();
        // Hyphens are removed, so a number like 400-123-4567 becomes 4001234567 in the tel: URI.
        String tel = settingBean.telPhone.replace("-", "");
        intent.setAction(Intent.ACTION_CALL); //用intent启动拨打电话
        intent.setData(Uri.parse("tel:" + tel));
        // ACTION_CALL dials straight away rather than opening the dialer.
        startActivity(intent);
    }

    private void showShare() {
        // The share SDK is initialised on each share tap, using the context from UIUtils.
        ShareSDK.initSDK(UIUtils.getContext());
        // The share text puts the activity link straight after shareContent with no separator, and
        // the same link serves as the title, page and site URL.
        OnekeyShare oks = new OnekeyShare();
        // 标题
        oks.setTitle(settingBean.shareTitle);
        // 标题链接
        oks.setTitleUrl(settingBean.activityUrl);
        // 分享文本
        oks.setText(settingBean.shareContent + settingBean.activityUrl);
        // 链接
        oks.setUrl(settingBean.activityUrl);
        // 分享网络图片
        oks.setImageUrl("https://www.farmapp.example/static/images/logo.png");
        // 网站名称
        oks.setSite(getString(R.string.app_name));
        // 网站地址
        oks.setSiteUrl(settingBean.activityUrl);
        // 启动分享GUI
        oks.show(this);
    }

    @Override
    public void onClick(View view) {
        // Guards every case below: until accessNet has stored a reply, no tap goes further and
        // only a network-error toast appears.
        if (settingBean == null) {
            ShowToast.show(getString(R.string.wrong_net));
            return;
        }
        switch (view.getId()) {
            case R.id.lr_setting_call:
                callService();
                break;
            case R.id.rl_setting_share:// 分享
                showShare();
                break;
            case R.id.rl_setting_diyongquan:// 抵用券
                Intent diyongquan = new Intent(this, DiyongquanActivity.class);
                startActivity(diyongquan);
                break;
            case R.id.rl_setting_bangka:// 绑定卡信息
                // Card status 0 or 1 opens the bound-card list. Any other status sends the user to
                // ShimingActivity with the known name and ID number so binding can be completed.
                if (settingBean != null && (settingBean.cardStatus == 0 || settingBean.cardStatus == 1)) {
                    Intent bindbank = new Intent(this, BindBankListActivity.class);
                    startActivity(bindbank);
                } else {
                    Intent bangka = new Intent(this, ShimingActivity.class);
                    bangka.putExtra("realName", settingBean.realName);
                    bangka.putExtra("idCard", settingBean.idNo);
                    startActivity(bangka);
                }
                break;
            case R.id.rl_setting_shenfenrenzheng:// 身份认证
                // Opens verification only when no card is bound and no real name is on file;
                // otherwise the tap does nothing.
                if (settingBean.cardStatus != 0 && settingBean.cardStatus != 1 &&
                        TextUtils.isEmpty(settingBean.realName)) {
                    Intent shenfenrenzheng = new Intent(this, ShimingActivity.class);
                    shenfenrenzheng.putExtra("realName", settingBean.realName);
                    shenfenrenzheng.putExtra("idCard", settingBean.idNo);
                    startActivity(shenfenrenzheng);
                }
                break;
            case R.id.rl_setting_tixian:// 提现
                if (settingBean == null) {
                    setWindowText(getString(R.string.wrong_net));
                } else if (settingBean.cardStatus == 1 || settingBean.cardStatus == 0) {
                    Intent withdraw = new Intent(this, TixianActivity.class);
                    startActivity(withdraw);
                } else {
                    Intent shiming = new Intent(this, ShimingActivity.class);
                    shiming.putExtra("realName", settingBean.realName);
                    shiming.putExtra("idCard", settingBean.idNo);
                    startActivity(shiming);
                }
                break;
            case R.id.rl_setting_xiugaiquxian: // 修改密码
                // payflag 0 opens the first-time setup flow, flagged with setting and isModify
                // false; any other value opens the change flow with isModify true.
                if (settingBean.payflag == 0) {// 未设置兑现密码
                    Intent quxian = new Intent(this, ForgetPSW2Activity.class);
                    quxian.putExtra("setting", "setting");
                    quxian.putExtra("isModify", "false");
                    startActivity(quxian);
                } else {
                    Intent quxian = new Intent(this, ForgetPSWActivity.class);
                    quxian.putExtra("isModify", "true");
                    startActivity(quxian);
                }
                break;
            case R.id.tv_setting_tuichu:// 退出
                outLogin();
                break;
            case R.id.lr_setting_new_verson://更新版本
                // UpdateUtil runs on a fresh thread so the update check stays off the UI thread,
                // and each tap starts another one.
                new Thread(new UpdateUtil(this, true)).start();
                break;
            default:
                break;
        }
    }
}
