/*
 * Loads the current user's records from the investRecordNews endpoint with type 2 and the
 * borrowWay from the fragment arguments, and shows them page by page in a load-more list.
 * initCreateView inflates the layout and calls initData, which sends the first request and binds
 * the list's load callback to accessNet. A successful response supplies totalPage and a JSON row
 * list in its message field; handleData decodes it, appends it to data, advances curPage and
 * refreshes the adapter. Each row shows amounts, dates and a contract link opened in
 * LoadWebActivity, and rows with borrowStatus 6 hide the contract and completion views.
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
import com.welvavan.lenongzhijia.ui.activity.LoadWebActivity;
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

public class Goumai2Fragment extends BaseFragment {

    private StrongLoadMoreListView slmlv_goumai1_list;
    private GoumaijiluBean baseBean;
    /**
     * Accumulates rows across all loaded pages; nothing removes entries, so later pages extend the
     * list.
     */
    private java.util.List<GoumaijiluBean.GoumaiBean> data = new ArrayList<>();
    private Goumai2Adapter goumai2Adapter;
    /**
     * Next page to request; totalPage stays 1 until the first successful response replaces it with
     * the server's value.
     */
    private int curPage=1;
    private int pageSize=1;
    private int totalPage=1;
    private String borrowWay;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = UIUtils.inflate(R.layout.fragment_goumai2);
        // Requires an arguments Bundle, because getArguments() is dereferenced directly.
        borrowWay = getArguments().getString("borrowWay");
        slmlv_goumai1_list = (StrongLoadMoreListView) view.findViewById(R.id.slmlv_goumai1_list);
        initData();
        return view;
    }

    public void initData() {
        showDialog();
        accessNet();
        goumai2Adapter = new Goumai2Adapter();
        slmlv_goumai1_list.setOnLoadListener(new StrongLoadMoreListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Loading continues only while curPage is within totalPage; past it the list is
                // switched to its no-more-data state instead of requesting again.
                if (curPage<=totalPage) {
                    accessNet();
                }else{
                    slmlv_goumai1_list.setNoMoreData();
                }
            }
        });
        slmlv_goumai1_list.setAdapter(goumai2Adapter);
    }

    private void accessNet() {
        String url = "https://www.farm-shop.example/api/app/rxasset/investRecordNews";
        // Same parameters as the type-1 list except type is 2: the user id stored under user_id,
        // orderType 1, borrowWay and the paging values.
        TreeMap<String, String> t = MyOKhttp.getTreeMap();
        t.put("userId", SPUtils.getString(getActivity(), "user_id"));
        t.put("orderType","1");
        t.put("type","2");
        t.put("borrowWay",borrowWay);
        t.put("curPage",curPage+"");
        t.put("pageSize",pageSize+"");
        MyOKhttp.post(url, t, getActivity(), new AccessNetListener() {
            @Override
            public void success(String str) {
                closeDialog();
                // Clears the list's loading state first, so a non-0000 responseCode does not leave
                // it loading.
                slmlv_goumai1_list.setOnLoadFinish();
                // The outer response is parsed once for responseCode, totalPage and message;
                // message is decoded again as a row list only when the code is 0000, otherwise it
                // is shown via setWindowText.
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
     * Example: if the first response reports totalPage 1, curPage goes from 1 to 2, 2 > 1, and
     * setNoMoreData is called right after the first page, so onLoad will not request again.
     */
    private void handleData(String str) {
        curPage++;
        TypeToken<List<GoumaijiluBean.GoumaiBean>> typeToken = new TypeToken<List<GoumaijiluBean.GoumaiBean>>() {
        };
        List<GoumaijiluBean.GoumaiBean> goumaiBeen = new Gson().fromJson(str, typeToken.getType());
        if (curPage>totalPage){
            slmlv_goumai1_list.setNoMoreData();
        }
        // A null decoded list appends nothing, yet notifyDataSetChanged still runs.
        if (goumaiBeen!=null) {
            data.addAll(goumaiBeen);
        }
        goumai2Adapter.notifyDataSetChanged();
    }

    /**
     * getView reads rows straight from data by position; getCount is the only count the list
     * relies on.
     */
    class Goumai2Adapter extends BaseAdapter {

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
            Goumai2ViewHolder viewHolder;

            if (view == null) {
                viewHolder = new Goumai2ViewHolder();
                view = UIUtils.inflate(R.layout.item_fragment_goumai2);
                viewHolder.tv_fragment2_benjin = (TextView) view.findViewById(R.id.tv_fragment2_benjin);
                viewHolder.tv_fragment2_title = (TextView) view.findViewById(R.id.tv_fragment2_title);
                viewHolder.tv_fragment2_time = (TextView) view.findViewById(R.id.tv_fragment2_time);
                viewHolder.tv_fragment2_yujishouyi = (TextView) view.findViewById(R.id.tv_fragment2_yujishouyi);
                viewHolder.tv_fragment2_lilv = (TextView) view.findViewById(R.id.tv_fragment2_lilv);
                viewHolder.tv_fragment2_endtime = (TextView) view.findViewById(R.id.tv_fragment2_endtime);
                viewHolder.tv_goumai2_chankanhetong = (TextView) view.findViewById(R.id.tv_goumai2_chankanhetong);
                viewHolder.tv_goumai2_yishouwan = (TextView) view.findViewById(R.id.tv_goumai2_yishouwan);
                view.setTag(viewHolder);
            } else {
                viewHolder = (Goumai2ViewHolder) view.getTag();
            }
            viewHolder.tv_fragment2_title.setText(data.get(i).borrowTitle);
            viewHolder.tv_fragment2_time.setText(data.get(i).investTimeStr);
            // investAmount and recievedInterest must both be non-null because doubleValue is
            // called on them before formatting with TwoPointUtils.saveTwo.
            viewHolder.tv_fragment2_benjin.setText("￥"+TwoPointUtils.saveTwo(data.get(i).investAmount.doubleValue()));
            viewHolder.tv_fragment2_yujishouyi.setText("￥"+TwoPointUtils.saveTwo(data.get(i).recievedInterest.doubleValue()));
            // Null or empty benxi falls back to a fixed zero amount; otherwise it must parse as a
            // double.
            if (TextUtils.isEmpty(data.get(i).benxi)){
                viewHolder.tv_fragment2_lilv.setText("￥0.00/只");
            }else {
                viewHolder.tv_fragment2_lilv.setText("￥" + TwoPointUtils.saveTwo(Double.parseDouble(data.get(i).benxi))+"/只");
            }
            // endTimeStr is written before the status check so that a status-6 row can overwrite
            // it with its own text below.
            viewHolder.tv_fragment2_endtime.setText( data.get(i).endTimeStr);
            // Captures position i; rebinding the view installs a new listener for the new row.
            viewHolder.tv_fragment2_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ProductDesc3Activity.class);
                    intent.putExtra("borrowId", data.get(i).borrowId);
                    intent.putExtra("benxi", data.get(i).benxi);
                    startActivity(intent);
                }
            });

            viewHolder.tv_fragment2_time.setText(data.get(i).investTimeStr);
            // The contract page link carries the row's borrowId and investId plus the stored user
            // id as query parameters, and opens in LoadWebActivity with a fixed title.
            viewHolder.tv_goumai2_chankanhetong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), LoadWebActivity.class);
                    intent.putExtra("title","查看合同");
                    intent.putExtra("link", "https://www.farm-shop.example/api/appfront/rxasset/toinverstorcontract?borrowId=" + data.get(i).borrowId
                            + "&investId=" + data.get(i).investId + "&userId=" + SPUtils.getString(getActivity(), "user_id"));
                    startActivity(intent);
                }
            });
            // Status 6: the listing failed, so no contract or completion marker is shown
            if (data.get(i).borrowStatus==6){
                viewHolder.tv_fragment2_endtime.setText("已流标");
                viewHolder.tv_goumai2_chankanhetong.setVisibility(View.GONE);
                viewHolder.tv_goumai2_yishouwan.setVisibility(View.GONE);
            }else{
                // Recycled views may come from a status-6 row that hid these views, so every other
                // status sets them visible again.
                viewHolder.tv_goumai2_chankanhetong.setVisibility(View.VISIBLE);
                viewHolder.tv_goumai2_yishouwan.setVisibility(View.VISIBLE);
            }
            return view;
        }
    }

    /**
     * Holds the eight TextViews of a row, stored as the view's tag so rebinding a recycled view
     * reuses them.
     */
    class Goumai2ViewHolder {
        TextView tv_fragment2_benjin;
        TextView tv_fragment2_title;
        TextView tv_fragment2_time;
        TextView tv_fragment2_yujishouyi;
        TextView tv_fragment2_lilv;
        TextView tv_fragment2_endtime;
        TextView tv_goumai2_chankanhetong;
        TextView tv_goumai2_yishouwan;
    }
}
