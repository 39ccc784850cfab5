/*
 * Shows one tab of the coupon center as a paged RecyclerView, with the tab's type taken from the
 * fragment's "type" argument. The first request waits for a lazy load when the tab becomes
 * visible, and later pages come from the adapter's load-more callback. The endpoint depends on
 * whether the type is "0" and on the stored login flag. Because the responses carry no total, a
 * page count is estimated from how full each returned page is.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.LingquanZhongxinAdapter;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.LingquanCenterBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.google.gson.Gson;

/**
 * Fragment-领券中心
 */

public class LingquanZhongxinFragment extends BaseFragment {
    private RecyclerView rv_list;
    private int curPage = 1;
    private int pageSize = 10;
    private LingquanZhongxinAdapter adapter;
    /**
     * Ensures lazyLoad sends only the first request; later pages come only through loadMore.
     */
    private boolean isFirstCome = true;
    private String voucherType;
    /**
     * 每日精选（type 为 "0"）只加载一页
     */
    private int pageCount;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_lingquan_zhongxin, container, false);
        rv_list = (RecyclerView) view.findViewById(R.id.rv_content);
        // Requires arguments with a "type" entry; voucherType is sent to the adapter and decides
        // both the endpoint and the paging rule.
        voucherType = getArguments().getString("type");
        initData();
        return view;
    }

    private void initData() {
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new LingquanZhongxinAdapter(rv_list);
        adapter.setActivity(getActivity());
        adapter.setType(voucherType);
        adapter.setOnLoadListener(new RecyclerBaseAdapter.RecyclerViewLoadmoreListener() {
            @Override
            public void loadMore() {
                // pageCount starts at 0, so a loadMore before the first response sends nothing;
                // the first page comes from lazyLoad.
                if (curPage <= pageCount)
                    accessNet();
            }
        });
        rv_list.setAdapter(adapter);
        // The adapter is put in the loadMore state before any data has arrived.
        adapter.notifyState(RecyclerBaseAdapter.State.loadMore);
    }

    private void accessNet() {
        String url;
        // Four endpoints: type "0" uses the recommend or daily list, and other types use the
        // center or by-type list with voucherType added; the stored "islogin" flag picks between
        // each pair.
        if (voucherType.equals("0")) {
            if (SPUtils.getBoolean(getActivity(), "islogin")) {
                url = "https://www.shop.example/api/voucher/getVouchersRecommedCenter?pageNum=" + curPage + "&pageSize=" + pageSize;
            } else {
                url = "https://www.shop.example/api/voucher/getVouchersDaily?pageNum=" + curPage + "&pageSize=" + pageSize;
            }

        } else {
            if (SPUtils.getBoolean(getActivity(), "islogin")) {
                url = "https://www.shop.example/api/voucher/getVouchersCenterList?pageNum=" + curPage + "&pageSize=" + pageSize + "&voucherType=" + voucherType;
            } else {
                url = "https://www.shop.example/api/voucher/getVouchersByVo?pageNum=" + curPage + "&pageSize=" + pageSize + "&voucherType=" + voucherType;
            }
        }
        MyOKhttp.get(url, getActivity(), new AccessNetListener() {
            @Override
            public void success(String s) {
                MyDebug.show("每日精选", s);
                BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                if ("1".equals(bean.status)) {
                    handleData(s);
                } else {
                    // A rejected response shows the message both as a toast and in the adapter,
                    // and curPage is left unchanged.
                    ShowToast.show(bean.message);
                    adapter.setWorngMess(bean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                adapter.setWorngMess("网络连接错误");
            }
        });
    }

    private void handleData(String s) {
        LingquanCenterBean bean = new Gson().fromJson(s, LingquanCenterBean.class);
        if ("0".equals(voucherType)) {
            pageCount = 1;
        } else {
            // A full page suggests that another may follow: with pageSize 10, page 1 returning 10
            // items sets pageCount 2, and page 2 returning 4 keeps it at 2.
            pageCount = (bean.data != null && bean.data.size() >= pageSize) ? curPage + 1 : curPage;
        }
        curPage++;
        adapter.addData(bean.data, RecyclerBaseAdapter.State.loadMore);
        // In that example, curPage becomes 3 after page 2, and since 3 > 2 the adapter switches to
        // lastData, so later loadMore calls send nothing.
        if (curPage > pageCount)
            adapter.notifyState(RecyclerBaseAdapter.State.lastData);
    }

    @Override
    protected void lazyLoad() {
        // Does nothing until voucherType has been read.
        if (voucherType != null)
            if (isFirstCome) {
                isFirstCome = false;
                accessNet();
            }
    }

    @Override
    public void showPageData() {
        // Triggers the lazy load only if the fragment is currently visible; isFirstCome still
        // limits it to a single request.
        if (isVisible)
            lazyLoad();
    }
}
