/*
 * Shows the logged-in user's account summary (balance, amount pending return, accumulated
 * earnings) and sends taps on its items to other screens. The views are bound in initCreateView
 * and all use this fragment as their click listener, and onClick chooses the screen by view id.
 * Each time the fragment is resumed or shown, if the "islogin" preference is true, accessMyCount
 * posts the stored user id. A response with code "0000" is parsed into myCountBean and shown. The
 * withdraw tap depends on myCountBean, so until a request has succeeded it only shows a message.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.MyCountBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.ui.activity.ActiveActivity;
import com.welvavan.lenongzhijia.ui.activity.GoumaijiluActivity;
import com.welvavan.lenongzhijia.ui.activity.MyShedActivity;
import com.welvavan.lenongzhijia.ui.activity.SettingActivity;
import com.welvavan.lenongzhijia.ui.activity.ShimingActivity;
import com.welvavan.lenongzhijia.ui.activity.TixianActivity;
import com.welvavan.lenongzhijia.ui.activity.VideoActivity;
import com.welvavan.lenongzhijia.ui.activity.ZijinjiluActivity;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.google.gson.Gson;

import java.util.TreeMap;

public class MyPastureFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.iv_mypasture_logo)
    ImageView iv_mypasture_logo;
    @BindView(R.id.tv_mypasture_cow)
    TextView tv_mypasture_cow;
    @BindView(R.id.tv_mypasture_yang)
    TextView tv_mypasture_yang;
    @BindView(R.id.tv_mypasture_zhu)
    TextView tv_mypasture_zhu;
    @BindView(R.id.tv_mypasture_ji)
    TextView tv_mypasture_ji;
    @BindView(R.id.tv_mypasture_dapeng)
    TextView tv_mypasture_dapeng;
    @BindView(R.id.tv_mypasture_video)
    TextView tv_mypasture_video;
    @BindView(R.id.tv_mypasture_money)
    TextView tv_mypasture_money;
    @BindView(R.id.tv_mypasture_lejishouyi)
    TextView tv_mypasture_lejishouyi;
    @BindView(R.id.tv_mypasture_daifanjine)
    TextView tv_mypasture_daifanjine;
    @BindView(R.id.tv_mypasture_see_setting)
    TextView tv_mypasture_see_setting;
    @BindView(R.id.tv_mypasture_tixian)
    TextView tv_mypasture_tixian;
    @BindView(R.id.tv_mypasture_active)
    TextView tv_mypasture_active;
    @BindView(R.id.ll_my_pasture_leijishouyi)
    LinearLayout ll_my_pasture_leijishouyi;
    @BindView(R.id.ll_my_pasture_daifan)
    LinearLayout ll_my_pasture_daifan;
    @BindView(R.id.tv_mypasture_shed)
    TextView tv_mypasture_shed;
    /**
     * Last value passed to onHiddenChanged; onResume replays it, so a fragment that is currently
     * hidden does not fetch when resumed.
     */
    private boolean isThreeHidden;
    /**
     * Null until the first successful account response; handleTixian reads it, so its callers must
     * check it first.
     */
    private MyCountBean myCountBean;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = UIUtils.inflate(R.layout.fragment_my_pasture);
        // Fills the @BindView fields through the ViewBinder; it must run before the listener calls
        // below, which would otherwise meet null fields.
        ButterKnife.bind(this, view);
        iv_mypasture_logo.setOnClickListener(this);
        tv_mypasture_cow.setOnClickListener(this);
        tv_mypasture_video.setOnClickListener(this);
        tv_mypasture_money.setOnClickListener(this);
        tv_mypasture_see_setting.setOnClickListener(this);
        tv_mypasture_tixian.setOnClickListener(this);
        tv_mypasture_yang.setOnClickListener(this);
        tv_mypasture_zhu.setOnClickListener(this);
        tv_mypasture_ji.setOnClickListener(this);
        tv_mypasture_dapeng.setOnClickListener(this);
        tv_mypasture_active.setOnClickListener(this);
        ll_my_pasture_leijishouyi.setOnClickListener(this);
        ll_my_pasture_daifan.setOnClickListener(this);
        tv_mypasture_shed.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends resume through the same path as show/hide, so returning to a visible fragment
        // refetches the account just as showing it does.
        onHiddenChanged(isThreeHidden);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored before the login check, so the hidden state is kept even when no request is made.
        this.isThreeHidden = hidden;
        // Fetches only when visible and logged in; every qualifying resume or show sends a new
        // request, and nothing caches the last result.
        if (!hidden && SPUtils.getBoolean(getActivity(), "islogin")) {
            accessMyCount();
        }
    }

    //发送我的请求
    private void accessMyCount() {
        String url = "https://www.pasture-app.example/api/app/rxasset/myAccount";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("userId", SPUtils.getString(getActivity(), "user_id"));
        // closeDialog is called only from the two callbacks below.
        showDialog();
        MyOKhttp.post(url, map, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                // The outer response is parsed first. On code "0000", message holds the account
                // JSON, which setData parses a second time; any other code shows message as error
                // text in a window.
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
                // getString needs the fragment to be attached; the empty catch keeps a failure
                // that arrives after detaching from throwing.
                try {
                    ShowToast.show(getString(R.string.wrong_net));
                } catch (Exception e1) {
                }
            }
        });
    }

    //设置数据
    private void setData(String data) {
        // Each amount is shown as its value followed by "元", e.g. a balance of 12.5 becomes
        // "12.5元". The accumulated-earnings text shows stillMoney.
        myCountBean = new Gson().fromJson(data, MyCountBean.class);
        tv_mypasture_money.setText(myCountBean.balance + "元");
        tv_mypasture_daifanjine.setText(myCountBean.stayBackMoney + "元");
        tv_mypasture_lejishouyi.setText(myCountBean.stillMoney + "元");
    }

    //处理提现逻辑
    private void handleTixian() {
        // A cardStatus of 0 or 1 opens the withdraw screen. Any other value opens ShimingActivity
        // with the real name and id number passed as extras under "realName" and "idCard".
        if (myCountBean.cardStatus==0||myCountBean.cardStatus==1){
            Intent tixian = new Intent(getActivity(), TixianActivity.class);
            startActivity(tixian);
        } else {
            Intent bangka = new Intent(getActivity(), ShimingActivity.class);
            bangka.putExtra("realName", myCountBean.realName);
            bangka.putExtra("idCard", myCountBean.idNo);
            startActivity(bangka);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // No break here: the logo falls through to the next case, so both open
            // SettingActivity.
            case R.id.iv_mypasture_logo://item头像
            case R.id.tv_mypasture_see_setting: {
                Intent logo = new Intent(getActivity(), SettingActivity.class);
                startActivity(logo);
            }
            break;
            // Each animal or shed text opens the same purchase-record screen and differs only in
            // borrowWay: dapeng "1", yang "2", zhu "3", cow "4", ji "5".
            case R.id.tv_mypasture_cow: {
                Intent niutou = new Intent(getActivity(), GoumaijiluActivity.class);
                niutou.putExtra("borrowWay", "4");
                startActivity(niutou);
            }
            break;
            case R.id.tv_mypasture_ji: {
                Intent jitou = new Intent(getActivity(), GoumaijiluActivity.class);
                jitou.putExtra("borrowWay", "5");
                startActivity(jitou);
            }
            break;
            case R.id.tv_mypasture_yang: {
                Intent yangtou = new Intent(getActivity(), GoumaijiluActivity.class);
                yangtou.putExtra("borrowWay", "2");
                startActivity(yangtou);
            }
            break;
            case R.id.tv_mypasture_zhu: {
                Intent zhutou = new Intent(getActivity(), GoumaijiluActivity.class);
                zhutou.putExtra("borrowWay", "3");
                startActivity(zhutou);
            }
            break;
            case R.id.tv_mypasture_dapeng: {
                Intent dapeng = new Intent(getActivity(), GoumaijiluActivity.class);
                dapeng.putExtra("borrowWay", "1");
                startActivity(dapeng);
            }
            break;
            case R.id.tv_mypasture_video: {
                Intent video = new Intent(getActivity(), VideoActivity.class);
                startActivity(video);
            }
            break;
            case R.id.tv_mypasture_money: {
                Intent zijin = new Intent(getActivity(), ZijinjiluActivity.class);
                startActivity(zijin);
            }
            break;
            case R.id.tv_mypasture_tixian: {
                // Guards handleTixian, which dereferences myCountBean. Before any successful
                // fetch, the tap shows the network error text instead.
                if (myCountBean==null){
                    setWindowText(getString(R.string.wrong_net));
                    return;
                }
                handleTixian();
            }
            break;
            case R.id.tv_mypasture_active: {
                Intent active = new Intent(getActivity(), ActiveActivity.class);
                startActivity(active);
            }
            break;
            // The money text and both summary rows open the same ZijinjiluActivity, with no
            // extras.
            case R.id.ll_my_pasture_leijishouyi: {//累计收益
                Intent zijin2 = new Intent(getActivity(), ZijinjiluActivity.class);
                startActivity(zijin2);
            }
            break;
            case R.id.ll_my_pasture_daifan: {//待返金额
                Intent zijin3 = new Intent(getActivity(), ZijinjiluActivity.class);
                startActivity(zijin3);
            }
            break;
            case R.id.tv_mypasture_shed: {//我的畜舍
                Intent shed = new Intent(getActivity(), MyShedActivity.class);
                startActivity(shed);
            }
            default:
                break;
        }
    }
}
