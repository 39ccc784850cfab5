/*
 * Lists records of one type in a RecyclerView, fetched page by page by POST from investRecord with
 * the type, the stored user id and the page number. The first page is requested right after the
 * adapter is set up in initCreateView, and later pages come from the adapter's load-more callback.
 * Each reply's message field holds nested JSON parsed into WodeShepengBean, and its
 * pageUtil.pageCount sets how far curPage may advance before the list is marked as ended.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.WodeShepengAdapter;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.WodeShepengBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.google.gson.Gson;

import java.util.TreeMap;

public class WodeShepengFragment extends BaseFragment {

    private RecyclerView rv_wodeshepeng;
    private WodeShepengAdapter wodeShepengAdapter;

    private int curPage = 1;
    private int pageSize = 10;
    /**
     * Stays 0 until the first reply; with curPage at 1 the load-more guard 1 <= 0 fails, so
     * scrolling cannot send a request before then.
     */
    private int pageCount;

    private WodeShepengBean shepengBean;

    private String type;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        // Read from the arguments bundle, which must exist; it is sent in every request and handed
        // to the adapter.
        type = getArguments().getString("type");
        View view = inflater.inflate(R.layout.fragment_wode_shepeng, container, false);

        rv_wodeshepeng = (RecyclerView) view.findViewById(R.id.rv_wodeshepeng);

        initData();

        // Must follow initData, because getProductList sets the adapter's state.
        getProductList();

        return view;
    }


    private void initData() {
        rv_wodeshepeng.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        wodeShepengAdapter = new WodeShepengAdapter(rv_wodeshepeng);
        wodeShepengAdapter.type=type;
        wodeShepengAdapter.setActivity(getActivity());
        wodeShepengAdapter.setOnLoadListener(new RecyclerBaseAdapter.RecyclerViewLoadmoreListener() {
            @Override
            public void loadMore() {
                if (curPage <= pageCount) {
                    loadMoreData();
                }
            }
        });
        rv_wodeshepeng.setAdapter(wodeShepengAdapter);
    }

    private void loadMoreData() {
        getProductList();
    }

    private void getProductList() {
        wodeShepengAdapter.notifyState(RecyclerBaseAdapter.State.loadMore, true);
        String url = "https://www.farm.example/api/app/rxasset/investRecord";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("type", type);
        map.put("userId", SPUtils.getString(getActivity(), "user_id"));
        // Sent as text. curPage advances only in handleData, so after a failed or rejected reply
        // the same page is requested again.
        map.put("curPage", curPage + "");
        MyOKhttp.post(url, map, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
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
                wodeShepengAdapter.notifyState(RecyclerBaseAdapter.State.wrongNet);
            }
        });
    }

    private void handleData(String mess) {
        curPage++;
        shepengBean = new Gson().fromJson(mess, WodeShepengBean.class);
        // Example: with pageCount 2, the first reply moves curPage to 2 and the list stays open;
        // the second moves it to 3, which exceeds 2 and marks the list as ended.
        pageCount = shepengBean.pageUtil.pageCount;
        wodeShepengAdapter.addData(shepengBean.list, RecyclerBaseAdapter.State.start);
        if (curPage > pageCount) {
            wodeShepengAdapter.notifyState(RecyclerBaseAdapter.State.lastData);
        }
    }

}
