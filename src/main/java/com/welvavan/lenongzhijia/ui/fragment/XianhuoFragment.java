/*
 * Lists spot-goods products in a vertical RecyclerView, filtered by the "type" string argument.
 * Requests are JSON POSTs built in accessNet. Successful responses go to handleData, which appends
 * rows and advances curPage, and the adapter's load-more callback asks for the next page while
 * curPage<=pageCount. lazyLoad resets paging and clears the list every time it runs, so each
 * visible showing starts again from page 1.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.XianhuoAdapter;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.jsonbean.XianhuoListJsonBean;
import com.welvavan.lenongzhijia.jsonbean.XianhuoListJsonBeanTwo;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.XianhuoListBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.google.gson.Gson;

public class XianhuoFragment extends BaseFragment {

    private int curPage=1;
    private int pageSize=10;
    private RecyclerView rv_xianhuo;
    /**
     * Product type from the arguments. A null value disables loading in lazyLoad, and "0" leaves
     * the type out of the request body.
     */
    private String productType;
    private XianhuoAdapter adapter;
    private int pageCount;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view=inflater.inflate(R.layout.fragment_xianhuo,container,false);
        rv_xianhuo= (RecyclerView) view.findViewById(R.id.rv_xianhuo);
       productType=getArguments().getString("type");
        initEvent();
        initData();
        return view;
    }

    private void initEvent() {

    }

    private void initData() {
        rv_xianhuo.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        adapter=new XianhuoAdapter(rv_xianhuo);
        adapter.setActivity(getActivity());
        adapter.setOnLoadListener(new RecyclerBaseAdapter.RecyclerViewLoadmoreListener() {
            @Override
            public void loadMore() {
                // pageCount is 0 before the first response and after each reset in lazyLoad, so
                // this callback cannot request a page until page 1 has come back.
                if(curPage<=pageCount)
                    accessNet();
            }
        });
        rv_xianhuo.setAdapter(adapter);
        adapter.notifyState(RecyclerBaseAdapter.State.loadMore);
    }

    private void accessNet() {
        String url="https://www.shop.example/api/market/product/getProductList";
        String json;
        // type "0" requests products of every type
        if("0".equals(productType))
            json=new Gson().toJson(new XianhuoListJsonBeanTwo(pageSize,curPage));
        else
            json=new Gson().toJson(new XianhuoListJsonBean(pageSize,curPage,productType));

        MyOKhttp.postNoEncry(url, json, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                MyDebug.show("现货列表",response);
                BaseBean bean=new Gson().fromJson(response,BaseBean.class);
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
        XianhuoListBean listBean=new Gson().fromJson(mess,XianhuoListBean.class);
        // Example: totalPages "1" sets pageCount to 1 and curPage to 2 after the first page, so
        // the list is marked lastData and load-more stops. parseInt throws on a missing or
        // non-numeric value.
        pageCount=Integer.parseInt(listBean.totalPages);
        curPage++;
        adapter.addData(listBean.data,RecyclerBaseAdapter.State.loadMore);
        if(curPage>pageCount)
            adapter.notifyState(RecyclerBaseAdapter.State.lastData);
    }

    @Override
    protected void lazyLoad() {
        if(productType!=null){
            // pageCount is zeroed along with curPage so the load-more check stays closed until the
            // fresh first page reports its own total.
            curPage=1;
            pageCount=0;
            adapter.notifyState(RecyclerBaseAdapter.State.loadMore);
            adapter.cleanAllData();
            accessNet();
        }
    }

    @Override
    public void showPageData() {
        // isVisible comes from BaseFragment; a hidden page does not reload when showPageData is
        // called.
        if(isVisible)
            lazyLoad();
    }

}
