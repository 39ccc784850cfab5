/*
 * Shows a paged list of adoption orders. initCreateView finds the RecyclerView, and initData
 * attaches the adapter and its load-more listener, then requests page 1 at once. Each successful
 * response advances curPage, takes pageCount from totalPages, appends the items and marks the last
 * data once curPage passes pageCount. A network failure puts the adapter into its wrong-network
 * state. A non-"1" status shows the server message.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.DingdanListAdapter;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.RenyangDingdanListBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.google.gson.Gson;

/**
 * 认养订单列表
 */

public class DingdanListFragment extends BaseFragment {

    /**
     * Stays 0 until the first response, so load-more sends nothing before page 1 has arrived.
     */
    private int pageCount;
    RecyclerView rv_renyangshangping;
    DingdanListAdapter renyangShangpinAdapter;

    /**
     * Holds the 1-based number of the next page to request. It advances only in handleData.
     */
    private int curPage = 1;
    private int pageSize = 10;
    private RenyangDingdanListBean renYangBean;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_dingdan_list, container, false);
        rv_renyangshangping = view.findViewById(R.id.rv_wodeshepeng);
        initData();
        return view;
    }

    private void getProductList() {
        // Puts the adapter into its loading state before every request, including the first.
        renyangShangpinAdapter.notifyState(RecyclerBaseAdapter.State.loadMore, true);
        String url = "https://www.farm.example/api/personCenter/ryOrderList?pageNum=" + curPage + "&pageSize=" + pageSize;

        MyOKhttp.get(url, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                MyDebug.show("认养订单列表", response);
                if ("1".equals(baseBean.status)) {
                    handleData(response);
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                renyangShangpinAdapter.notifyState(RecyclerBaseAdapter.State.wrongNet);
            }
        });
    }

    private void loadMoreData() {
        getProductList();
    }

    private void handleData(String mess) {
        // Increments before the comparison below. With totalPages "1", curPage becomes 2, which is
        // greater than 1, so the single page is also marked as the last data.
        curPage++;
        renYangBean = new Gson().fromJson(mess, RenyangDingdanListBean.class);
        pageCount = Integer.parseInt(renYangBean.totalPages);
        // Each page's items are added with State.start, unlike the load-more state used at the
        // request.
        renyangShangpinAdapter.addData(renYangBean.data, RecyclerBaseAdapter.State.start);
        if (curPage > pageCount) {
            renyangShangpinAdapter.notifyState(RecyclerBaseAdapter.State.lastData);
        }
    }

    private void initData() {
        rv_renyangshangping.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        renyangShangpinAdapter = new DingdanListAdapter(rv_renyangshangping);
        renyangShangpinAdapter.setActivity(getActivity());
        renyangShangpinAdapter.setOnLoadListener(new RecyclerBaseAdapter.RecyclerViewLoadmoreListener() {
            @Override
            public void loadMore() {
                // Skips the request once curPage has passed pageCount, so no page beyond
                // totalPages is asked for.
                if (curPage <= pageCount) {
                    loadMoreData();
                }
            }
        });
        rv_renyangshangping.setAdapter(renyangShangpinAdapter);
        // Loads the first page as soon as the view is built, with no wait for the page to become
        // visible.
        getProductList();
    }


}
