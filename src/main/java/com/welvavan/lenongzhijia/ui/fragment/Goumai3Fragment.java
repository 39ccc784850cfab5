/*
 * Shows a paged list of the current user's purchase records, filtered by the borrowWay argument,
 * in a StrongLoadMoreListView. initData shows a dialog, sends the first request and connects the
 * list's load-more callback to accessNet. Each successful response updates totalPage, and
 * handleData then advances curPage, appends the decoded records to the shared data list and
 * refreshes Goumai3Adapter. The adapter draws each record and, on a tap, opens a product detail
 * screen or a contract web page. curPage and totalPage together decide whether another page is
 * fetched or the list is marked as having no more data.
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Goumai3Fragment extends BaseFragment {

    /**
     * Collects records across pages; handleData only appends to it, so each new page's rows appear
     * below the earlier ones.
     */
    private List<GoumaijiluBean.GoumaiBean> data = new ArrayList<>();
    private Goumai3Adapter goumai3Adapter;
    private StrongLoadMoreListView slmlv_goumai1_list;
    /**
     * Page number sent with the next request; starts at 1 and is advanced by handleData after
     * every "0000" response.
     */
    private int curPage = 1;
    /**
     * Sent as pageSize, so each request asks the server for one record per page.
     */
    private int pageSize = 1;
    /**
     * Starts at 1 so the first load-more check passes before any response arrives; each success
     * replaces it with the server's totalPage.
     */
    private int totalPage = 1;
    private GoumaijiluBean baseBean;
    private String borrowWay;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = UIUtils.inflate(R.layout.fragment_goumai3);
        // The arguments must contain "borrowWay"; every request passes the value on unchanged.
        borrowWay = getArguments().getString("borrowWay");
        slmlv_goumai1_list = (StrongLoadMoreListView) view.findViewById(R.id.slmlv_goumai1_list);
        initData();
        return view;
    }

    public void initData(){
        showDialog();
        accessNet();
        goumai3Adapter = new Goumai3Adapter();
        slmlv_goumai1_list.setOnLoadListener(new StrongLoadMoreListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Fetches only while the next page number is within totalPage. For example, with
                // totalPage 3, curPage is 4 after the third page, so the list is told there is no
                // more data.
                if (curPage <= totalPage){
                    accessNet();
                }else {
                    slmlv_goumai1_list.setNoMoreData();
                }
            }
        });
        slmlv_goumai1_list.setAdapter(goumai3Adapter);
    }

    private void accessNet() {
        String url = "https://www.farm.example/api/app/rxasset/investRecordNews";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("userId", SPUtils.getString(getActivity(), "user_id"));
        map.put("orderType", "1");
        map.put("type", "3");
        map.put("borrowWay", borrowWay);
        map.put("curPage", curPage + "");
        map.put("pageSize", pageSize + "");
        MyOKhttp.post(url, map, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                // Ends the list's loading state on every success response, whatever its
                // responseCode, so load-more can fire again.
                slmlv_goumai1_list.setOnLoadFinish();
                baseBean = new Gson().fromJson(response, GoumaijiluBean.class);
                if ("0000".equals(baseBean.responseCode)) {
                    MyDebug.show("数据",baseBean.message);
                    // totalPage is set before handleData runs, so its end-of-data check uses this
                    // response's page count.
                    totalPage = baseBean.totalPage;
                    handleData(baseBean.message);
                } else {
                    // A code other than "0000" leaves curPage unchanged, so the next load-more
                    // requests the same page again.
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception exception) {
                closeDialog();
                // After a network failure curPage is not advanced, and the list shows its
                // network-error state.
                slmlv_goumai1_list.setWrongNet();
            }
        });
    }

    /**
     * Parses mess as a JSON array of GoumaiBean. curPage is incremented before the check, so with
     * totalPage 2 the second page leaves curPage at 3 and marks no more data. A null list adds
     * nothing, but the adapter is still refreshed.
     */
    private void handleData(String mess) {
        curPage++;
        Type type = new TypeToken<List<GoumaijiluBean.GoumaiBean>>(){}.getType();
        List<GoumaijiluBean.GoumaiBean> list = new Gson().fromJson(mess,type);
        if (curPage > totalPage) {
            slmlv_goumai1_list.setNoMoreData();
        }
        if (list != null) {
            data.addAll(list);
        }
        goumai3Adapter.notifyDataSetChanged();
    }


    class Goumai3Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Reuses the holder stored in the row's tag when a view is recycled, then rebinds every
         * field for record i.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Goumai3ViewHolder goumai3ViewHolder;
            if (view == null) {
                goumai3ViewHolder = new Goumai3ViewHolder();
                view = UIUtils.inflate(R.layout.item_fragment_goumai3);
                goumai3ViewHolder.tv_goumai3_title = (TextView) view.findViewById(R.id.tv_goumai3_title);
                goumai3ViewHolder.tv_goumai3_benjin = (TextView) view.findViewById(R.id.tv_goumai3_benjin);
                goumai3ViewHolder.tv_goumai3_yihuoshouyi = (TextView) view.findViewById(R.id.tv_goumai3_yihuoshouyi);
                goumai3ViewHolder.tv_goumai3_lilv = (TextView) view.findViewById(R.id.tv_goumai3_lilv);
                goumai3ViewHolder.tv_goumai3_endtime = (TextView) view.findViewById(R.id.tv_goumai3_endtime);
                goumai3ViewHolder.tv_goumai3_chankanhetong = (TextView) view.findViewById(R.id.tv_goumai3_chankanhetong);
                goumai3ViewHolder.tv_goumai3_time = (TextView) view.findViewById(R.id.tv_goumai3_time);
                goumai3ViewHolder.tv_goumai3_yishouyi = (TextView) view.findViewById(R.id.tv_goumai3_yishouyi);
                view.setTag(goumai3ViewHolder);
            } else {
                goumai3ViewHolder = (Goumai3ViewHolder) view.getTag();
            }
            goumai3ViewHolder.tv_goumai3_title.setText(data.get(i).borrowTitle);
            // Amounts are converted with doubleValue, formatted by TwoPointUtils.saveTwo and
            // prefixed with the yuan sign.
            goumai3ViewHolder.tv_goumai3_benjin.setText("￥" + TwoPointUtils.saveTwo(data.get(i).investAmount.doubleValue()));
            goumai3ViewHolder.tv_goumai3_yihuoshouyi.setText("￥" + TwoPointUtils.saveTwo(data.get(i).recievedInterest.doubleValue()));
            // TextUtils.isEmpty covers both null and empty benxi, which shows "￥0.00/只"; any other
            // value is parsed as a double and formatted per unit.
            if (TextUtils.isEmpty(data.get(i).benxi)){
                goumai3ViewHolder.tv_goumai3_lilv.setText("￥0.00/只");
            }else {
                goumai3ViewHolder.tv_goumai3_lilv.setText("￥" + TwoPointUtils.saveTwo(Double.parseDouble(data.get(i).benxi)) + "/只");
            }


            goumai3ViewHolder.tv_goumai3_time.setText(data.get(i).investTimeStr);
            goumai3ViewHolder.tv_goumai3_endtime.setText(data.get(i).endTimeStr);
            // Listeners are set on every bind, so a recycled row opens the record at its current
            // position i.
            goumai3ViewHolder.tv_goumai3_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ProductDesc3Activity.class);
                    intent.putExtra("borrowId", data.get(i).borrowId);
                    intent.putExtra("benxi", data.get(i).benxi);
                    startActivity(intent);
                }
            });
            goumai3ViewHolder.tv_goumai3_chankanhetong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), LoadWebActivity.class);
                    intent.putExtra("title", "查看合同");
                    // The contract page URL carries borrowId, investId and the stored user_id as
                    // query parameters.
                    intent.putExtra("link", "https://www.farm.example/api/appfront/rxasset/toinverstorcontract?borrowId=" + data.get(i).borrowId + "&investId=" + data.get(i).investId + "&userId=" + SPUtils.getString(getActivity(), "user_id"));
                    startActivity(intent);

                }
            });
            // Status 6 replaces the end-time text set above with "已流标" and hides the contract link
            // and the yishouyi view. The else branch makes them visible again because a recycled
            // row may have hidden them.
            if (data.get(i).borrowStatus == 6) {
                goumai3ViewHolder.tv_goumai3_endtime.setText("已流标");
                goumai3ViewHolder.tv_goumai3_chankanhetong.setVisibility(View.GONE);
                goumai3ViewHolder.tv_goumai3_yishouyi.setVisibility(View.GONE);
            } else {
                goumai3ViewHolder.tv_goumai3_chankanhetong.setVisibility(View.VISIBLE);
                goumai3ViewHolder.tv_goumai3_yishouyi.setVisibility(View.VISIBLE);
            }
            return view;
        }
    }

    /**
     * Holds the eight TextViews of one row, so getView looks them up only when it inflates a new
     * row.
     */
    class Goumai3ViewHolder {
        TextView tv_goumai3_title;
        TextView tv_goumai3_benjin;
        TextView tv_goumai3_yihuoshouyi;
        TextView tv_goumai3_lilv;
        TextView tv_goumai3_endtime;
        TextView tv_goumai3_chankanhetong;
        TextView tv_goumai3_time;
        TextView tv_goumai3_yishouyi;
    }
}
