/*
 * Runs a withdrawal screen: it loads the user's card, balance and password state from the server,
 * checks the entered amount and password, and posts a withdrawal application. Each time the
 * fragment is resumed or shown, accessNet fetches the details and handleData stores them in
 * tixianBean and fills the views. The withdraw button runs sureData, which validates against
 * tixianBean and then calls sureTixian to post the request; success returns to MainActivity.
 * tixianBean is the shared state between loading and submitting, and stays null until a usable
 * detail response arrives.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.jsonbean.DuixianshenqingJsonBean;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.TixianMessBean;
import com.welvavan.lenongzhijia.ui.activity.ForgetPSW2Activity;
import com.welvavan.lenongzhijia.ui.activity.ForgetPSWActivity;
import com.welvavan.lenongzhijia.ui.activity.MainActivity;
import com.welvavan.lenongzhijia.ui.activity.TixianjinduActivity;
import com.welvavan.lenongzhijia.utils.InputUtils;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class TixianFragment extends BaseFragment implements View.OnClickListener, TextWatcher {

    /**
     * Set in initCreateView and released in onDestroyView; after that every bound view field is
     * null.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_view_withdraw_tixianjindu)
    TextView tv_view_withdraw_tixianjindu;
    @BindView(R.id.tv_view_withdraw_forget_pwd)
    TextView tv_view_withdraw_forget_pwd;
    @BindView(R.id.ll_view_withdraw_nosetting)
    LinearLayout ll_view_withdraw_nosetting;
    @BindView(R.id.ll_view_withdraw_settingpsw)
    LinearLayout ll_view_withdraw_settingpsw;

    @BindView(R.id.et_view_withdraw_bank)
    EditText et_view_withdraw_bank;
    @BindView(R.id.tv_withdraw_balance)
    TextView tv_withdraw_balance;
    @BindView(R.id.bt_view_withdraw_withdraw)
    Button bt_view_withdraw_withdraw;
    @BindView(R.id.et_view_withdraw_money)
    EditText et_view_withdraw_money;
    @BindView(R.id.et_view_withdraw_password)
    EditText et_view_withdraw_password;

    /**
     * Last hidden state seen, replayed by onResume so details reload only while the fragment is
     * visible.
     */
    private boolean isTixianHidden;
    /**
     * Last parsed detail response; extData is the available balance, used both for display and as
     * the upper limit in sureData.
     */
    private TixianMessBean tixianBean;
    /**
     * paycode and money are captured in sureData right before sureTixian reads them.
     */
    private String paycode;
    private String money;
    private String bindcarid;
    private Map<String, Integer> allImg = new HashMap<>();

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_tixian, container, false);
        // Must run before initEvent, which dereferences the bound fields.
        unbinder = ButterKnife.bind(this, view);

        initEvent();
        InputUtils.setPricePoint(et_view_withdraw_money);
        return view;
    }

    /**
     * 添加监听事件
     */

    private void initEvent() {
        tv_view_withdraw_tixianjindu.setOnClickListener(this);
        tv_view_withdraw_forget_pwd.setOnClickListener(this);
        ll_view_withdraw_nosetting.setOnClickListener(this);
        bt_view_withdraw_withdraw.setOnClickListener(this);
        et_view_withdraw_password.addTextChangedListener(this);

        // This loading dialog is closed by the callbacks of the first accessNet, which onResume
        // triggers.
        showDialog();
    }

    /**
     * 网络访问控件中的数据
     */

    private void accessNet() {
        String url = "https://www.shop.example/api/personCenter/getWithrawDetail";
        MyOKhttp.get(url, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                // The response can arrive after onDestroyView has nulled the views; returning
                // early keeps the code below from touching null fields.
                if (et_view_withdraw_bank == null) {
                    return;
                }
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                MyDebug.show("兑现页面", response);
                // Status "3" still carries usable details and only means no password is set, which
                // handleData uses to pick the section; any other status shows the server message.
                if ("1".equals(baseBean.status) || "3".equals(baseBean.status)) {
                    handleData(response);
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                setWindowText("网络连接错误");
            }
        });
    }

    /**
     * 处理数据
     */

    private void handleData(String mess) {
        MyDebug.show("数据", mess);
        // Parsed again as the full bean and kept for sureData and sureTixian.
        tixianBean = new Gson().fromJson(mess, TixianMessBean.class);
        if (tixianBean.data != null && !TextUtils.isEmpty(tixianBean.data.cardNo)) {
            // Masks the card number to its first 3 and last 4 characters: "6222021234567890"
            // becomes "622******7890". An empty number (a verified user without a card) is skipped.
            et_view_withdraw_bank.setText(tixianBean.data.bankName + " " +
                    tixianBean.data.cardNo.substring(0, 3) + "******"
                    + tixianBean.data.cardNo.substring(tixianBean.data.cardNo.length() - 4, tixianBean.data.cardNo.length()));
        }
        // 未设置兑现密码
        if ("3".equals(tixianBean.status)) {
            ll_view_withdraw_nosetting.setVisibility(View.VISIBLE);
            ll_view_withdraw_settingpsw.setVisibility(View.GONE);
        } else { // 已设置兑现密码
            ll_view_withdraw_nosetting.setVisibility(View.GONE);
            ll_view_withdraw_settingpsw.setVisibility(View.VISIBLE);
        }
        // Only the displayed text is formatted; the raw extData stays in tixianBean for the limit
        // check.
        tv_withdraw_balance.setText(TwoPointUtils.saveTwo(tixianBean.extData));
    }

    /**
     * 提交数据到服务器
     */
    private void sureData() {
        // Null when no detail response with status "1" or "3" has been handled yet, for example
        // after a network failure.
        if (tixianBean == null) {
            setWindowText(getString(R.string.wrong_net));
        } else if ("3".equals(tixianBean.status)) {
            setWindowText("请先设置兑现密码");
        } else {
            money = et_view_withdraw_money.getText().toString().trim();
            paycode = et_view_withdraw_password.getText().toString().trim();
            if (TextUtils.isEmpty(money)) {
                setWindowText("请输入兑现金额");
            } else {
                // Only the part after the first dot is counted: "150.255" has three decimals and
                // is rejected, while "150.25" passes.
                if (money.contains(".")) {
                    String mLength = money.substring(money.indexOf(".") + 1);
                    if (mLength.length() > 2) {
                        setWindowText("兑现金额只能输入两位小数");
                        return;
                    }
                }
                // Checks run in order and the first failure shows its message: with extData 300,
                // "50" fails the minimum of 100, and "500" passes both fixed limits but exceeds
                // the balance.
                if (Double.parseDouble(money) < 100) {
                    setWindowText("兑现金额不能小于100元");
                } else if (Double.parseDouble(money) > 1000000) {
                    setWindowText("单笔兑现金额不能大于100万元");
                } else if (Double.parseDouble(money) > tixianBean.extData) {
                    setWindowText("兑现金额不能大于可兑现的金额");
                } else if (TextUtils.isEmpty(paycode)) {
                    setWindowText("请输入兑现密码");
                } else {
                    // The trimmed amount string is sent as typed, not the parsed double.
                    sureTixian();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaying the stored state makes a visible fragment refresh on every resume, while a
        // hidden one does not.
        onHiddenChanged(isTixianHidden);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isTixianHidden = hidden;
        // Reloads on every show; unlike the first load, no loading dialog is opened here.
        if (!hidden) {
            accessNet();
        }
    }

    /**
     * 确认兑现
     */
    private void sureTixian() {
        // A bank card must be bound before applying. The id is sent as a string.
        if (tixianBean.data == null || TextUtils.isEmpty(tixianBean.data.cardNo)) {
            setWindowText("请先绑定银行卡");
            return;
        }
        bindcarid = tixianBean.data.id + "";
        // Closed in both callbacks below.
        showDialog();
        String url = "https://www.shop.example/api/personCenter/withrawApply";
        // The request body holds the card id, the withdrawal password and the amount string.
        String json = new Gson().toJson(new DuixianshenqingJsonBean(bindcarid, paycode, money));
        MyOKhttp.postString(url, json, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(baseBean.status)) {
                    ShowToast.show("你的兑现申请提交成功!");
                    // On success MainActivity is opened and the host activity finished, so the
                    // withdrawal screen leaves the back stack.
                    Intent gotoHome = new Intent(getActivity(), MainActivity.class);
                    startActivity(gotoHome);
                    getActivity().finish();
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                // getActivity() may be null if the fragment was detached before the failure
                // arrived; any exception while showing the message is swallowed.
                try {
                    setWindowText(getActivity().getString(R.string.wrong_net));
                } catch (Exception e1) {

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_view_withdraw_tixianjindu:
                Intent tixianjindu = new Intent(getActivity(), TixianjinduActivity.class);
                startActivity(tixianjindu);
                break;
            case R.id.tv_view_withdraw_forget_pwd:
                Intent forget = new Intent(getActivity(), ForgetPSWActivity.class);
                // The flag is a String extra "false", not a boolean, so it has to be read as a
                // string.
                forget.putExtra("isModify", "false");
                startActivity(forget);
                break;
            case R.id.ll_view_withdraw_nosetting:
                // This row is only visible when the details reported status "3"; the extra
                // "setting" is passed along with the flag.
                Intent setting = new Intent(getActivity(), ForgetPSW2Activity.class);
                setting.putExtra("isModify", "false");
                setting.putExtra("setting", "setting");
                startActivity(setting);
                break;
            case R.id.bt_view_withdraw_withdraw:
                sureData();
                break;
            default:
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the null check in accessNet's success callback depends on.
        unbinder.unbind();
    }


    private void addImgs() {
        allImg.put("abc", R.drawable.abc);
        allImg.put("b2c", R.drawable.b2c);
        allImg.put("ccb", R.drawable.ccb);
        allImg.put("cebb", R.drawable.cebb);
        allImg.put("cib", R.drawable.cib);
        allImg.put("cmb", R.drawable.cmb);
        allImg.put("cmbc", R.drawable.cmsb);
        allImg.put("gzb", R.drawable.gzb);
        allImg.put("gzrcb", R.drawable.gzrcb);
        allImg.put("hxb", R.drawable.hxb);
        allImg.put("icbc", R.drawable.icbc);
        allImg.put("nanjing", R.drawable.pab);
        allImg.put("spdb", R.drawable.spdb);
        allImg.put("zhongxing", R.drawable.citic);
        allImg.put("cgb", R.drawable.cgb);
        allImg.put("pab", R.drawable.pab);
        allImg.put("citic", R.drawable.citic);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Strips spaces typed or pasted into the password: "ab c" becomes "abc". setText fires
        // this method again, but that pass finds no space and stops. The cursor is then moved to
        // the end, because setText resets it.
        if (et_view_withdraw_password.getText().toString().indexOf(" ") != -1) {
            et_view_withdraw_password.setText(et_view_withdraw_password.getText().toString().replace(" ", ""));
            et_view_withdraw_password.setSelection(et_view_withdraw_password.getText().length());
        }
    }


}
