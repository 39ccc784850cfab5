/*
 * Shows the user's contracts as a paged vertical list, fetching ten items per request from a
 * remote endpoint and appending each page to the adapter. initView inflates the layout and finds
 * the RecyclerView, and initData attaches the adapter and its load-more listener before requesting
 * the first page. A response with status "1" is parsed into HetongBean, which advances curPage and
 * sets pageCount from totalPages. The adapter footer state reports loading, the last page, an
 * empty result or a network failure.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.ChakanHetongAdapter;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.HetongBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.google.gson.Gson;

/**
 * 认养合同
 */
public class RenyangHetongActivity extends BaseActivity {

    private RecyclerView rv_renyanghetong;
    private ChakanHetongAdapter chakanHetongAdapter;
    /**
     * Next page number to request, starting at 1; it is advanced only after a successful parse in
     * handleData.
     */
    private int curPage = 1;
    private HetongBean hetongBean;
    /**
     * Stays 0 until the first response arrives, so a load-more callback before then finds 1 <= 0
     * false and does nothing.
     */
    private int pageCount;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_renyang_hetong);
        base_title.setText("认养合同");
        rv_renyanghetong = (RecyclerView) findViewById(R.id.rv_renyanghetong);
    }

    @Override
    protected void initData() {

        rv_renyanghetong.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        chakanHetongAdapter = new ChakanHetongAdapter(rv_renyanghetong);
        chakanHetongAdapter.setActivity(this);
        chakanHetongAdapter.setOnLoadListener(new RecyclerBaseAdapter.RecyclerViewLoadmoreListener() {
            @Override
            public void loadMore() {
                if (curPage <= pageCount) {
                    loadMoreData();
                }
            }
        });

        rv_renyanghetong.setAdapter(chakanHetongAdapter);

        accessNet();
    }

    private void accessNet() {

        // The loading footer is shown before each request, including the first.
        chakanHetongAdapter.notifyState(RecyclerBaseAdapter.State.loadMore, true);
        String url = "https://www.farm.example/api/personCenter/getContractList?pageNum=" + curPage + "&pageSize=10";
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                MyDebug.show("数据", response);
                // Any other status shows the server message and leaves curPage unchanged, so the
                // same page is requested on the next load-more.
                if ("1".equals(baseBean.status)) {
                    handleData(response);
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                // Any exception from updating the footer is swallowed here.
                try {
                    chakanHetongAdapter.notifyState(RecyclerBaseAdapter.State.wrongNet);
                } catch (Exception e1) {
                }

            }
        });


    }

    private void handleData(String mess) {

        curPage++;
        hetongBean = new Gson().fromJson(mess, HetongBean.class);
        pageCount = Integer.parseInt(hetongBean.totalPages);

        chakanHetongAdapter.addData(hetongBean.data, RecyclerBaseAdapter.State.loadMore);

        // With totalPages "3", loading the third page moves curPage to 4, which exceeds 3 and
        // marks the list as finished.
        if (curPage > pageCount) {
            chakanHetongAdapter.notifyState(RecyclerBaseAdapter.State.lastData);
        }

        // curPage has already been advanced, so 2 means the first page was just loaded
        if (curPage == 2) {
            if (hetongBean.data.size() == 0) chakanHetongAdapter.notifyState(RecyclerBaseAdapter.State.noData);
        }
    }

    private void loadMoreData() {
        // Same bound as the listener's check.
        if (curPage <= pageCount) accessNet();
    }
}
