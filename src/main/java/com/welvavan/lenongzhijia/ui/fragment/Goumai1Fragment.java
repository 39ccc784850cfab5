/*
 * Loads the current user's records from the investRecordNews endpoint, filtered by type 1 and the
 * borrowWay from the fragment arguments, and shows them in a load-more list. initCreateView
 * inflates the layout and calls initData, which sends the first request and hooks the list's load
 * callback to accessNet. Each successful response carries a totalPage count and a JSON row list
 * inside its message field; handleData decodes that list, appends it to data and advances curPage.
 * Tapping a row's title opens ProductDesc3Activity for that row's borrowId.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.bean.GoumaijiluBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.ui.activity.ProductDesc3Activity;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.welvavan.lenongzhijia.weight.StrongLoadMoreListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Goumai1Fragment extends BaseFragment {

    private StrongLoadMoreListView slmlv_goumai1_list;
    private GoumaijiluBean baseBean;
    /**
     * Rows from every loaded page, appended in arrival order and never cleared, so the adapter
     * shows page 1 followed by page 2 and so on.
     */
    private java.util.List<GoumaijiluBean.GoumaiBean> data = new ArrayList<>();
    private Goumai1Adapter goumai1Adapter;
    /**
     * Page number to request next; handleData raises it by one after each successful page.
     */
    private int curPage=1;
    /**
     * Sent as the pageSize request parameter, so each request asks for this many records.
     */
    private int pageSize=1;
    private int totalPage=1;
    private String borrowWay;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        // The fragment must be created with an arguments Bundle, since getArguments() is
        // dereferenced here.
        borrowWay = getArguments().getString("borrowWay");
        View view = UIUtils.inflate(R.layout.fragment_goumai1);
        slmlv_goumai1_list = (StrongLoadMoreListView) view.findViewById(R.id.slmlv_goumai1_list);
        initData();
        return view;
    }

    public void initData() {
        showDialog();
        accessNet();
        goumai1Adapter = new Goumai1Adapter();
        slmlv_goumai1_list.setOnLoadListener(new StrongLoadMoreListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // A further page is fetched only while curPage has not passed totalPage; otherwise
                // the list is told there is nothing more.
                if (curPage<=totalPage) {
                    accessNet();
                }else{
                    slmlv_goumai1_list.setNoMoreData();
                }
            }
        });
        slmlv_goumai1_list.setAdapter(goumai1Adapter);
    }

    private void accessNet() {
        String url = "https://www.farm-shop.example/api/app/rxasset/investRecordNews";
        // Request parameters are the user id stored under user_id, fixed orderType 1 and type 1,
        // the fragment's borrowWay and the current paging position.
        TreeMap<String, String> treeMap = MyOKhttp.getTreeMap();
        treeMap.put("userId", SPUtils.getString(getActivity(), "user_id"));
        treeMap.put("orderType","1");
        treeMap.put("type","1");
        treeMap.put("borrowWay",borrowWay);
        treeMap.put("curPage",curPage+"");
        treeMap.put("pageSize",pageSize+"");
        MyOKhttp.post(url, treeMap, getActivity(), new AccessNetListener() {
            @Override
            public void success(String str) {
                closeDialog();
                // Ends the list's loading state before parsing, so it is cleared even when
                // responseCode is not 0000.
                slmlv_goumai1_list.setOnLoadFinish();
                // On success message holds the row list as a JSON string that handleData decodes
                // in a second pass; on any other code it is shown as text.
                baseBean = new Gson().fromJson(str, GoumaijiluBean.class);
                if ("0000".equals(baseBean.responseCode)) {
                    MyDebug.show("数据", baseBean.message);
                    totalPage=baseBean.totalPage;
                    handleData(baseBean.message);
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                slmlv_goumai1_list.setWrongNet();
            }
        });
    }

    /**
     * Decodes one page and appends it. Example: with totalPage 2, the first page moves curPage
     * from 1 to 2, which is not past 2, so loading stays open; the second moves it to 3, and 3 > 2
     * calls setNoMoreData.
     */
    private void handleData(String str) {
        curPage++;
        TypeToken<List<GoumaijiluBean.GoumaiBean>> typeToken = new TypeToken<List<GoumaijiluBean.GoumaiBean>>() {
        };
        List<GoumaijiluBean.GoumaiBean> goumaiBeen = new Gson().fromJson(str, typeToken.getType());
        if (curPage>totalPage){
            slmlv_goumai1_list.setNoMoreData();
        }
        // Gson yields null for null input, so a missing message adds no rows but the adapter is
        // still refreshed.
        if (goumaiBeen!=null) {
            data.addAll(goumaiBeen);
        }
        goumai1Adapter.notifyDataSetChanged();
    }

    class Goumai1Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data!=null?data.size():0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            Goumai1ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new Goumai1ViewHolder();
                view = UIUtils.inflate(R.layout.item_fragment_goumai1);
                viewHolder.tv_goumai1_howlong = (TextView) view.findViewById(R.id.tv_goumai1_howlong);
                viewHolder.tv_goumai1_title = (TextView) view.findViewById(R.id.tv_goumai1_title);
                viewHolder.tv_goumai1_time = (TextView) view.findViewById(R.id.tv_goumai1_time);
                viewHolder.tv_goumai1_money = (TextView) view.findViewById(R.id.tv_goumai1_money);
                viewHolder.tv_goumai1_shouyilv = (TextView) view.findViewById(R.id.tv_goumai1_shouyilv);
                view.setTag(viewHolder);
            }else{
                viewHolder= (Goumai1ViewHolder) view.getTag();
            }
            viewHolder.tv_goumai1_title.setText(data.get(i).borrowTitle);
            viewHolder.tv_goumai1_time.setText(data.get(i).investTimeStr);
            // investAmount must be non-null because doubleValue is called on it; the result goes
            // through TwoPointUtils.saveTwo and gets a ￥ prefix.
            viewHolder.tv_goumai1_money.setText("￥"+ TwoPointUtils.saveTwo(data.get(i).investAmount.doubleValue()));
            // A null or empty benxi shows a fixed zero amount; a non-empty one must be numeric
            // text for Double.parseDouble.
            if (TextUtils.isEmpty(data.get(i).benxi)){
                viewHolder.tv_goumai1_shouyilv.setText("￥0.00/只");
            }else{
                viewHolder.tv_goumai1_shouyilv.setText("￥"+TwoPointUtils.saveTwo(Double.parseDouble(data.get(i).benxi))+"/只");
            }
            // isDayThe picks the unit for deadline: 1 gives months and 0 gives days; other values
            // set no text here.
            if (data.get(i).isDayThe==1) {
                viewHolder.tv_goumai1_howlong.setText(data.get(i).deadline + "个月");
            }else if (data.get(i).isDayThe==0){
                viewHolder.tv_goumai1_howlong.setText(data.get(i).deadline+"天");
            }
            // The listener captures this row's position i and is replaced each time the view is
            // rebound, so a tap always opens the row currently shown.
            viewHolder.tv_goumai1_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ProductDesc3Activity.class);
                    intent.putExtra("borrowId",data.get(i).borrowId);
                    intent.putExtra("benxi", data.get(i).benxi);
                    startActivity(intent);
                }
            });
            return view;
        }
    }

    /**
     * Caches the row's TextViews in the view's tag so recycled rows skip findViewById.
     */
    class Goumai1ViewHolder{
        TextView tv_goumai1_howlong;
        TextView tv_goumai1_title;
        TextView tv_goumai1_time;
        TextView tv_goumai1_money;
        TextView tv_goumai1_shouyilv;
    }

}
