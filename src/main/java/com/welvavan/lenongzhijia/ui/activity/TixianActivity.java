/*
 * Withdrawal screen: it loads the member's withdrawable balance, the bound bank cards and whether
 * a withdrawal password exists, then checks a typed amount and password and posts a withdrawal
 * request. accessNet fetches this data from initData and again on every resume. handleData fills
 * in the card, balance, logo and which password panel is shown. tixianBean, the last parsed reply,
 * is state that sureData and sureTixian read later. A confirm tap runs sureData's checks in order
 * and only then sureTixian, which sends the request and returns to the main screen on success.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.TixianBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.utils.InputUtils;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Description:会员提现
 */

public class TixianActivity extends BaseActivity implements View.OnClickListener {


  //提现进度
  @BindView(R.id.rl_tixian_tixianjindu)
  RelativeLayout rl_tixian_tixianjindu;
  //忘记密码
  @BindView(R.id.tv_tixian_forget)
  TextView tv_tixian_forget;
  //银行卡名称
  @BindView(R.id.tv_tixian_bankname)
  TextView tv_tixian_bankname;
  //银行卡号码
  @BindView(R.id.tv_tixian_bankid)
  TextView tv_tixian_bankid;
  //可提现金额
  @BindView(R.id.tv_tixian_tixianjie)
  TextView tv_tixian_tixianjie;
  //银行logo
  @BindView(R.id.iv_tixian_logo)
  ImageView iv_tixian_logo;
  //已设置提现密码
  @BindView(R.id.ll_view_withdraw_settingpsw)
  LinearLayout ll_view_withdraw_settingpsw;
  //未设置提现密码
  @BindView(R.id.ll_view_withdraw_nosetting)
  LinearLayout ll_view_withdraw_nosetting;
  //确定提现
  @BindView(R.id.tv_tixian_sure)
  TextView tv_tixian_sure;
  //提现金额
  @BindView(R.id.et_tixian_jine)
  EditText et_tixian_jine;
  //提现密码
  @BindView(R.id.et_tixian_psw)
  EditText et_tixian_psw;

  /**
   * Last parsed balance reply; it is null until the first request succeeds, which sureData checks
   * before using it.
   */
  private TixianBean tixianBean;
  /**
   * money and paycode hold the trimmed inputs from the most recent confirm tap and are sent
   * unchanged by sureTixian.
   */
  private String money;
  private String paycode;
  /**
   * Id of the first bound card, turned into a string for the request.
   */
  private String bindcarid;

  @Override protected void initView() {
    setContentLayout(R.layout.activity_tixian);
    ButterKnife.bind(this);
    base_title.setText("提现");

    // The loading dialog shown here is closed by whichever accessNet callback runs.
    showDialog();
  }

  @Override protected void initEvent() {
    rl_tixian_tixianjindu.setOnClickListener(this);
    tv_tixian_forget.setOnClickListener(this);
    ll_view_withdraw_nosetting.setOnClickListener(this);
    tv_tixian_sure.setOnClickListener(this);

    //价格限制小数点后两位
    InputUtils.setPricePoint(et_tixian_jine);
  }

  /**
   * The logo map is filled before the first request so that handleData can look up the card's bank
   * code.
   */
  @Override protected void initData() {

    //添加图片
    addImgs();
    //访问网络
    accessNet();
  }

  /**
   * 访问网络
   */
  private void accessNet() {

    String url = "https://www.farmapp.example/api/app/rxasset/getWithdrawBalance";

    TreeMap<String, String> map = MyOKhttp.getTreeMap();
    map.put("userId", SPUtils.getString(this, "user_id"));

    MyOKhttp.post(url, map, this, new AccessNetListener() {
      @Override public void success(String response) {
        closeDialog();
        BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
        // Only response code "0000" counts as success; for any other code the message field holds
        // error text, which is shown instead of being parsed.
        if ("0000".equals(baseBean.responseCode)) {

          //处理数据
          handleData(baseBean.message);
        } else {
          setWindowText(baseBean.message);
        }
      }

      @Override public void failed(Exception e) {
        closeDialog();
        // On a network failure tixianBean keeps its previous value, which may still be null.
        setWindowText(getString(R.string.wrong_net));
      }
    });
  }

