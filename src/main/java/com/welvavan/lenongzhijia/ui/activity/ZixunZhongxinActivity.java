/*
 * Shows the news list titled "资讯中心" in a RecyclerView that pages as the user scrolls. initData
 * wires the layout manager and the adapter, puts the adapter in its loadMore state and requests
 * the first page with type "1". Each successful response sets pageCount, advances curPage, appends
 * the rows and switches the adapter to lastData once every page has been fetched. Errors are
 * handed to the adapter through setWorngMess.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.ZixunZhongxinAdapter;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.ZixunCenterBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.TreeMap;

public class ZixunZhongxinActivity extends BaseActivity {

    private int curPage=1;
    private int pageSize=10;
    /**
     * Stays 0 until the first response arrives. A load-more before then has curPage 1 <= 0 false,
     * so it sends no request.
     */
    private int pageCount;

    private RecyclerView rv_list;
    private ZixunZhongxinAdapter adapter;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_zixun_zhongxin);
        base_title.setText("资讯中心");

        rv_list = (RecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    protected void initData() {
        rv_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ZixunZhongxinAdapter(rv_list);
        adapter.setActivity(this);
        adapter.setOnLoadListener(new RecyclerBaseAdapter.RecyclerViewLoadmoreListener() {
            @Override
            public void loadMore() {
                // Requests only while pages remain. Past pageCount nothing happens, and the
                // adapter has already been set to lastData.
                if (curPage<=pageCount){
                    accessNet();
                }
            }
        });
        rv_list.setAdapter(adapter);
        // Put into the loading state before the first request is sent, so the list shows loading
        // until data or an error arrives.
        adapter.notifyState(RecyclerBaseAdapter.State.loadMore);
        accessNet();

    }

    private void accessNet(){
        String url = "https://www.farmapp.example/api/app/getNews";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("curPage",curPage+"");
        map.put("pageSize",pageSize+"");
        map.put("type","1");
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                MyDebug.show("资讯中心",response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                String responseCode = baseBean.responseCode;
                // On any code other than "0000", the message is shown as a toast and passed to the
                // adapter as its error text. curPage is kept, so a later load retries the same
                // page.
                if ("0000".equals(responseCode)) {
                    handleData(baseBean.message);
                } else {
                    ShowToast.show(baseBean.message);
                    adapter.setWorngMess(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                adapter.setWorngMess("网络连接错误");
            }
        });
    }

    private void handleData(String mess){
        // message holds pageUtil.pageCount and the rows under list, as the life page reads them.
        JsonObject page = JsonParser.parseString(mess).getAsJsonObject();
        pageCount = page.getAsJsonObject("pageUtil").get("pageCount").getAsInt();
        // Advanced after pageCount is read so the end check uses the fresh count. For example,
        // with pageCount 2, fetching page 2 leaves curPage at 3, and 3 > 2 switches the adapter to
        // lastData.
        curPage++;
        List<ZixunCenterBean.Center> list = new Gson().fromJson(page.get("list"), new TypeToken<List<ZixunCenterBean.Center>>() {
        }.getType());
        adapter.addData(list, RecyclerBaseAdapter.State.loadMore);
        if (curPage > pageCount) {
            adapter.notifyState(RecyclerBaseAdapter.State.lastData);
        }
    }


}
