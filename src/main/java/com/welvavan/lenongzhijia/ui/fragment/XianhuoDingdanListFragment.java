/*
 * Shows the shop order list for one status tab, with pull-to-refresh, paging and per-order cancel
 * or confirm actions. The int "type" argument selects the status: 3 sends an empty orderStatus and
 * loads as soon as the view is built, other nonzero values load on the first lazyLoad, and 0, the
 * default when the argument is absent, loads only on refresh. Requests go through getListData,
 * whose success path feeds handleData. curPage and pageCount gate further loads, and a refresh or
 * a successful order action resets curPage to 1 and clears the adapter before refetching.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.XianhuoDingdanListAdapter;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.listener.UpdateDataListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.XianhuoDingdanListBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.google.gson.Gson;

public class XianhuoDingdanListFragment extends BaseFragment {

    private RecyclerView rv_xianhuodingdan;
    /**
     * Order status filter sent as orderStatus, except 3, which is sent as an empty value.
     */
    private int type;
    private XianhuoDingdanListAdapter adapter;
    private int curPage=1;
    private int pageSize=10;
    private int pageCount;
    private SwipeRefreshLayout srl_refresh;
    private boolean isFirstCome=true;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view=inflater.inflate(R.layout.fragment_xianhuo_dingdan_list,container,false);
        rv_xianhuodingdan= (RecyclerView) view.findViewById(R.id.rv_xianhuodingdan);
        srl_refresh= (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh);
        type=getArguments().getInt("type",0);
        initData();
        return view;
    }

    private void initData() {
        rv_xianhuodingdan.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        adapter=new XianhuoDingdanListAdapter(rv_xianhuodingdan);
        adapter.setActivity(getActivity());
        // The adapter reports row actions as a type string and an order id; myUpdateData turns
        // them into a cancel or confirm request.
        adapter.setListener(new UpdateDataListener() {
            @Override
            public void updateData(String type, String order) {
                myUpdateData(type,order);
            }
        });
        adapter.setOnLoadListener(new RecyclerBaseAdapter.RecyclerViewLoadmoreListener() {
            @Override
            public void loadMore() {
                if(curPage<=pageCount){
                    loadMoreData();
                }
            }
        });
        rv_xianhuodingdan.setAdapter(adapter);
        adapter.notifyState(RecyclerBaseAdapter.State.loadMore);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting curPage before clearing and fetching makes the refresh start from page
                // 1; without it the next request would continue from the last page reached.
                curPage=1;
                adapter.cleanAllData();
                adapter.notifyState(RecyclerBaseAdapter.State.loadMore);
                getListData();
            }
        });
        if(type==3){
            getListData();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Type 3 already loaded in initData and type 0 never loads automatically, so only the
        // remaining types fetch here, and only once.
        if(type!=0&&type!=3&&isFirstCome){
            isFirstCome=false;
            getListData();
        }
    }

    private void loadMoreData() {
        adapter.notifyState(RecyclerBaseAdapter.State.loadMore);
        getListData();
    }

    private void getListData() {
        String url;
        // type 3 lists orders of every status
        if(type==3){
            url= "https://www.shop.example/api/personCenter/orderList?pageNum="+curPage+"&pageSize="+pageSize+"&orderStatus=";
        }else {
            url= "https://www.shop.example/api/personCenter/orderList?pageNum="+curPage+"&pageSize="+pageSize+"&orderStatus="+type;
        }
        MyOKhttp.get(url, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                // The refresh spinner is stopped on every outcome, since any request, including a
                // paging one, may be the one following a pull.
                srl_refresh.setRefreshing(false);
                BaseBean baseBean=new Gson().fromJson(response,BaseBean.class);
                MyDebug.show("商城订单列表",response);
                if("1".equals(baseBean.status)){
                    handleData(response);
                }else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                srl_refresh.setRefreshing(false);
                closeDialog();
                adapter.notifyState(RecyclerBaseAdapter.State.wrongNet);
            }
        });
    }

    /**
     * curPage is raised before parsing, so a parse failure still advances the page. Example:
     * totalPages "2" gives curPage 2 after page 1 and 3 after page 2, which marks lastData. An
     * empty first page leaves getDataSize at 0, and the state becomes noData after lastData.
     */
    public void handleData(String mess) {
        curPage++;
        XianhuoDingdanListBean bean=new Gson().fromJson(mess,XianhuoDingdanListBean.class);
        pageCount=Integer.parseInt(bean.totalPages);
        adapter.addData(bean.data, RecyclerBaseAdapter.State.start);
        if(curPage>pageCount)
            adapter.notifyState(RecyclerBaseAdapter.State.lastData);
        if(adapter.getDataSize()==0)
            adapter.notifyState(RecyclerBaseAdapter.State.noData);
    }

    /**
     * The parameter type shadows the field. "1" builds the cancelOrder URL and "2" builds the
     * confirmOrder URL, each sent as a PUT with a null body.
     */
    private void myUpdateData(String type,String order){
        showDialog();
        String url=null;
        if("1".equals(type)){
            url="https://www.shop.example/api/personCenter/cancelOrder/"+order;
        }else if("2".equals(type)){
            url="https://www.shop.example/api/personCenter/confirmOrder/"+order;
        }
        MyOKhttp.put(url, null, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("取消订单",response);
                BaseBean baseBean=new Gson().fromJson(response,BaseBean.class);
                // After a successful action the list is rebuilt from page 1 so that it reflects
                // the order's changed status.
                if("1".equals(baseBean.status)){
                    setWindowText("成功");
                    curPage=1;
                    adapter.cleanAllData();
                    getListData();
                }else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                setWindowText(getString(R.string.wrong_net));
            }
        });
    }

}
