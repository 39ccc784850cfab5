/*
 * Shows a paged list of products for one product type, taken from the fragment's "type" argument.
 * initCreateView builds the view and the adapter; lazyLoad (or showPageData when visible) then
 * resets paging and fetches page 1. After that, the adapter's load-more callback asks for the next
 * page while pages remain. Each successful response passes through handleData, which records the
 * total page count, advances curPage, appends the items and switches the adapter to lastData once
 * past the final page. The adapter is created in initCreateView, so lazyLoad must not run before
 * it.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.YugouAdapter;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.XianhuoBeanTwo;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.google.gson.Gson;

import java.util.TreeMap;

public class YugouFragment extends BaseFragment {

    private String productType;
    private RecyclerView rv_xianhuo;
    /**
     * The next page to request, starting at 1; it only advances after a page is parsed
     * successfully.
     */
    private int curPage = 1;
    /**
     * Total pages reported by the server; 0 until the first response, so the load-more check (1 <=
     * 0) fails and the first request must come from lazyLoad.
     */
    private int pageCount;
    private int pageSize = 10;
    private YugouAdapter adapter;

    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_yugou, container, false);
        rv_xianhuo = (RecyclerView) view.findViewById(R.id.rv_xianhuo);
        // lazyLoad only fetches when this value is non-null.
        productType = getArguments().getString("type");
        initEvent();
        initData();
        return view;
    }

    private void initEvent() {

    }

    private void initData() {
        rv_xianhuo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new YugouAdapter(rv_xianhuo);
        adapter.setActivity(getActivity());
        adapter.setOnLoadListener(new RecyclerBaseAdapter.RecyclerViewLoadmoreListener() {
            @Override
            public void loadMore() {
                // Example: with pageCount 3 and curPage 4, every page has been loaded, so nothing
                // is requested.
                if (curPage <= pageCount) {
                    accessNet();
                }
            }
        });
        rv_xianhuo.setAdapter(adapter);
        adapter.notifyState(RecyclerBaseAdapter.State.loadMore);
    }

    private void accessNet() {
        String url = "https://www.agri-portal.example/api/app/getProductLists";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("curPage", "" + curPage);
        map.put("pageSize", "" + pageSize);
        map.put("productType",""+productType);
        MyOKhttp.post(url, map, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                MyDebug.show("预购", response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                // On success the message field holds a nested JSON string for handleData;
                // otherwise it is shown as the error text.
                if ("0000".equals(bean.responseCode)) {
                    handleData(bean.message);
                } else {
                    ShowToast.show(bean.message);
                    adapter.setWorngMess(bean.message);
                }

            }

            @Override
            public void failed(Exception e) {
                // curPage is left unchanged, so the next load-more retries the same page.
                adapter.setWorngMess("网络连接错误");
            }
        });

    }

    private void handleData(String mess) {
        XianhuoBeanTwo beanTwo = new Gson().fromJson(mess, XianhuoBeanTwo.class);
        this.pageCount = beanTwo.pageUtil.pageCount;
        curPage++;
        adapter.addData(beanTwo.dcList, RecyclerBaseAdapter.State.loadMore);
        // Example: with pageCount 2, after page 2 curPage becomes 3, so the footer switches to
        // lastData.
        if (curPage > pageCount) {
            adapter.notifyState(RecyclerBaseAdapter.State.lastData);
        }
    }


    @Override
    protected void lazyLoad() {
        if (productType !=null){
            // Resets paging and clears the old rows before refetching page 1, so a reload never
            // appends to stale data.
            curPage=1;
            pageCount=0;
            adapter.notifyState(RecyclerBaseAdapter.State.loadMore);
            adapter.cleanAllData();
            accessNet();
        }
    }

    @Override
    public void showPageData() {
        // isVisible comes from BaseFragment; hidden pages skip the reload.
        if (isVisible) {
            lazyLoad();
        }
    }
}
