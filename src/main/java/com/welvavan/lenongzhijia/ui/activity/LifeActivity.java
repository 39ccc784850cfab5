/*
 * Shows a paged list of news of type "15" with pull-to-refresh and load-more, and reports page
 * start and end to JAnalytics. curPage holds the next page to fetch and pageCount the server's
 * page total. accessNet requests curPage, and handleData appends that page and advances curPage.
 * Once curPage passes pageCount, the adapter is put in its last-data state.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.LifeAdapter;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.LifeBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.google.gson.Gson;

import java.util.TreeMap;

public class LifeActivity extends BaseActivity {

    private RecyclerView rcl_parent;
    private SwipeRefreshLayout srl_refresh;

    private LifeAdapter adapter;
    /**
     * Next page to request, starting at 1 and advanced only after a successful reply.
     */
    private int curPage = 1;
    private int pageSize = 10;
    /**
     * Page total from the last reply; it stays 0 until the first reply, so load-more fetches
     * nothing before then.
     */
    private int pageCount;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_life);
        base_title.setText("乐农生活");
        rcl_parent = (RecyclerView) findViewById(R.id.rcl_parent);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same name, so each pair marks one visit.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "乐农生活");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "乐农生活");
    }

    @Override
    protected void initData() {
        rcl_parent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new LifeAdapter(rcl_parent);
        adapter.setActivity(this);
        adapter.setOnLoadListener(new RecyclerBaseAdapter.RecyclerViewLoadmoreListener() {
            @Override
            public void loadMore() {
                // Load-more fetches only while pages remain; once curPage exceeds pageCount, the
                // call is ignored.
                if (curPage <= pageCount) {
                    accessNet();
                }
            }
        });
        rcl_parent.setAdapter(adapter);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh drops every loaded row and restarts from page 1.
                adapter.cleanAllData();
                curPage = 1;
                accessNet();
            }
        });
        accessNet();
    }

    private void accessNet() {
        // Pull-to-refresh is disabled while a request runs, so a refresh cannot start a second
        // one; both the success and failure paths enable it again.
        srl_refresh.setEnabled(false);
        adapter.notifyState(RecyclerBaseAdapter.State.loadMore);
        String url = "https://www.shop.example/api/app/getNews";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("curPage", curPage + "");
        map.put("pageSize", pageSize + "");
        map.put("type", "15");
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                srl_refresh.setEnabled(true);
                srl_refresh.setRefreshing(false);
                MyDebug.show("乐农生活", response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                // On a non-"0000" code the message is shown as a toast and also given to the
                // adapter as its error text.
                if ("0000".equals(bean.responseCode)) {
                    handleData(bean.message);
                } else {
                    ShowToast.show(bean.message);
                    adapter.setWorngMess(bean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                adapter.setWorngMess("网络连接错误");
                srl_refresh.setRefreshing(false);
                srl_refresh.setEnabled(true);
            }
        });
    }

    private void handleData(String message) {
        LifeBean zixunBean = new Gson().fromJson(message, LifeBean.class);
        pageCount = zixunBean.pageUtil.pageCount;
        curPage++;
        adapter.addData(zixunBean.list, RecyclerBaseAdapter.State.loadMore);
        // With pageCount 3, loading page 3 moves curPage to 4, which exceeds 3, so the adapter is
        // switched to its last-data state.
        if (curPage > pageCount) {
            adapter.notifyState(RecyclerBaseAdapter.State.lastData);
        }
    }
}
