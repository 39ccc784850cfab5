/*
 * Shows a two-column grid of spot products for the "type" argument, reloading from page 1 whenever
 * the fragment becomes visible. onResume replays onHiddenChanged with the last hidden flag.
 * onHiddenChanged restarts paging when the fragment is not hidden and the adapter is not loading.
 * getProductList posts a form map and, on a "0000" responseCode, hands the message field to
 * handleData, which parses it as the product page JSON and advances curPage.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.XianhuoShangpinAdatper;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.XianhuoListBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.google.gson.Gson;

import java.util.TreeMap;

public class XianhuoShangpinFragment extends BaseFragment {

    private RecyclerView rv_renyangshangping;
    private String type;
    private XianhuoShangpinAdatper renyangShangpinAdapter;

    /**
     * Last hidden state seen by onHiddenChanged. It starts false, so the first onResume triggers
     * the initial load.
     */
    private boolean isRenyangHidden;
    private int curPage=1;
    private int pageSize=10;
    private int pageCount;

    private XianhuoListBean xianhuoListBean;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        type=getArguments().getString("type");
        View view = inflater.inflate(R.layout.fragment_xianhuo_shangpin, container, false);
        rv_renyangshangping= (RecyclerView) view.findViewById(R.id.rv_renyangshangping);
        initData();
        return  view;
    }

    @Override
    public void onResume() {
        super.onResume();
        onHiddenChanged(isRenyangHidden);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isRenyangHidden=hidden;
        // The getLoadingState check keeps a show event from clearing the list and issuing a second
        // request while one is already running.
        if(!isRenyangHidden&&!renyangShangpinAdapter.getLoadingState()){
            curPage=1;
            pageCount=0;
            renyangShangpinAdapter.cleanAllData();
            getProductList();
        }
    }

    private void initData() {
        rv_renyangshangping.setLayoutManager(new GridLayoutManager(getActivity(),2));
        renyangShangpinAdapter =new XianhuoShangpinAdatper(rv_renyangshangping);
        renyangShangpinAdapter.setActivity(getActivity());
        renyangShangpinAdapter.setOnLoadListener(new RecyclerBaseAdapter.RecyclerViewLoadmoreListener() {
            @Override
            public void loadMore() {
                if(curPage<=pageCount)
                    loadMoreData();
            }
        });
        rv_renyangshangping.setAdapter(renyangShangpinAdapter);
    }

    private void getProductList() {
        // The extra true argument is passed along with loadMore; its effect is decided by
        // RecyclerBaseAdapter.
        renyangShangpinAdapter.notifyState(RecyclerBaseAdapter.State.loadMore,true);
        String url="https://www.shop.example/api/app/getProductForList";
        // Parameters go in the TreeMap supplied by MyOKhttp, and numbers are sent as strings, e.g.
        // curPage 2 as "2".
        TreeMap<String,String> map= MyOKhttp.getTreeMap();
        map.put("type",type);
        map.put("curPage",""+ curPage);
        map.put("pageSize",""+pageSize);
        MyOKhttp.post(url, map, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean=new Gson().fromJson(response,BaseBean.class);
                // This endpoint uses the bean-package BaseBean. Its success code is "0000", and
                // its message holds the page JSON on success or the error text otherwise.
                if("0000".equals(baseBean.responseCode)){
                    MyDebug.show("数据",baseBean.message);
                    handleData(baseBean.message);
                }else {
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
        curPage++;
        xianhuoListBean=new Gson().fromJson(mess,XianhuoListBean.class);
        // pageCount is read as an int from pageUtil, with no string parsing. Example: pageCount 2
        // gives curPage 3 after the second page, which marks lastData.
        pageCount=xianhuoListBean.pageUtil.pageCount;
        renyangShangpinAdapter.addData(xianhuoListBean.dcList, RecyclerBaseAdapter.State.start);
        if(curPage>pageCount)
            renyangShangpinAdapter.notifyState(RecyclerBaseAdapter.State.lastData);
    }

}
