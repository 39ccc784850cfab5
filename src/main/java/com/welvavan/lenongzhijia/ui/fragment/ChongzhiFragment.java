/*
 * Handles a recharge. On creation it binds views, restricts the amount field and calls accessNet
 * to show the bank card and balance. The confirm button checks the amount and asks for a pay code.
 * The returned requestNo opens ChongzhiDialog, whose getCode callback sends the entered code to
 * checkCode. After a valid code, checkStatus polls the recharge status and reposts task every
 * second while the status is "28", at most 10 times. A success dialog then finishes the activity.
 * onDestroy removes any pending poll and unbinds the views.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.listener.ChongzhiDialogListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.ChongzhiBackBean;
import com.welvavan.lenongzhijia.newbean.TixianMessBean;
import com.welvavan.lenongzhijia.ui.activity.LoadWebActivity;
import com.welvavan.lenongzhijia.ui.dialog.ChongzhiDialog;
import com.welvavan.lenongzhijia.utils.InputUtils;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.google.gson.Gson;

public class ChongzhiFragment extends BaseFragment implements View.OnClickListener, ChongzhiDialogListener {

    @BindView(R.id.tv_view_recharge_balance)
    TextView tv_view_recharge_balance;
    @BindView(R.id.et_view_recharge_inputamount)
    EditText et_view_recharge_inputamount;
    @BindView(R.id.et_recharge_view_input_card)
    TextView et_recharge_view_input_card;
    @BindView(R.id.tv_recharge_max)
    TextView tv_recharge_max;
    @BindView(R.id.bt_view_recharge_ok)
    Button bt_view_recharge_ok;

    private Unbinder unbinder;
    /**
     * Set from the pay-code response. checkCode and the first checkStatus call both use it.
     */
    private String requestNo;
    /**
     * Kept so the success dialog can dismiss the code dialog as well.
     */
    private ChongzhiDialog dialog;

    /**
     * Stays null until accessNet succeeds. onClick refuses to recharge while it is null.
     */
    private TixianMessBean tixianBean;
    /**
     * Copy of the request number for task, because a Runnable takes no arguments.
     */
    private String myRequestNo;
    /**
     * Trimmed text from the amount field, placed directly into the pay-code URL path.
     */
    private String totalPrice;
    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_chongzhi, container, false);
        unbinder = ButterKnife.bind(this, view);
        InputUtils.setPricePoint(et_view_recharge_inputamount);
        initData();
        accessNet();
        return view;
    }


    private void initData() {
        tv_recharge_max.setOnClickListener(this);
        bt_view_recharge_ok.setOnClickListener(this);
    }


    /**
     * 联网
     */
    private void accessNet() {
        String url = "https://www.farm.example/api/personCenter/getWithrawDetail";
        MyOKhttp.get(url, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                // After onDestroy has unbound the views this field is null, so a late response is
                // dropped.
                if (tv_view_recharge_balance == null) {
                    return;
                }
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                MyDebug.show("充值信息", response);
                // Statuses "1" and "3" both carry usable data. Any other status only shows its
                // message.
                if ("1".equals(baseBean.status) || "3".equals(baseBean.status)) {
                    handleData(response);
                }else {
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

    private void handleData(String mess) {
        MyDebug.show("数据", mess);
        tixianBean = new Gson().fromJson(mess, TixianMessBean.class);
        // The card number shows as its first 3 characters, then "******", then its last 4. For a
        // 16-character number that is substring(0,3) and substring(12,16). An empty number (a
        // verified user without a card) leaves the field as it is.
        if (tixianBean.data != null && !TextUtils.isEmpty(tixianBean.data.cardNo)) {
            et_recharge_view_input_card
                    .setText(tixianBean.data.bankName + " " +
                            tixianBean.data.cardNo.substring(0, 3)
                            + "******" +
                            tixianBean.data.cardNo.substring(tixianBean.data.cardNo.length()-4, tixianBean.data.cardNo.length()));
        }
        // The "" + turns the formatted balance into the String given to setText.
        tv_view_recharge_balance.setText("" + TwoPointUtils.saveTwo(tixianBean.extData));

    }

    private void getChongzhiCode() {
        showDialog();
        String url = "https://www.farm.example/api/personCenter/sendPayCode/" + totalPrice + "/3";
        MyOKhttp.get(url, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                MyDebug.show("充值验证码", "----------" + response);
                if ("1".equals(baseBean.status)) {
                    ChongzhiBackBean chongzhiBackBean = new Gson().fromJson(response, ChongzhiBackBean.class);
                    requestNo = chongzhiBackBean.data;
                    // Passes this fragment as the dialog's listener, so the code the user types
                    // comes back through getCode.
                    dialog = new ChongzhiDialog(getActivity(), ChongzhiFragment.this, requestNo);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                ShowToast.show("网络连接错误");
            }
        });

    }

    private void checkCode(final String validateCode) {
        showDialog();
        String url = "https://www.farm.example/api/personCenter/validatePayCode/"+requestNo +"/"+ validateCode;
        MyOKhttp.get(url, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("充值验证码验证之后", "----------" + response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(baseBean.status)) {
                    // Resets the retry counter so each validated recharge gets a fresh 10 polls.
                    count = 0;
                    checkStatus(requestNo);
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                ShowToast.show("网络连接错误");
            }
        });

    }

    /**
     * Only checkStatus increments this counter and checkCode resets it, so each recharge retries
     * status "28" at most 10 times.
     */
    private int count=0;

    /**
     * Polls again with myRequestNo. Because it is a single field, removeCallbacks in onDestroy can
     * cancel it.
     */
    private Runnable task=new Runnable() {
        @Override
        public void run() {
            checkStatus(myRequestNo);
        }
    };
    private void checkStatus(String mess) {
        // Stored so that retries from task query the same request.
        this.myRequestNo=mess;
        // Each poll opens the loading dialog, but on status "28" it is not closed, so it stays up
        // across retries.
        showDialog();
        String url = "https://www.farm.example/api/personCenter/queryRechargeStatus/"+mess;
        MyOKhttp.get(url, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                // If the fragment has left its activity, the response is dropped, since the
                // dialogs below need the activity.
                if (getActivity() == null) {
                    return;
                }
                MyDebug.show("我的数据---2", "----------" + response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(baseBean.status)) {
                    closeDialog();
                    final MaterialDialog buyDdialog = new MaterialDialog(getActivity());
                    buyDdialog.setCanceledOnTouchOutside(false);
                    buyDdialog.btnNum(1)
                            .btnText("确定")
                            .setOnBtnClickL(new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    buyDdialog.dismiss();
                                    if(dialog!=null){
                                        dialog.dismiss();
                                    }
                                    // Confirming success closes the hosting activity.
                                    getActivity().finish();
                                }
                            });
                    buyDdialog.content("成功").show();

                }else if("28".equals(baseBean.status)){
                    // Each "28" response below 10 adds one and reposts after 1000 ms. With the
                    // first query that makes up to 11 requests; the eleventh "28" shows the
                    // still-in-progress message.
                    if(count<10){
                        count++;
                        UIUtils.getHandler().postDelayed(task,1000);
                    }else {
                        closeDialog();
                        setWindowText("交易正在进行中，请稍后查询");
                    }
                }else {
                    closeDialog();
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                ShowToast.show("网络连接错误");
            }
        });

    }

    private void sureChongzhi() {
        totalPrice = et_view_recharge_inputamount.getText().toString().trim();
        if (TextUtils.isEmpty(totalPrice)) {
            setWindowText("请填写充值金额");
            return;
        }
        // The text must parse as a double. Zero and negative amounts are rejected, for example
        // "0.00" parses to 0.
        if (Double.parseDouble(totalPrice) <= 0) {
            setWindowText("充值金额必须大于0");
            return;
        }
        getChongzhiCode();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a queued poll so checkStatus does not run after the fragment is destroyed.
        UIUtils.getHandler().removeCallbacks(task);
        unbinder.unbind();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_view_recharge_ok:
                // Recharging is refused until the card and balance data have loaded.
                if (tixianBean == null) {
                    setWindowText("网络连接错误");
                    return;
                }
                sureChongzhi();
                break;
            case R.id.tv_recharge_max:
                Intent xiane = new Intent(getActivity(), LoadWebActivity.class);
                xiane.putExtra("title", "银行限额");
                xiane.putExtra("link", "https://www.farm.example/weixin/user/user_bankLimit");
                startActivity(xiane);
                break;
        }
    }

    @Override
    public void getCode(String code) {
        checkCode(code);

    }

}
