/*
 * Shows the find page: three text buttons that open other screens, and a vertical list of news
 * rows loaded one page at a time from a POST endpoint. initData sets up the list and sends the
 * first request. After that, the adapter's load-more callback sends further requests while pages
 * remain. curPage and pageCount are shared between the request and the response handler.
 * handleData reads the page count from each reply, moves curPage forward, appends the rows, and
 * marks the list finished after the last page.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.ZixunZhongxinAdapter;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.ZixunCenterBean;
import com.welvavan.lenongzhijia.ui.activity.ActiveActivity;
import com.welvavan.lenongzhijia.ui.activity.NongchangFengcaiActivity;
import com.welvavan.lenongzhijia.ui.activity.ZixunZhongxinActivity;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.TreeMap;

/**
 * 发现
 */
public class FindFragment extends BaseFragment {
    private RecyclerView rv_list;
    private TextView tv_huodong;
    private TextView tv_fengcai;
    private TextView tv_zixun;
    private ZixunZhongxinAdapter adapter;
    /**
     * Number of the next page to request. It starts at 1 and only handleData moves it forward, so
     * a failed request leaves it unchanged and the same page is asked for again.
     */
    private int curPage=1;//当前页
    private int pageSize=10;//条数
    /**
     * Stays 0 until the first successful reply. Until then the load-more guard compares 1 <= 0,
     * which is false, so no extra request is sent.
     */
    private int pageCount;//总页数

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view=inflater.inflate(R.layout.fragment_find,container,false);
        rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
        tv_huodong = (TextView) view.findViewById(R.id.tv_huodong);
        tv_fengcai = (TextView) view.findViewById(R.id.tv_fengcai);
        tv_zixun = (TextView) view.findViewById(R.id.tv_zixun);
        // Both calls read the view fields assigned just above, so they must come after the
        // findViewById lookups.
        initEvent();
        initData();
        return view;
    }

    private void initEvent() {
        tv_huodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //活动
                Intent huodong=new Intent(getActivity(), ActiveActivity.class);
                startActivity(huodong);
            }
        });
        tv_fengcai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //风采
                Intent fengcai=new Intent(getActivity(),NongchangFengcaiActivity.class);
                startActivity(fengcai);
            }
        });
        tv_zixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //资讯
                Intent zixun=new Intent(getActivity(),ZixunZhongxinActivity.class);
                startActivity(zixun);
            }
        });
    }

    private void initData() {
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        adapter=new ZixunZhongxinAdapter(rv_list);
        adapter.setActivity(getActivity());
        //设置加载更多
        adapter.setOnLoadListener(new RecyclerBaseAdapter.RecyclerViewLoadmoreListener(){
            @Override
            public void loadMore() {
                if (curPage<=pageCount){
                    accessNet();
                }
            }
        });

        rv_list.setAdapter(adapter);
        // The list starts in the loadMore state. handleData switches it to lastData once every
        // page has arrived.
        adapter.notifyState(RecyclerBaseAdapter.State.loadMore);
        // Loads page 1 directly, because the load-more guard cannot pass while pageCount is still
        // 0.
        accessNet();
    }

    private void accessNet() {
        //资讯
        String url="https://www.farm-app.example/api/app/getNews";
        TreeMap<String,String> map= MyOKhttp.getTreeMap();
        // Paging values go out as strings, for example curPage "1" and pageSize "10".
        map.put("curPage",""+curPage);
        map.put("pageSize",""+pageSize);
        map.put("type","1");
        MyOKhttp.post(url, map, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                MyDebug.show("资讯中心",response);
                BaseBean bean=new Gson().fromJson(response,BaseBean.class);
                // Only the code "0000" counts as success. In that case message carries the page
                // JSON, not readable text.
                if ("0000".equals(bean.responseCode)){
                    handleData(bean.message);
                }else {
                    // On a rejected reply, message is plain text, so it is shown both as a toast
                    // and in the adapter.
                    ShowToast.show(bean.message);
                    adapter.setWorngMess(bean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                // A network failure only shows an error in the adapter; the paging counters are
                // not changed.
                adapter.setWorngMess("网络连接错误");
            }
        });

    }

    private void handleData(String mess) {
        // message holds pageUtil.pageCount and the rows under list, as the life page reads them.
        JsonObject page = JsonParser.parseString(mess).getAsJsonObject();
        // pageCount is refreshed from every reply, so a change in the server's total takes effect
        // on the next load-more check.
        pageCount = page.getAsJsonObject("pageUtil").get("pageCount").getAsInt();
        // curPage is raised before the end check. Example: with pageCount 3, loading page 3 makes
        // curPage 4; 4 > 3 marks lastData, and the load-more guard (4 <= 3) stops further
        // requests.
        curPage++;
        List<ZixunCenterBean.Center> list = new Gson().fromJson(page.get("list"), new TypeToken<List<ZixunCenterBean.Center>>() {
        }.getType());
        // Appends the rows to those already shown instead of replacing them.
        adapter.addData(list, RecyclerBaseAdapter.State.loadMore);
        if (curPage > pageCount) {
            adapter.notifyState(RecyclerBaseAdapter.State.lastData);
        }
    }
}
