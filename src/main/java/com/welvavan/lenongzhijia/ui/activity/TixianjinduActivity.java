/*
 * Loads the user's withdrawal records page by page and lists each one's bank, amount, time and
 * status. accessNet posts userId, curPage and pageSize; on response code "0000" it stores
 * totalPage and hands the message string, which holds a JSON array, to handleData. handleData
 * appends the rows, advances curPage and tells the list when no pages remain. The load-more
 * listener calls accessNet again only while curPage has not passed totalPage, and the loader and
 * the adapter share data.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.bean.TixianjinduBean;
import com.welvavan.lenongzhijia.constants.Constants;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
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

/**
 * 兑现进度: the user's withdrawal applications and the state of each.
 */
public class TixianjinduActivity extends BaseActivity {

    /**
     * Each page is appended here and the list is never cleared, so rows build up in request order.
     */
    private List<TixianjinduBean.JinduBean> data = new ArrayList<>();
    private StrongLoadMoreListView slmlv_tixianjindu_list;
    private TixianjinduAdapter adapter;
    /**
     * curPage is the next page to request.
     */
    private int curPage = 1;
    private int pageSize = 10;
    /**
     * Starts at 1 so the first load goes through, then is replaced by the server's totalPage after
     * each successful response.
     */
    private int totalPage = 1;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_tixianjindu);
        base_title.setText("兑现进度");
        slmlv_tixianjindu_list = (StrongLoadMoreListView) findViewById(R.id.slmlv_tixianjindu_list);
    }

    @Override
    protected void initEvent() {
        slmlv_tixianjindu_list.setOnLoadListener(new StrongLoadMoreListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // For example, with totalPage 3, loads run for curPage 1, 2 and 3; after the
                // third, curPage is 4 and this branch marks no more data.
                if (curPage <= totalPage) {
                    accessNet();
                } else {
                    slmlv_tixianjindu_list.setNoMoreData();
                }
            }
        });
        adapter = new TixianjinduAdapter();
        slmlv_tixianjindu_list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Only the first load shows the dialog; later pages use the list's own loading footer,
        // though closeDialog is called after every response.
        showDialog();
        accessNet();
    }

    private void accessNet() {
        String url = Constants.BASE_PATH + Constants.TIXIANJINDU;
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("userId", SPUtils.getString(this, "user_id"));
        map.put("curPage", curPage + "");
        map.put("pageSize", pageSize + "");
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                // Called first, so the list leaves its loading state whatever the response code
                // is.
                slmlv_tixianjindu_list.setOnLoadFinish();
                closeDialog();
                MyDebug.show("兑现进度", response);
                TixianjinduBean bean = new Gson().fromJson(response, TixianjinduBean.class);
                // The success code on this endpoint is "0000", not the "1" status the other
                // screens check.
                if ("0000".equals(bean.responseCode)) {
                    totalPage = bean.totalPage;
                    // message carries the list as a JSON string, which is parsed a second time in
                    // handleData.
                    handleData(bean.message);
                } else {
                    setWindowText(bean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                // A failure leaves curPage unchanged, so the next load asks for the same page
                // again.
                slmlv_tixianjindu_list.setWrongNet();
            }
        });
    }

    private void handleData(String mess) {
        Type type = new TypeToken<List<TixianjinduBean.JinduBean>>() {
        }.getType();
        List<TixianjinduBean.JinduBean> list = new Gson().fromJson(mess, type);
        // If Gson returns null, for example for the text "null", no rows are added, but the page
        // still advances.
        if (list != null) {
            data.addAll(list);
        }
        // The page advances even when the list is empty, so an empty page is not requested over
        // and over.
        curPage++;
        if (curPage > totalPage) {
            slmlv_tixianjindu_list.setNoMoreData();
        }
        adapter.notifyDataSetChanged();
    }

    class TixianjinduAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TixianjinduViewHolder holder;
            // A recycled row keeps its holder in the view tag, so findViewById runs only when a
            // row is first inflated.
            if (view != null) {
                holder = (TixianjinduViewHolder) view.getTag();
            } else {
                holder = new TixianjinduViewHolder();
                view = UIUtils.inflate(R.layout.item_tixianjindu);
                holder.bank = (TextView) view.findViewById(R.id.tv_tixianjindu_bank);
                holder.money = (TextView) view.findViewById(R.id.tv_tixianjindu_money);
                holder.time = (TextView) view.findViewById(R.id.tv_tixianjindu_time);
                holder.status = (TextView) view.findViewById(R.id.tv_tixianjindu_status);
                view.setTag(holder);
            }
            TixianjinduBean.JinduBean bean = data.get(i);
            holder.bank.setText(bean.bankName + "/尾号：" + bean.acount);
            holder.money.setText(TwoPointUtils.saveTwo(bean.sum) + "元");
            // 状态 0：申请中，1：处理中，2：已到账，3：提现失败
            if (bean.status == 0) {
                holder.status.setText("申请中");
                // Pending applications show the apply time; the other three states show the last
                // update time.
                holder.time.setText(bean.applyTimeStr);
            } else if (bean.status == 1) {
                holder.status.setText("处理中");
                holder.time.setText(bean.updateTimeStr);
            } else if (bean.status == 2) {
                holder.status.setText("已到账");
                holder.time.setText(bean.updateTimeStr);
            } else if (bean.status == 3) {
                holder.status.setText("提现失败");
                holder.time.setText(bean.updateTimeStr);
            }
            return view;
        }
    }

    class TixianjinduViewHolder {
        TextView bank;
        TextView money;
        TextView time;
        TextView status;
    }
}
