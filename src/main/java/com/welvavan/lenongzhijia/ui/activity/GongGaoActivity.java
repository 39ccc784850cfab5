/*
 * Shows the system announcement list. initData attaches an adapter backed by the data list and
 * posts one unencrypted request. A status "1" reply is parsed into GongGaoBean, its items are
 * appended to data, and the adapter then redraws. Each row shows the title, the description and a
 * shortened publish time, and tapping a row opens LoadVideoActivity with that item's title and
 * content.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.jsonbean.GongGaoJsonBean;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.GongGaoBean;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 系统公告
 */
public class GongGaoActivity extends BaseActivity {

    private ListView lv_list;
    private GonggaoAdapter adapter;
    /**
     * Shared by the adapter and handleData. The adapter reads it on every getView call, so any
     * change to it must be followed by notifyDataSetChanged.
     */
    private ArrayList<GongGaoBean.Gonggao> data = new ArrayList<>();

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_gong_gao);
        base_title.setText("系统公告");
        lv_list = (ListView) findViewById(R.id.lv_list);
    }

    @Override
    protected void initData() {
        // The adapter is attached before the request, so the list starts empty and fills in when
        // the reply arrives.
        adapter = new GonggaoAdapter();
        lv_list.setAdapter(adapter);
        accessNet();
    }

    private void accessNet() {
        showDialog();

        String url = "https://www.app-server.example/api/front/newsList";
        // The request body is a GongGaoJsonBean serialized to JSON by Gson.
        String json = new Gson().toJson(new GongGaoJsonBean("1", "10", "5"));
        MyOKhttp.postNoEncry(url, json, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("公告", response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(bean.status)) {
                    handleData(response);
                } else {
                    ShowToast.show(bean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                // A failure is only logged: the list stays empty and no message is shown.
                closeDialog();
                MyDebug.show("公告", e.getMessage());
            }
        });
    }

    private void handleData(String mess) {
        GongGaoBean gongGaoBean = new Gson().fromJson(mess, GongGaoBean.class);
        // Items are appended to whatever data already holds rather than replacing it.
        data.addAll(gongGaoBean.data);

        // Redraws the list after it changes; the row count comes from data.size().
        adapter.notifyDataSetChanged();
    }

    class GonggaoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are reused. A new row is inflated and its views are looked up once, and later
            // calls reuse the holder stored in the row's tag.
            if (convertView == null) {
                convertView = UIUtils.inflate(R.layout.item_gonggao);

                holder = new ViewHolder();
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
                holder.ll_parent = (LinearLayout) convertView.findViewById(R.id.ll_parent);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Text is set on every call, whether the row is new or reused, so a recycled row never
            // keeps the previous item's values.
            holder.tv_title.setText(data.get(position).title);
            holder.tv_desc.setText(data.get(position).description);
            try {

                // Only the first 10 characters of publishTime are shown; a null or shorter value
                // is shown as it is, with null leaving the label empty.
                holder.tv_time.setText(data.get(position).publishTime.substring(0, 10));
            } catch (Exception e) {
                holder.tv_time.setText(data.get(position).publishTime);
            }

            // A new listener is set on every call and replaces the one left from the row's
            // previous position, so a click opens the item the row now shows.
            holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent content = new Intent(GongGaoActivity.this, LoadVideoActivity.class);
                    // The item's content is sent under the key "descrition", and the receiving
                    // screen must read that exact key.
                    content.putExtra("title", data.get(position).title);
                    content.putExtra("descrition", data.get(position).content);
                    startActivity(content);
                }
            });
            return convertView;
        }
    }

    /**
     * Caches a row's four views in the row's tag, so getView does not have to search for them
     * again.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_desc;
        LinearLayout ll_parent;
    }

}
