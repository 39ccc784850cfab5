/*
 * Lists the vouchers the user can pick for an order. The intent extra voucherType selects the
 * source: 1 posts scope and money to the raise voucher list, 2 requests market vouchers with money
 * as orderMoney, and any other value loads nothing. Successful responses go through handleData
 * into ChoseQuanAdapter, which is also given redId and the product type. tv_use opens the
 * usage-rules web page. tv_no_use returns result code 55 and closes, and it is hidden when product
 * is 0.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.ChoseQuanAdapter;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.jsonbean.GetRenyangQuanJsonBean;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.RenyangQuanCanUseBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.google.gson.Gson;

/**
 * 选择优惠劵
 */

public class ChoseQaunActivity extends BaseActivity {


    private String money;
    private String redId = "";
    private int product;
    private int scope;

    private RecyclerView rv_content;
    private int pageCount;
    private int curPage = 1;
    private int pageSize = 10;
    private ChoseQuanAdapter adapter;
    private TextView tv_use;
    private TextView tv_no_use;
    private int voucherType;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_chose_qaun);
        scope = getIntent().getIntExtra("scope", 0);
        voucherType = getIntent().getIntExtra("voucherType", 0);
        money = getIntent().getStringExtra("money");
        // Concatenation turns a missing extra into the four-letter string "null" rather than a
        // null reference.
        redId = "" + getIntent().getStringExtra("redId");
        product = getIntent().getIntExtra("product", 0);
        base_title.setText("选择优惠券");
        rv_content = (RecyclerView) findViewById(R.id.rv_content);
        tv_use = (TextView) findViewById(R.id.tv_use);
        tv_no_use = (TextView) findViewById(R.id.tv_no_use);

        if (product == 0) {
            tv_no_use.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        tv_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userGuize();
            }
        });

        tv_no_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent back = new Intent();
                // Result code 55 with an intent carrying no extras tells the caller that no
                // voucher was chosen.
                setResult(55, back);
                finish();
            }
        });

        rv_content.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adapter = new ChoseQuanAdapter(rv_content);
        adapter.setActivity(this);
        adapter.setRedId(redId);
        adapter.setProductType(product);
        adapter.setOnLoadListener(new RecyclerBaseAdapter.RecyclerViewLoadmoreListener() {
            @Override
            public void loadMore() {
                // Before the first response pageCount is 0, so loadMore does nothing. After a
                // success, curPage is 2 and pageCount is 1, so it stops again. Only the request
                // below is ever sent.
                if (curPage <= pageCount) {
                    accessNet();
                }
            }
        });

        rv_content.setAdapter(adapter);
        // The adapter starts in its loading state, and the first request is sent directly instead
        // of waiting for a scroll.
        adapter.notifyState(RecyclerBaseAdapter.State.loadMore);
        accessNet();
    }

    private void accessNet() {

        if (voucherType == 1) {
            getRenyang();
        } else if (voucherType == 2) {
            getXianhuo();
        }

    }

    private void getXianhuo() {

        String url = "https://www.app-host.example/api/voucher/getMyMarketVoucherToList" +
                "/?orderMoney=" + money;

        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String response) {

                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(bean.status)) {
                    handleData(response);
                } else {
                    ShowToast.show(bean.message);
                    adapter.setWorngMess(bean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                setWindowText("网络连接错误");
                adapter.setWorngMess("网络连接错误");
            }
        });

    }

    /**
     * 领人养券
     */
    private void getRenyang() {
        String url = "https://www.app-host.example/api/raise/getVoucherList";

        // scope + "" converts the int to text, and a null money becomes "null".
        String json = new Gson().toJson(new GetRenyangQuanJsonBean(scope + "", money + ""));

        MyOKhttp.postString(url, json, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                MyDebug.show("领券中心", response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(bean.status)) {
                    handleData(response);
                } else {
                    ShowToast.show(bean.message);
                    adapter.setWorngMess(bean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                adapter.setWorngMess("网络连接错误");
            }
        });
    }

    private void handleData(String mess) {
        // Both request paths parse their success response into the same bean type.
        RenyangQuanCanUseBean canUseBean = new Gson().fromJson(mess, RenyangQuanCanUseBean.class);
        // pageCount is fixed at 1. On the first success curPage goes from 1 to 2, which exceeds 1,
        // so the list is marked as holding its last data.
        pageCount = 1;
        curPage++;
        adapter.addData(canUseBean.data, RecyclerBaseAdapter.State.loadMore);
        if (curPage > pageCount) {
            adapter.notifyState(RecyclerBaseAdapter.State.lastData);
        }
    }

    private void userGuize() {
        Intent useRegular = new Intent(this, LoadWebActivity.class);
        useRegular.putExtra("title", "使用规则");
        useRegular.putExtra("link", "https://www.app-host.example/weixin/app/coupon_award_rule");
        startActivity(useRegular);
    }

}
