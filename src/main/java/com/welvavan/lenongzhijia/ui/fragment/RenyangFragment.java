/*
 * Loads a paged list from the server for the type passed in the arguments and appends each page to
 * a RecyclerView through RenyangAdapter. lazyLoad resets paging and fetches page 1. After that,
 * the adapter's load-more callback fetches the next page while curPage is at most pageCount, and
 * handleData advances both values from the server's reply.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.RenyangAdapter;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.jsonbean.RenyangListJsonBean;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.RenyangListBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.google.gson.Gson;

public class RenyangFragment extends BaseFragment {
    private String raiseType;
    private RecyclerView rv_renyang;
    private RenyangAdapter adapter;
    /**
     * curPage is the next page to request. pageCount starts at 0, so a load-more callback before
     * the first reply requests nothing, since 1 is greater than 0.
     */
    private int curPage = 1;
    private int pageSize = 10;
    private int pageCount;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_renyang, container, false);
        // The fragment needs an arguments bundle; without a type value, raiseType stays null and
        // lazyLoad never fetches.
        raiseType = getArguments().getString("type");
        rv_renyang = (RecyclerView) view.findViewById(R.id.rv_renyang);
        initEvent();
        initData();
        return view;
    }

    private void initEvent() {

    }

    private void initData() {
        rv_renyang.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new RenyangAdapter(rv_renyang);
        adapter.setActivity(getActivity());
        adapter.setOnLoadListener(new RecyclerBaseAdapter.RecyclerViewLoadmoreListener() {
            @Override
            public void loadMore() {
                if (curPage <= pageCount) {
                    accessNet();
                }
            }
        });
        rv_renyang.setAdapter(adapter);
        adapter.notifyState(RecyclerBaseAdapter.State.loadMore);
    }

    private void accessNet() {
        String url = "https://api.farmstead.example/api/raise/getBusBorrowList";
        String json = new Gson().toJson(new RenyangListJsonBean(pageSize, curPage, raiseType));

        MyOKhttp.postNoEncry(url, json, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                MyDebug.show("认养列表", response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                // A status of "1" means success; any other status shows the server message as a
                // toast and passes it to the adapter.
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
                MyDebug.show("认养列表", e.getMessage());
            }
        });
    }

    private void handleData(String mess) {
        RenyangListBean renyangListBean = new Gson().fromJson(mess, RenyangListBean.class);
        // The next page comes from the server's pageNum plus one, not a local count. pageNum 2
        // with pages 3 gives curPage 3, so one more load is allowed; after pageNum 3, curPage 4
        // exceeds 3 and the list is marked lastData.
        curPage = renyangListBean.data.pageNum;
        curPage++;
        pageCount = renyangListBean.data.pages;
        adapter.addData(renyangListBean.data.list, RecyclerBaseAdapter.State.loadMore);
        if (curPage > pageCount) {
            adapter.notifyState(RecyclerBaseAdapter.State.lastData);
        }
    }

    @Override
    protected void lazyLoad() {
        if (raiseType != null) {
            curPage = 1;
            pageCount = 0;
            // Resetting the state and clearing the rows before the request keeps the old list from
            // mixing with the new first page.
            adapter.notifyState(RecyclerBaseAdapter.State.loadMore);
            adapter.cleanAllData();
            accessNet();
        }
    }

    @Override
    public void showPageData() {
        // isVisible is inherited from BaseFragment; when it is false, nothing reloads.
        if (isVisible) {
            lazyLoad();
        }
    }
}
