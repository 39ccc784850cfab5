/*
 * Lists the user's vouchers page by page in a vertical RecyclerView, filtered by the "type" string
 * from the fragment arguments. initCreateView reads that type and wires up the adapter. The first
 * request comes from lazyLoad, which runs at most once. Later pages are fetched when the adapter's
 * load-more callback fires. Each successful response advances curPage and records pageCount, and
 * those two fields decide whether another page may be requested.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.WodeyouhuiquanAdapter;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.MyYouhuiquanBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.google.gson.Gson;

public class WodeyouhuiquanFragment extends BaseFragment {

    private RecyclerView rv_list;
    /**
     * Next page number to request. It starts at 1 and is raised by handleData only after a
     * successful page, so a failed request is retried with the same number.
     */
    private int curPage=1;
    private int pageSize=10;
    /**
     * Total pages reported by the server. It stays 0 until the first response, so the load-more
     * check curPage<=pageCount (1<=0) blocks requests until lazyLoad has fetched page 1.
     */
    private int pageCount;
    private WodeyouhuiquanAdapter adapter;
    private String voucherType;
    private boolean isFirstCome=true;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_wodeyouhuiquan, container, false);
        rv_list= (RecyclerView) view.findViewById(R.id.rv_content);
        voucherType=getArguments().getString("type");
        initData();
        return  view;
    }

    private void initData() {
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        adapter=new WodeyouhuiquanAdapter(rv_list);
        adapter.setActivity(getActivity());
        adapter.setType(voucherType);
        adapter.setOnLoadListener(new RecyclerBaseAdapter.RecyclerViewLoadmoreListener() {
            @Override
            public void loadMore() {
                // Example: with totalPages "3", after pages 1 and 2 curPage is 3 and a third
                // request goes out; after page 3 curPage is 4 and this callback does nothing.
                if(curPage<=pageCount){
                    accessNet();
                }
            }
        });
        rv_list.setAdapter(adapter);
        adapter.notifyState(RecyclerBaseAdapter.State.loadMore);
    }

    private void accessNet() {
        String url;
        // type "0" lists vouchers of every type
        if("0".equals(voucherType)){
            url= "https://www.shop.example/api/personCenter/getAppVoucherList?pageNum="+curPage+"&pageSize="+pageSize;
        } else {
            url="https://www.shop.example/api/personCenter/getAppVoucherList?pageNum="+curPage+"&pageSize="+pageSize+"&voucherType="+voucherType;
        }
        MyOKhttp.get(url, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                MyDebug.show("领券中心",response);
                BaseBean bean=new Gson().fromJson(response,BaseBean.class);
                // Only status "1" is treated as data; any other status shows the server message
                // both as a toast and in the list through setWorngMess.
                if("1".equals(bean.status)){
                    handleData(response);
                }else {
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

    private void handleData(String mess) {
        MyYouhuiquanBean bean=new Gson().fromJson(mess,MyYouhuiquanBean.class);
        // parseInt throws if totalPages is missing or not numeric. With totalPages "0", curPage
        // becomes 2 after the first page and the list is marked lastData at once.
        pageCount=Integer.parseInt(bean.totalPages);
        curPage++;
        adapter.addData(bean.data, RecyclerBaseAdapter.State.loadMore);
        if(curPage>pageCount)
            adapter.notifyState(RecyclerBaseAdapter.State.lastData);
    }

    @Override
    protected void lazyLoad() {
        // isFirstCome makes this a one-time load, so showing the page again keeps the pages
        // already loaded instead of refetching them; a null type never loads.
        if(voucherType!=null&&isFirstCome){
            isFirstCome=false;
            accessNet();
        }
    }

    @Override
    public void showPageData() {
        if(isVisible)
            lazyLoad();
    }
}