  /**
   * 处理数据
   */
  private void handleData(String mess) {
    MyDebug.show("数据",mess);
    tixianBean = new Gson().fromJson(mess, TixianBean.class);

    // Card fields are filled only when at least one card is bound, and only the first card in the
    // list is used.
    if(tixianBean.list.size() != 0){
      tv_tixian_bankname.setText(tixianBean.list.get(0).bankName);
      // Masks the card number to its first three and last four characters, e.g. 6222021234567890
      // becomes 622******7890; the number needs at least four characters for these substrings.
      tv_tixian_bankid.setText(
        tixianBean.list.get(0).cardNo.substring(0, 3) + "******"
          + tixianBean.list.get(0).cardNo.substring(tixianBean.list.get(0).cardNo.length() - 4,
          tixianBean.list.get(0).cardNo.length()));
    }
    // payFlag 0 means no withdrawal password is set, so the panel that opens the setup screen
    // replaces the password entry; any other value shows the entry panel.
    if (tixianBean.payFlag == 0) {
      ll_view_withdraw_nosetting.setVisibility(View.VISIBLE);
      ll_view_withdraw_settingpsw.setVisibility(View.GONE);
    } else {
      ll_view_withdraw_nosetting.setVisibility(View.GONE);
      ll_view_withdraw_settingpsw.setVisibility(View.VISIBLE);
    }
    // The balance is only formatted for display here; the raw double stays in tixianBean for the
    // limit check in sureData.
    tv_tixian_tixianjie.setText(TwoPointUtils.saveTwo(tixianBean.balance));
    //没有绑定银行卡或未知银行时不显示logo
    if (tixianBean.list.size() != 0 && allImg.get(tixianBean.list.get(0).bankCode) != null) {
      // The map value is a drawable resource id; a bank code missing from allImg leaves the logo
      // view unchanged.
      iv_tixian_logo.setBackgroundResource(allImg.get(tixianBean.list.get(0).bankCode));
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Fetching again here refreshes the balance and password state after returning from the
    // password or progress screens.
    accessNet();
  }

  private void sureData() {

    // Stops a confirm tap made before any balance reply has been parsed.
    if (tixianBean == null) {
      setWindowText(getString(R.string.wrong_net));
      return;
    }

    if (tixianBean.payFlag == 0) {
      setWindowText("请先设置提现密码");
      return;
    }

    money = et_tixian_jine.getText().toString().trim();
    paycode = et_tixian_psw.getText().toString().trim();

    if (TextUtils.isEmpty(money)) {
      setWindowText("请输入提现金额");
      return;
    }

    //限制提现金额最多2位小数
    if (money.contains(".")) {
      // Takes the digits after the first dot, e.g. "150.255" gives "255", three digits, which is
      // rejected.
      String mLength = money.substring(money.indexOf(".") + 1);
      if (mLength.length() > 2) {
        setWindowText("提现金额只能输入两位小数");
        return;
      }
    }
    //不能小于100
    if (Double.parseDouble(money) < 100) {
      setWindowText("提现金额不能小于100元");
      return;
    }

    // The checks run in order: empty, decimals, minimum of 100, then balance. So 50 with a balance
    // of 30 reports the minimum first, while 150 with a balance of 120.5 fails here.
    if (Double.parseDouble(money) > tixianBean.balance) {
      setWindowText("提现金额不能大于可提现的金额");
      return;
    }

    // Locally the password is only checked for being non-empty, and only after the amount passes.
    if (TextUtils.isEmpty(paycode)) {
      setWindowText("请输入提现密码");
      return;
    }

    sureTixian();
  }

  /**
   * 确定提现
   */
  private void sureTixian() {

    // A user with no bound card passes every check in sureData and is stopped only here, before
    // any dialog is shown.
    if (tixianBean.list.size() == 0) {
      setWindowText("请先绑定银行卡");
      return;
    }
    bindcarid = tixianBean.list.get(0).id + "";
    showDialog();

    String url = "https://www.farmapp.example/api/app/rxasset/withdrawnregister";

    // Sends the amount exactly as typed and trimmed, together with the password and the first
    // card's id.
    TreeMap<String, String> map = MyOKhttp.getTreeMap();
    map.put("userId", SPUtils.getString(this, "user_id"));
    map.put("money", money);
    map.put("paycode", paycode);
    map.put("bindcarid", bindcarid);

    MyOKhttp.post(url, map, this, new AccessNetListener() {
      @Override public void success(String response) {
        closeDialog();
        BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
        if ("0000".equals(baseBean.responseCode)) {

          ShowToast.show("你的提现申请提交成功!");
          // On success the main screen is started and this screen is finished, so the user does
          // not come back to a stale balance.
          Intent gotoHome = new Intent(TixianActivity.this, MainActivity.class);
          startActivity(gotoHome);
          finish();
        } else {
          setWindowText(baseBean.message);
        }
      }

      @Override public void failed(Exception e) {
        closeDialog();
        setWindowText(getString(R.string.wrong_net));
      }
    });
  }

  /**
   * Routes taps from the four views registered in initEvent; only the confirm button stays on this
   * screen, and the others open other activities.
   */
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rl_tixian_tixianjindu:
        Intent tixianjindu = new Intent(this, TixianjinduActivity.class);
        startActivity(tixianjindu);
        break;
      case R.id.tv_tixian_forget:
        Intent forget = new Intent(this, ForgetPSWActivity.class);
        // Both password routes pass isModify as "false"; the setup route adds a setting extra as
        // well.
        forget.putExtra("isModify", "false");
        startActivity(forget);
        break;
      case R.id.ll_view_withdraw_nosetting:
        Intent setting = new Intent(this, ForgetPSW2Activity.class);
        setting.putExtra("isModify", "false");
        setting.putExtra("setting", "setting");
        startActivity(setting);
        break;
      case R.id.tv_tixian_sure:
        sureData();
        break;
      default:
        break;
    }
  }

  /**
   * Maps a bank code from the card list to a logo drawable; more than one code can map to the same
   * drawable.
   */
  private Map<String, Integer> allImg = new HashMap<>();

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
}
