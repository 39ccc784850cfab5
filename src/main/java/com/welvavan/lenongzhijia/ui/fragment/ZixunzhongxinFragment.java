/*
 * Shows a news list with pull-to-refresh and load-more paging. lazyLoad fetches page 1 only on the
 * first call. Later pages come from the adapter's load-more callback, and pull-to-refresh clears
 * the list and starts again from page 1. accessNet sends the paging values as an unencrypted JSON
 * body and disables the swipe gesture until either callback re-enables it. On status "1",
 * handleData parses the whole response for the total page count and the items, then advances
 * curPage.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.ZixunZhongxinAdapter;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.jsonbean.GongGaoJsonBean;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.ZixunCenterBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.google.gson.Gson;

public class ZixunzhongxinFragment extends BaseFragment {
    private SwipeRefreshLayout srl_refresh;
    private RecyclerView rv_list;
    private ZixunZhongxinAdapter adapter;
    private int pageCount;
    private int curPage = 1;
    private int pageSize = 10;
    /**
     * Makes lazyLoad fetch only once; later reloads go through pull-to-refresh.
     */
    private boolean isFirstCome = true;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_zixunzhongxin, container, false);
        rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
        srl_refresh = (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh);
        initData();
        return view;
    }

    protected void initData() {
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new ZixunZhongxinAdapter(rv_list);
        adapter.setActivity(getActivity());
        adapter.setOnLoadListener(new RecyclerBaseAdapter.RecyclerViewLoadmoreListener() {
            @Override
            public void loadMore() {
                // Example: with totalPages 2 and curPage 3, the list is complete and no request is
                // made.
                if (curPage <= pageCount) {
                    accessNet();
                }
            }
        });
        rv_list.setAdapter(adapter);
        adapter.notifyState(RecyclerBaseAdapter.State.loadMore);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows and resets to page 1 before fetching. pageCount keeps its old
                // value until the new response overwrites it.
                adapter.cleanAllData();
                adapter.notifyState(RecyclerBaseAdapter.State.loadMore);
                curPage = 1;
                accessNet();
            }
        });

    }


    @Override
    protected void lazyLoad() {
        if (isFirstCome) {
            isFirstCome = false;
            accessNet();
        }
    }

    private void accessNet() {
        // Blocks a pull-to-refresh from starting a second request while one is in flight. Both
        // callbacks turn the gesture back on.
        srl_refresh.setEnabled(false);
        adapter.notifyState(RecyclerBaseAdapter.State.loadMore);
        String url = "https://www.agri-portal.example/api/front/newsList";
        // curPage and pageSize are sent as strings inside the JSON body built by GongGaoJsonBean.
        String json = new Gson().toJson(new GongGaoJsonBean("" + curPage, "" + pageSize, "1"));
        MyOKhttp.postNoEncry(url, json, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                srl_refresh.setEnabled(true);
                srl_refresh.setRefreshing(false);
                MyDebug.show("资讯中心", response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                // Unlike the status check, handleData receives the full response text, because the
                // page count and data sit at its top level.
                if ("1".equals(bean.status)) {
                    handleData(response);
                } else {
                    ShowToast.show(bean.message);
                    adapter.setWorngMess(bean.message);
                }

            }

            @Override
            public void failed(Exception e) {
                // curPage is not advanced, so the next load-more asks for the same page again.
                adapter.setWorngMess("网络连接错误");
                srl_refresh.setRefreshing(false);
                srl_refresh.setEnabled(true);
            }
        });

    }

    private void handleData(String mess) {
        ZixunCenterBean centerBean = new Gson().fromJson(mess, ZixunCenterBean.class);
        // totalPages arrives as a string; a missing or non-numeric value makes parseInt throw
        // inside the success callback.
        this.pageCount = Integer.parseInt(centerBean.totalPages);
        curPage++;
        adapter.addData(centerBean.data, RecyclerBaseAdapter.State.loadMore);
        // Example: totalPages "1", so after the first page curPage becomes 2 and the footer shows
        // lastData.
        if (curPage > pageCount) {
            adapter.notifyState(RecyclerBaseAdapter.State.lastData);
        }
    }
}
