/*
 * Shows a paged list of entries of one type in a RecyclerView, fetched by GET from farmList. The
 * type comes from the fragment arguments and is passed both to the adapter and to each request.
 * curPage and pageCount drive paging: each accepted page advances curPage, and the adapter's
 * load-more callback requests again only while curPage has not passed pageCount. Type "1" loads
 * its first page on creation; other types wait for the first lazyLoad.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.WodeMuchangAdapter;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.MyMuchangBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.google.gson.Gson;

public class WodeMuchangListFragment extends BaseFragment {
    private String type;
    private RecyclerView rv_list;

    private WodeMuchangAdapter adapter;

    /**
     * Next page to request, starting at 1; pageCount stays 0 until a reply sets it.
     */
    private int curPage = 1;
    private int pageSize = 10;
    private int pageCount;


    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_wode_muchang_list, container, false);
        // The fragment must be created with an arguments bundle; a missing "type" leaves type
        // null.
        type = getArguments().getString("type");

        rv_list = (RecyclerView) view.findViewById(R.id.rv_list);

        initEvent();
        initData();

        return view;
    }

    private void initEvent() {

    }

    private void initData() {
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new WodeMuchangAdapter(rv_list);
        adapter.setActivity(getActivity());
        adapter.setType(type);
        adapter.setOnLoadListener(new RecyclerBaseAdapter.RecyclerViewLoadmoreListener() {
            @Override
            public void loadMore() {
                // Example: with totalPages "3", curPage is 4 after three replies, so further
                // scroll events send nothing.
                if (curPage <= pageCount) {
                    getProductList();
                }
            }
        });
        rv_list.setAdapter(adapter);

        // type "1" loads at once; other types wait for lazyLoad()
        if ("1".equals(type)) {
            getProductList();
        }
    }

    private void getProductList() {
        adapter.notifyState(RecyclerBaseAdapter.State.loadMore);
        String url = "https://www.farm.example/api/personCenter/farmList"+ "?pageNum="+curPage+"&pageSize="+pageSize+"&type="+type;

        MyOKhttp.get(url, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                MyDebug.show("我的牧场数据",response);
                // Paged data is handled only when status is "1". Otherwise the message is shown
                // and curPage stays put, so the same page is requested next time.
                if ("1".equals(baseBean.status)) {
                    handleData(response);
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                adapter.notifyState(RecyclerBaseAdapter.State.wrongNet);
            }
        });
    }

    private void handleData(String mess) {
        curPage++;
        MyMuchangBean shepengBean = new Gson().fromJson(mess, MyMuchangBean.class);

        // totalPages arrives as a string and must parse as an int.
        pageCount = Integer.parseInt(shepengBean.totalPages);

        adapter.addData(shepengBean.data, RecyclerBaseAdapter.State.start);

        // If totalPages is "0", the first reply already makes curPage 2 > 0 and marks the list as
        // ended.
        if (curPage > pageCount) {
            adapter.notifyState(RecyclerBaseAdapter.State.lastData);
        }
    }

    /**
     * Lets lazyLoad fetch at most once; type "1" never goes through it, because initData has
     * already loaded it.
     */
    private boolean isFirstCome =true;
    @Override
    protected void lazyLoad() {
        if (!TextUtils.isEmpty(type) && !"1".equals(type) && isFirstCome) {
            isFirstCome=false;
            getProductList();
        }
    }

}
