/*
 * Loads a paged news list into a RecyclerView with pull-to-refresh and load-more. curPage is the
 * next page to request, and handleData advances it after each success. It compares curPage with
 * the page count from the response to mark the last page. The first load waits for lazyLoad and
 * runs only once; later loads come from the adapter's load-more callback or a swipe refresh.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.FengCaiAdapter;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.jsonbean.GongGaoJsonBean;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.MyFengcaiBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.google.gson.Gson;

public class NongchangfengcaiFragment extends BaseFragment {
    private RecyclerView rcl_parent;
    private SwipeRefreshLayout srl_refresh;
    private FengCaiAdapter adapter;
    /**
     * 1-based number of the next page to fetch; it only advances after a successful response.
     */
    private int curPage = 1;
    /**
     * Zero until the first response arrives, so a load-more before then does nothing, since 1 <= 0
     * is false.
     */
    private int pageCount;
    private int pageSize = 10;
    private boolean isFirstCome = true;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_nongchangfengcai, container, false);
        rcl_parent = (RecyclerView) view.findViewById(R.id.rcl_parent);
        srl_refresh = (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh);
        initData();
        return view;
    }

    private void initData() {
        rcl_parent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new FengCaiAdapter(rcl_parent);
        adapter.setActivity(getActivity());

        adapter.setOnLoadListener(new RecyclerBaseAdapter.RecyclerViewLoadmoreListener() {
            @Override
            public void loadMore() {
                // E.g. with pageCount 3, after pages 1, 2 and 3 curPage is 4 and load-more
                // requests stop.
                if (curPage <= pageCount) {
                    accessNet();
                }
            }
        });

        rcl_parent.setAdapter(adapter);
        adapter.notifyState(RecyclerBaseAdapter.State.loadMore);

        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the list and resets curPage to 1 before refetching, so refreshed pages
                // start again from page 1.
                adapter.cleanAllData();
                adapter.notifyState(RecyclerBaseAdapter.State.loadMore);
                curPage = 1;
                accessNet();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The flag limits lazyLoad to a single fetch; later loads only come from load-more or
        // refresh.
        if (isFirstCome) {
            isFirstCome = false;
            accessNet();
        }
    }

    private void accessNet() {
        // Swipe refresh is disabled while a request is in flight and re-enabled in both callbacks,
        // so a refresh cannot start during a page load.
        srl_refresh.setEnabled(false);
        adapter.notifyState(RecyclerBaseAdapter.State.loadMore);
        String url = "https://www.pasture-app.example/api/front/newsList";
        // Page number and page size are sent as strings in an unencrypted JSON body.
        String json = new Gson().toJson(new GongGaoJsonBean("" + curPage, "" + pageSize, "14"));
        MyOKhttp.postNoEncry(url, json, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                srl_refresh.setEnabled(true);
                srl_refresh.setRefreshing(false);
                MyDebug.show("农场风采", response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                // Only status "1" counts as success; otherwise the message is shown both as a
                // toast and in the adapter's footer.
                if ("1".equals(bean.status)) {
                    handleData(response);
                } else {
                    ShowToast.show(bean.message);
                    adapter.setWorngMess(bean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                // curPage is left unchanged, so the next load-more asks for the same page again.
                adapter.setWorngMess("网络连接错误");
                srl_refresh.setRefreshing(false);
                srl_refresh.setEnabled(true);
            }
        });
    }

    private void handleData(String mess) {
        MyFengcaiBean fengcaiBean = new Gson().fromJson(mess, MyFengcaiBean.class);
        // parseInt throws NumberFormatException if totalPages is not a plain integer.
        pageCount = Integer.parseInt(fengcaiBean.totalPages);
        curPage++;
        adapter.addData(fengcaiBean.data, RecyclerBaseAdapter.State.loadMore);
        // E.g. with totalPages 2, after page 2 curPage becomes 3, which is greater than 2, so the
        // footer switches to lastData.
        if (curPage > pageCount) {
            adapter.notifyState(RecyclerBaseAdapter.State.lastData);
        }
    }
}
