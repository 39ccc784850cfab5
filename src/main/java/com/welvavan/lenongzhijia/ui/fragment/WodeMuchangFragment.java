/*
 * Shows the user's account screen: three amount labels filled from a server reply, and ten
 * clickable labels that open other activities. Views are bound in initCreateView, and the account
 * data is fetched each time the fragment is resumed or shown while a login flag is stored. The
 * parsed MyCountBean is kept in a field because the recharge and withdraw clicks choose their
 * target from it, and both refuse to proceed until one fetch has succeeded. The unbind in
 * onDestroy nulls the bound views, and the fetch callback checks for that before writing to them.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.MyCountBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.ui.activity.ActiveActivity;
import com.welvavan.lenongzhijia.ui.activity.ChongzhiTixianActivity;
import com.welvavan.lenongzhijia.ui.activity.DiyongquanActivity;
import com.welvavan.lenongzhijia.ui.activity.RenyangHetongActivity;
import com.welvavan.lenongzhijia.ui.activity.SettingActivity;
import com.welvavan.lenongzhijia.ui.activity.ShimingActivity;
import com.welvavan.lenongzhijia.ui.activity.ShouhuoDizhiActivity;
import com.welvavan.lenongzhijia.ui.activity.WodeDingdanListActivity;
import com.welvavan.lenongzhijia.ui.activity.WodeShepengActivity;
import com.welvavan.lenongzhijia.ui.activity.ZijinjiluActivity;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.google.gson.Gson;

import java.util.TreeMap;

public class WodeMuchangFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_renyanghetong)
    TextView tv_renyanghetong;
    @BindView(R.id.tv_wodeshengpeng)
    TextView tv_wodeshengpeng;
    @BindView(R.id.tv_chongzhi)
    TextView tv_chongzhi;
    @BindView(R.id.tv_tixian)
    TextView tv_tixian;
    @BindView(R.id.tv_my_address)
    TextView tv_my_address;
    @BindView(R.id.tv_caifujilu)
    TextView tv_caifujilu;
    @BindView(R.id.tv_huodongzhongxin)
    TextView tv_huodongzhongxin;
    @BindView(R.id.tv_gerenshezhi)
    TextView tv_gerenshezhi;
    @BindView(R.id.tv_youhuiquan)
    TextView tv_youhuiquan;
    @BindView(R.id.tv_muchang_leijishouyi)
    TextView tv_muchang_leijishouyi;
    @BindView(R.id.tv_muchang_keyongyue)
    TextView tv_muchang_keyongyue;
    @BindView(R.id.tv_muchang_daifanjine)
    TextView tv_muchang_daifanjine;
    @BindView(R.id.tv_mypasture_dapeng)
    TextView tv_mypasture_dapeng;

    /**
     * Set in initCreateView and used once, in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Null until the first reply with code "0000", and replaced by each later one; the chongzhi
     * and tixian clicks read cardStatus, realName and idNo from it.
     */
    private MyCountBean myCountBean;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_wode_muchang, container, false);
        // Binding must come before initEvent, which dereferences the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initEvent();

        return view;
    }

    /**
     * Only the ten navigation labels get this fragment as their listener; the three amount labels
     * stay inert. Every click lands in onClick, which switches on the view id.
     */
    private void initEvent() {
        tv_renyanghetong.setOnClickListener(this);
        tv_wodeshengpeng.setOnClickListener(this);
        tv_chongzhi.setOnClickListener(this);
        tv_tixian.setOnClickListener(this);
        tv_my_address.setOnClickListener(this);
        tv_caifujilu.setOnClickListener(this);
        tv_huodongzhongxin.setOnClickListener(this);
        tv_gerenshezhi.setOnClickListener(this);
        tv_youhuiquan.setOnClickListener(this);
        tv_mypasture_dapeng.setOnClickListener(this);
    }

    /**
     * Holds the last value passed to onHiddenChanged; it starts false, so the first resume counts
     * as visible.
     */
    private boolean isMyMuchangHidden;

    @Override
    public void onResume() {
        super.onResume();

        // Reuses the hidden-change logic so that a resume refreshes the account only if the
        // fragment was last shown. Example: after a hide stored true, a resume sends no request;
        // after a show stored false, it does.
        onHiddenChanged(isMyMuchangHidden);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        isMyMuchangHidden = hidden;
        // Requests only while visible and when the stored "islogin" flag is true; a hide only
        // records the state.
        if (!hidden && SPUtils.getBoolean(getActivity(),"islogin")) {
            accessMyCount();
        }
    }

    private void accessMyCount() {
        String url = "https://www.farm.example/api/app/rxasset/myAccount";
        // The request body carries the userId read from shared preferences under "user_id".
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("userId", SPUtils.getString(getActivity(), "user_id"));
        // This loading dialog is closed by the myAccount callbacks below.
        showDialog();
        MyOKhttp.post(url, map, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                // The reply is an envelope. On "0000" its message field is itself JSON, which
                // setData parses a second time; any other code shows message through
                // setWindowText.
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("0000".equals(baseBean.responseCode)) {
                    MyDebug.show("数据", baseBean.message);
                    // The reply can arrive after onDestroy has unbound the views, which leaves
                    // this field null; the check skips the update in that case.
                    if (tv_muchang_keyongyue != null) {
                        setData(baseBean.message);
                    }
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                // getString needs the fragment to be attached, and the try keeps a late failure
                // callback from throwing out of the listener.
                try {
                    ShowToast.show(getString(R.string.wrong_net));
                } catch (Exception e1) {
                }

            }
        });
    }

    /**
     * Parses the message JSON into myCountBean and writes balance, stayBackMoney and stillMoney,
     * each followed by "元", into the three amount labels.
     */
    private void setData(String data) {
        myCountBean = new Gson().fromJson(data, MyCountBean.class);
        tv_muchang_keyongyue.setText(myCountBean.balance + "元");
        tv_muchang_daifanjine.setText(myCountBean.stayBackMoney + "元");
        tv_muchang_leijishouyi.setText(myCountBean.stillMoney + "元");
    }

    /**
     * Runs only after onClick has checked myCountBean. A cardStatus of 0 or 1 opens
     * ChongzhiTixianActivity with showPage "0"; any other value opens ShimingActivity, passing
     * realName and idNo as the extras "realName" and "idCard".
     */
    private void handleTixian() {
        if (myCountBean.cardStatus == 0||myCountBean.cardStatus == 1) {
            Intent tixian = new Intent(getActivity(), ChongzhiTixianActivity.class);
            tixian.putExtra("showPage", "0");
            startActivity(tixian);
        } else {
            Intent bangka = new Intent(getActivity(), ShimingActivity.class);

            bangka.putExtra("realName", myCountBean.realName);
            bangka.putExtra("idCard", myCountBean.idNo);
            startActivity(bangka);
        }
    }

    /**
     * Branches the same way as handleTixian, except that ChongzhiTixianActivity gets showPage "1".
     */
    private void handleChongzhi() {
        if (myCountBean.cardStatus == 0||myCountBean.cardStatus == 1 ) {
            Intent chongzhi = new Intent(getActivity(), ChongzhiTixianActivity.class);
            chongzhi.putExtra("showPage", "1");
            startActivity(chongzhi);
        } else {
            Intent bangka = new Intent(getActivity(), ShimingActivity.class);
            bangka.putExtra("realName", myCountBean.realName);
            bangka.putExtra("idCard", myCountBean.idNo);
            startActivity(bangka);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound fields; from here on, pending callbacks see null views.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_renyanghetong:
                Intent renyanghetong = new Intent(getActivity(), RenyangHetongActivity.class);
                startActivity(renyanghetong);
                break;
            case R.id.tv_wodeshengpeng:
                Intent shepeng = new Intent(getActivity(), WodeShepengActivity.class);
                startActivity(shepeng);
                break;
            case R.id.tv_chongzhi:
                // Without a successful fetch there is no cardStatus to branch on, so a toast is
                // shown and nothing opens.
                if (myCountBean == null) {
                    ShowToast.show("网络连接错误");
                    return;
                }

                handleChongzhi();

                break;
            case R.id.tv_tixian:
                if (myCountBean == null) {
                    ShowToast.show("网络连接错误");
                    return;
                }
                handleTixian();
                break;
            case R.id.tv_my_address:
                Intent wodedizhi = new Intent(getActivity(), ShouhuoDizhiActivity.class);
                startActivity(wodedizhi);
                break;
            case R.id.tv_caifujilu:
                Intent caifu = new Intent(getActivity(), ZijinjiluActivity.class);
                startActivity(caifu);
                break;
            case R.id.tv_huodongzhongxin:
                Intent active = new Intent(getActivity(), ActiveActivity.class);
                startActivity(active);
                break;
            case R.id.tv_gerenshezhi:
                Intent gerenshezhi = new Intent(getActivity(), SettingActivity.class);
                startActivity(gerenshezhi);
                break;
            case R.id.tv_youhuiquan:
                Intent youhuiquan = new Intent(getActivity(), DiyongquanActivity.class);
                startActivity(youhuiquan);
                break;
            case R.id.tv_mypasture_dapeng:
                Intent dingdna = new Intent(getActivity(), WodeDingdanListActivity.class);
                startActivity(dingdna);
                break;
        }
    }
}
