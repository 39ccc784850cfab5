/*
 * Shows details of one ear-tag record identified by the "number" intent extra. initView binds the
 * views and stores number, then initData posts it to a detail endpoint. On response code "0000",
 * handleData parses the message string as an EarTagBean and fills the text views. Depending on
 * borrowStatus, the "see" text either stays inert or opens a contract page in LoadWebActivity,
 * built from the bean's ids and the saved user id.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.EarTagBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.google.gson.Gson;

import java.util.TreeMap;

public class EarTagActivity extends BaseActivity {

    @BindView(R.id.tv_eartag_tag)
    TextView tv_eartag_tag;
    @BindView(R.id.tv_eartag_see)
    TextView tv_eartag_see;
    @BindView(R.id.tv_eartag_name)
    TextView tv_eartag_name;
    @BindView(R.id.tv_eartag_status)
    TextView tv_eartag_status;
    @BindView(R.id.tv_eartag_farmname)
    TextView tv_eartag_farmname;
    @BindView(R.id.tv_eartag_homename)
    TextView tv_eartag_homename;
    @BindView(R.id.tv_eartag_desc)
    TextView tv_eartag_desc;
    /**
     * Kept as a field so the click listener reads borrowId and investId at click time.
     */
    private EarTagBean earTagBean;
    /**
     * Read from the intent in initView and sent as the "number" parameter, so it is null when the
     * extra was not supplied.
     */
    String number;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_ear_tag);
        ButterKnife.bind(this);
        base_title.setText("耳标详情");
        number = getIntent().getStringExtra("number");
    }

    @Override
    protected void initData() {
        accessNet();

    }

    private void accessNet() {
        showDialog();
        String url = "https://www.farm.example/api/app/rxasset/myShedDetail";
        // Parameters go into the map returned by MyOKhttp.getTreeMap. How they are encoded is left
        // to MyOKhttp.post.
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("number", number);

        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("数据", response);
                // This BaseBean is the bean-package type and is checked by responseCode. Its
                // message holds the payload JSON on success and the error text otherwise.
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("0000".equals(baseBean.responseCode)) {
                    handleData(baseBean.message);
                    MyDebug.show("数据", baseBean.message);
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

    private void handleData(String mess) {
        earTagBean = new Gson().fromJson(mess, EarTagBean.class);
        // Gson returns null for empty input, and this check keeps that case from reaching the
        // views.
        if (earTagBean != null) {

            tv_eartag_tag.setText(earTagBean.earTag);
            tv_eartag_name.setText(earTagBean.productDis);
            tv_eartag_farmname.setText(earTagBean.farmName);
            tv_eartag_homename.setText(earTagBean.homeName);
            tv_eartag_desc.setText(earTagBean.describe);
            // Product statuses 1 to 3 share one label and 4 has another. Other values leave the
            // status text as laid out.
            if (earTagBean.productStatus == 1 || earTagBean.productStatus == 2 || earTagBean.productStatus == 3) {
                tv_eartag_status.setText("正常");
            } else if (earTagBean.productStatus == 4) {
                tv_eartag_status.setText("已出栏");
            }
            // With borrowStatus 2 no listener is attached, so the text does not respond to taps.
            // Any other value gets the contract link.
            if (earTagBean.borrowStatus == 2) {
                tv_eartag_see.setText("待生成");
            } else {
                tv_eartag_see.setText("查看");
                tv_eartag_see.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent chanka = new Intent(EarTagActivity.this, LoadWebActivity.class);
                        chanka.putExtra("title", "查看合同");
                        // The link combines borrowId, investId and the user_id that SPUtils reads
                        // at tap time, so it reflects whichever user is saved when the text is
                        // tapped.
                        chanka.putExtra("link", "https://www.farm.example/api/appfront/rxasset/toinverstorcontract?borrowId="+earTagBean.borrowId+"&investId="+earTagBean.investId+"&userId="+ SPUtils.getString(EarTagActivity.this,"user_id"));
                        startActivity(chanka);
                    }
                });
            }


        }
    }
}
