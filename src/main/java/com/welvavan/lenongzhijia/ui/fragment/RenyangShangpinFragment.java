/*
 * Shows a two-column product grid for the type from the arguments and reloads it from page 1
 * whenever the fragment becomes visible, either on resume or when unhidden. getProductList posts
 * the type, page and page size. A "0000" reply code sends the message field to handleData as the
 * list JSON. The adapter's load-more callback fetches further pages while curPage is at most
 * pageCount.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.RenyangShangpinAdapter;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.RenYangBeanList;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.google.gson.Gson;

import java.util.TreeMap;

public class RenyangShangpinFragment extends BaseFragment {
    private RecyclerView rv_renyangshangping;
    private RenyangShangpinAdapter renyangShangpinAdapter;
    private String type;
    private boolean isRenyangHidden;
    private int curPage = 1;
    private int pageSize = 10;
    private int pageCount;
    private RenYangBeanList renYangBean;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        type = getArguments().getString("type");
        View view = inflater.inflate(R.layout.fragment_renyang_shangpin, container, false);
        rv_renyangshangping = (RecyclerView) view.findViewById(R.id.rv_renyangshangping);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the last hidden state, so a resume while shown triggers the same reload as
        // unhiding. The flag starts false, so the first resume loads page 1.
        onHiddenChanged(isRenyangHidden);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isRenyangHidden = hidden;
        if (!isRenyangHidden) {
            // The reset runs only when getLoadingState is false, so showing the fragment again
            // during that state keeps the current rows and page.
            if (!renyangShangpinAdapter.getLoadingState()) {
                curPage = 1;
                renyangShangpinAdapter.cleanAllData();
                getProductList();
            }
        }
    }

    private void getProductList() {
        renyangShangpinAdapter.notifyState(RecyclerBaseAdapter.State.loadMore, true);
        String url = "https://api.farmstead.example/api/app/getProductList";

        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("type", type);
        map.put("curPage", curPage + "");
        map.put("pageSize", pageSize + "");

        MyOKhttp.post(url, map, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // The reply's message field carries the list JSON on success and the error text
                // otherwise, which setWindowText displays.
                if ("0000".equals(baseBean.responseCode)) {
                    MyDebug.show("数据", baseBean.message);
                    handleData(baseBean.message);
                } else {
                    setWindowText(baseBean.message);
                }

            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                // On failure the adapter switches to wrongNet and curPage is not advanced, so a
                // later load-more asks for the same page.
                renyangShangpinAdapter.notifyState(RecyclerBaseAdapter.State.wrongNet);
            }
        });
    }

    private void loadMoreData() {
        getProductList();
    }

    private void handleData(String mess) {
        // curPage is counted locally from the request just made. After page 1 it becomes 2, and
        // with pageCount 1 the check below marks the list lastData, so load-more stops.
        curPage++;
        renYangBean = new Gson().fromJson(mess, RenYangBeanList.class);
        pageCount = renYangBean.pageUtil.pageCount;
        renyangShangpinAdapter.addData(renYangBean.dcList, RecyclerBaseAdapter.State.start);
        if (curPage > pageCount) {
            renyangShangpinAdapter.notifyState(RecyclerBaseAdapter.State.lastData);
        }
    }

    private void initData() {
        rv_renyangshangping.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        renyangShangpinAdapter = new RenyangShangpinAdapter(rv_renyangshangping);
        renyangShangpinAdapter.setActivity(getActivity());
        renyangShangpinAdapter.setOnLoadListener(new RecyclerBaseAdapter.RecyclerViewLoadmoreListener() {
            @Override
            public void loadMore() {
                if (curPage <= pageCount) {
                    loadMoreData();
                }
            }
        });
        rv_renyangshangping.setAdapter(renyangShangpinAdapter);
    }

}
