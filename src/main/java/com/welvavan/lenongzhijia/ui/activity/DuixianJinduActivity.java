/*
 * Displays the progress of one record passed in as a CaifuJiliuAllBean.Caifu intent extra.
 * initView inflates the layout, reads the extra into caifu and binds the views. getData then
 * requests detail for caifu.id over HTTP. When the response status is "1", handleData parses it
 * again as DuixianjinduDescBean and fills in the amount, bank line and apply time. showData uses
 * the numeric status to choose a progress panel and a status image, and it takes the step
 * timestamps from caifu rather than from the response.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.CaifuJiliuAllBean;
import com.welvavan.lenongzhijia.newbean.DuixianjinduDescBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.google.gson.Gson;

public class DuixianJinduActivity extends BaseActivity {
    /**
     * The fields are package-private rather than private, so the binder class in this package can
     * assign and clear them directly.
     */
    @BindView(R.id.ll_parent_three)
    LinearLayout ll_parent_three;
    @BindView(R.id.tv_three_desc)
    TextView tv_three_desc;
    @BindView(R.id.tv_three_time_one)
    TextView tv_three_time_one;
    @BindView(R.id.tv_three_time_two)
    TextView tv_three_time_two;
    @BindView(R.id.tv_three_time_three)
    TextView tv_three_time_three;
    @BindView(R.id.ll_parent_two)
    LinearLayout ll_parent_two;
    @BindView(R.id.tv_two_time_one)
    TextView tv_two_time_one;
    @BindView(R.id.tv_two_time_two)
    TextView tv_two_time_two;
    @BindView(R.id.tv_bank_message)
    TextView tv_bank_message;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    /**
     * The record handed over under the "bean" extra. Its id builds the request URL, and its
     * applyTimeStr and updateTimeStr fill the step times, so it must be set before getData runs.
     */
    private CaifuJiliuAllBean.Caifu caifu;

    @Override


    protected void initView() {
        setContentLayout(R.layout.activity_duixian_jindu);
        caifu = (CaifuJiliuAllBean.Caifu) getIntent().getSerializableExtra("bean");
        base_title.setText("兑现进度");
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {

        // The dialog is closed in both callbacks, so it stays up only while the request is
        // pending.
        showDialog();
        String url = "https://www.farm.example/api/personCenter/getWithdrawDetail/"+caifu.id;
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("兑现进度", response);
                // The response is parsed twice: first into BaseBean only to read status, then in
                // handleData into the full detail type. Any status other than "1" leaves the
                // screen as laid out, with no message shown.
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if("1".equals(baseBean.status)){
                    handleData(response);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                // On a network failure a fixed error text is shown through setWindowText, and the
                // views keep their layout defaults.
                setWindowText("网络连接错误");
            }
        });
    }

    private void handleData(String mess) {
        DuixianjinduDescBean duixianjinduDescBean = new Gson().fromJson(mess, DuixianjinduDescBean.class);
        // The panel is chosen from the server's status, but the times inside it still come from
        // caifu.
        showData(duixianjinduDescBean.data.status);
        // The amount sum passes through TwoPointUtils.saveTwo and gets the yuan suffix. The bank
        // line joins bankName, a fixed label and acount, so bankName "X" with acount "1234" reads
        // X, the label, then 1234.
        tv_money.setText(TwoPointUtils.saveTwo(duixianjinduDescBean.data.sum)+"元");
        tv_bank_message.setText(duixianjinduDescBean.data.bankName+"/尾号："+duixianjinduDescBean.data.acount);
        tv_time.setText(duixianjinduDescBean.data.applyTime);
    }

    /**
     * Statuses 1, 11, 5 and 8 show the three-step panel and hide the two-step one. Status 3 does
     * the reverse, and any other value changes nothing. For example, status 5 puts
     * caifu.updateTimeStr as the third time and colours the description yellow, while statuses 1
     * and 11 show a dash placeholder there and use gray.
     */
    private void showData(int status) {
        if(status==1){//已提交
            iv_status.setBackgroundDrawable( getResources().getDrawable(R.drawable.yitijiao));
            ll_parent_three.setVisibility(View.VISIBLE);
            ll_parent_two.setVisibility(View.GONE);
            // In every three-step case the first and second step times are both the apply time.
            tv_three_time_one.setText(caifu.applyTimeStr);
            tv_three_time_two.setText(caifu.applyTimeStr);
            tv_three_time_three.setText("------");
            tv_three_desc.setText("成功");
            tv_three_desc.setTextColor(getResources().getColor(R.color.total_gray));
        }else if(status==11){//银行处理中
            iv_status.setBackgroundDrawable( getResources().getDrawable(R.drawable.yinhangchulizhong));
            ll_parent_three.setVisibility(View.VISIBLE);
            ll_parent_two.setVisibility(View.GONE);
            tv_three_time_one.setText(caifu.applyTimeStr);
            tv_three_time_two.setText(caifu.applyTimeStr);
            tv_three_time_three.setText("------");
            tv_three_desc.setText("成功");
            tv_three_desc.setTextColor(getResources().getColor(R.color.total_gray));
        }else if(status==5){//兑现失败
            iv_status.setBackgroundDrawable( getResources().getDrawable(R.drawable.yinhangtuipiao));
            ll_parent_three.setVisibility(View.VISIBLE);
            ll_parent_two.setVisibility(View.GONE);
            tv_three_time_one.setText(caifu.applyTimeStr);
            tv_three_time_two.setText(caifu.applyTimeStr);
            tv_three_time_three.setText(caifu.updateTimeStr);
            tv_three_desc.setText("银行退票");
            tv_three_desc.setTextColor(getResources().getColor(R.color.yellow));
        }else if(status==8){//兑现成功
            iv_status.setBackgroundDrawable( getResources().getDrawable(R.drawable.tixianchenggong));
            ll_parent_three.setVisibility(View.VISIBLE);
            ll_parent_two.setVisibility(View.GONE);
            tv_three_time_one.setText(caifu.applyTimeStr);
            tv_three_time_two.setText(caifu.applyTimeStr);
            tv_three_time_three.setText(caifu.updateTimeStr);
            tv_three_desc.setText("兑现成功");
            tv_three_desc.setTextColor(getResources().getColor(R.color.yellow));
        }else if(status==3){//审核不通过
            // Status 3 uses the two-step panel: the apply time first, then the update time.
            iv_status.setBackgroundDrawable( getResources().getDrawable(R.drawable.butongguo));
            ll_parent_three.setVisibility(View.GONE);
            ll_parent_two.setVisibility(View.VISIBLE);
            tv_two_time_one.setText(caifu.applyTimeStr);
            tv_two_time_two.setText(caifu.updateTimeStr);
        }
    }
}
