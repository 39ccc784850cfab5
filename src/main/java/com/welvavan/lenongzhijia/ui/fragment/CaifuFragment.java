/*
 * Shows a paged list of wealth records for one trade type, which arrives as the "type" argument.
 * initCreateView builds the list and its adapter, but the first request comes only from lazyLoad,
 * which showPageData calls while isVisible is set. Later pages come from the adapter's load-more
 * callback. accessNet picks an endpoint from the type. Its success path advances curPage, takes
 * pageCount from the response's totalPages, and switches the adapter to its last-data state once
 * curPage passes pageCount.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.CaifuAdapter;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.CaifuJiliuAllBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.google.gson.Gson;

/**

* 财富记录

*/
public class CaifuFragment extends BaseFragment {

    /**
     * "2" selects the withdrawal list and "0" selects userRiches; any other value selects the
     * recharge list. Only "0" is also sent as a query parameter.
     */
    private String tradeType;
    /**
     * Holds the 1-based number of the next page to request. It is increased only after a
     * successful response has been parsed.
     */
    private int curPage = 1;
    /**
     * Starts at 0, so before the first response the load-more check (1 <= 0) fails and scrolling
     * sends nothing.
     */
    private int pageCount;
    private int pageSize = 10;
    private CaifuAdapter adapter;
    private RecyclerView rv_content;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_caifu, container, false);
        // The fragment needs an arguments bundle. If "type" is absent, tradeType stays null and
        // lazyLoad never loads.
        tradeType = getArguments().getString("type");
        rv_content = view.findViewById(R.id.rv_content);
        initEvent();
        initData();
        return view;
    }

    private void initEvent() {
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new CaifuAdapter(rv_content);
        adapter.setActivity(getActivity());
        adapter.setType(tradeType );
        adapter.setOnLoadListener(new RecyclerBaseAdapter.RecyclerViewLoadmoreListener() {
            @Override
            public void loadMore() {
                // Stops requests once all pages are in. With pageCount 3, the third success makes
                // curPage 4, and 4 <= 3 is false.
                if (curPage <= pageCount) {
                    accessNet();
                }
            }
        });

        rv_content.setAdapter(adapter);
        adapter.notifyState(RecyclerBaseAdapter.State.loadMore);
    }


    /**
     * Keeps lazyLoad from requesting more than once, however often the page is shown again.
     */
    private boolean firstGetData = true;

    private void initData() {

    }




    private void accessNet() {
        String url;
        if ("2".equals(tradeType)) {
            url = "https://www.farm.example/api/personCenter/getWithdrawList?pageNum=" + curPage + "&pageSize=" + pageSize;
        } else if ("0".equals(tradeType)) {
            url = "https://www.farm.example/api/personCenter/userRiches?pageNum=" + curPage + "&pageSize=" + pageSize + "&tradeType=" + tradeType;
        } else {
            url = "https://www.farm.example/api/personCenter/getRechargeList?pageNum=" + curPage + "&pageSize=" + pageSize;
        }

        MyOKhttp.get(url, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                MyDebug.show("财富记录", response);
                if("2".equals(tradeType)){
                    BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                    if ("1".equals(baseBean.status)) {
                        // For type "2", pageCount is read from BaseBean before handleDuixianData
                        // runs. For the other types, handleData reads it from CaifuJiliuAllBean.
                        pageCount = Integer.parseInt(baseBean.totalPages);
                        handleDuixianData(response);
                    } else {
                        ShowToast.show(baseBean.message);
                        // Besides the toast, the server message is handed to the adapter to show
                        // in the list.
                        adapter.setWorngMess(baseBean.message);
                    }
                }else {
                    BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                    if ("1".equals(baseBean.status)) {
                        handleData(response);
                    } else {
                        ShowToast.show(baseBean.message);
                        adapter.setWorngMess(baseBean.message);
                    }
                }

            }

            @Override
            public void failed(Exception e) {
                // A failed request leaves curPage unchanged, so a later load-more asks for the
                // same page again.
                adapter.setWorngMess("网络连接错误");
            }
        });
    }
    //兑现记录
    private void handleDuixianData(String mess) {
        CaifuJiliuAllBean bean = new Gson().fromJson(mess, CaifuJiliuAllBean.class);
        // Increments before the comparison below. With pageCount 2, the second page makes curPage
        // 3, which is greater than 2, so the adapter marks the last data.
        curPage++;
        adapter.addData(bean.data, RecyclerBaseAdapter.State.loadMore);
        if (curPage > pageCount) {
            adapter.notifyState(RecyclerBaseAdapter.State.lastData);
        }
    }

    private void handleData(String mess) {
        CaifuJiliuAllBean bean = new Gson().fromJson(mess, CaifuJiliuAllBean.class);
        curPage++;
        pageCount = Integer.parseInt(bean.totalPages);
        adapter.addData(bean.data, RecyclerBaseAdapter.State.loadMore);
        if (curPage > pageCount) {
            adapter.notifyState(RecyclerBaseAdapter.State.lastData);
        }
    }


    @Override
    protected void lazyLoad() {
        // Needs both a known type and no earlier request.
        if (tradeType != null && firstGetData) {
            firstGetData = false;
            accessNet();
        }
    }

    @Override
    public void showPageData() {
        if(isVisible){
            lazyLoad();
        }
    }

}
