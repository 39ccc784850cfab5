/*
 * A payment confirmation sheet that shows the masked phone number the code was sent to, collects
 * the code in a grid of boxes and hands the finished code to the caller's listener. A countdown on
 * the resend button starts when the sheet is built. Tapping that button asks the market or the
 * adoption payment API, chosen by type, to resend the code for requestNo, and the countdown
 * restarts only when that request succeeds. Failures are shown through setWindowText rather than
 * as toasts.
 */
package com.welvavan.lenongzhijia.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.listener.ZhifuDialogListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.RenyangPayBackBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.MyTimeCountUtil;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.google.gson.Gson;
import com.jungly.gridpasswordview.GridPasswordView;

public class ZhifuDialog extends BaseDialog {

    private Activity mActivity;
    private Button bt_time;
    private ImageView iv_close;
    private GridPasswordView pswView;

    private ZhifuDialogListener listener;

    private MyTimeCountUtil timeCountUtil;

    /**
     * Identifies the pending payment; it is appended as a query parameter to both resend URLs.
     */
    private String requestNo;


    private TextView tv_desc;

    /**
     * @param type 1 市场  2 认养
     */
    private int type;

    public ZhifuDialog(Context context, ZhifuDialogListener listener, String requestNo, int type) {
        super(context, R.style.buy_dialog_style);
        this.mActivity = (Activity) context;
        this.listener = listener;
        this.requestNo = requestNo;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zhifu);

        bt_time = (Button) findViewById(R.id.bt_time);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        pswView = (GridPasswordView) findViewById(R.id.pswView);
        tv_desc = (TextView) findViewById(R.id.tv_desc);

        init();

    }

    private void init() {


        String phone = SPUtils.getString(mActivity, "user_phone");

        // Masking keeps the first three characters and characters 7 to 10, so a stored
        // "12345678901" shows as "123****8901"; the saved phone must hold at least 11 characters
        // or substring throws.
        tv_desc.setText("付款确认：本次交易需要付款确认，校验码已发送至您手机" + phone.substring(0, 3) + "****" + phone.substring(7, 11));

        bt_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A type other than 1 or 2 makes the resend button do nothing.
                if (type == 1) {
                    getCodeAgain();
                } else if (type == 2) {
                    getRenyangCodeAgain();
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        pswView.setPasswordVisibility(true);
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // The code is passed on only once every box is filled; partial input reaches the
                // empty onTextChanged and goes no further.
                listener.getCode(psw);
            }
        });

        // The timer drives bt_time's look, with the last string as its text; it is started at once
        // so the button opens in its counting state, and both resend methods call start again on
        // success.
        timeCountUtil = new MyTimeCountUtil(mActivity, 120000, 1000, bt_time, R.drawable.rounded_fourcon_small_green_grayinto, R.drawable.rounded_fourcon_small_green, R.color.white, R.color.white, "重新获取");
        timeCountUtil.start();
    }


    /**
     * 认养
     */
    private void getRenyangCodeAgain() {
        showDialog(mActivity);
        String url = "https://shop.example/api/raise/pay/reSendPay?requestNo=" + requestNo;

        MyOKhttp.get(url, mActivity, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("我的支付", response);
                com.welvavan.lenongzhijia.newbean.BaseBean baseBean = new Gson().fromJson(response, com.welvavan.lenongzhijia.newbean.BaseBean.class);
                // The adoption reply is checked at two levels: the outer status must be "1", and
                // then the same JSON, parsed again as RenyangPayBackBean, must carry data.status
                // "1" before the countdown restarts; otherwise data.errormsg is shown.
                if ("1".equals(baseBean.status)) {

                    RenyangPayBackBean renyangPayBackBean = new Gson().fromJson(response, RenyangPayBackBean.class);
                    if ("1".equals(renyangPayBackBean.data.status)) {
                        timeCountUtil.start();
                    } else {
                        setWindowText(renyangPayBackBean.data.errormsg);
                    }
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                // A failed request leaves the countdown as it was, so the button state is not
                // reset here.
                setWindowText("网络连接错误");
            }
        });

    }


    /**
     * 市场
     */
    private void getCodeAgain() {
        showDialog(mActivity);
        String url = "https://shop.example/api/market/pay/reSendPayCode?requestNo=" + requestNo;

        MyOKhttp.get(url, mActivity, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("我的支付", response);
                com.welvavan.lenongzhijia.newbean.BaseBean baseBean = new Gson().fromJson(response, com.welvavan.lenongzhijia.newbean.BaseBean.class);
                // The market reply needs only the outer status "1"; unlike the cart call in the
                // purchase sheet, success here is "1" rather than "0000".
                if ("1".equals(baseBean.status)) {
                    timeCountUtil.start();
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
}
