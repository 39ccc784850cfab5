/*
 * Lists the signed-in user's sheds page by page in a load-more list and opens EarTagActivity for a
 * tapped row. accessNet posts the user id from SPUtils together with curPage and pageSize. On a
 * "0000" response, handleData parses the message string as a JSON list, appends it to data and
 * advances curPage. The first request starts from initView behind a dialog, and later pages come
 * from the load callback set up in initData. curPage, totalPage and data are shared by the
 * request, the parser and the adapter.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.bean.ShedBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.welvavan.lenongzhijia.weight.StrongLoadMoreListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Description:我的舍棚
 */
public class MyShedActivity extends BaseActivity {

    private List<ShedBean.ShedChildBean> data = new ArrayList<>();
    /**
     * Next page to request, starting at 1. totalPage also starts at 1, so the first request is
     * allowed before the server reports the real page count.
     */
    private int curPage = 1;
    private int pageSize = 10;
    private int totalPage = 1;
    private StrongLoadMoreListView slmlv_video_list;
    private VideoAdapter videoAdapter;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_my_shed);
        base_title.setText("我的舍棚");
        slmlv_video_list = (StrongLoadMoreListView) findViewById(R.id.slmlv_video_list);
        showDialog();
        accessNet();
    }

    /**
     * 加载当前页的舍棚数据
     */
    private void accessNet() {
        String url = "https://www.farm-home.example/api/app/rxasset/myShed";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("userId", SPUtils.getString(this, "user_id"));
        map.put("curPage", curPage + "");
        map.put("pageSize", pageSize + "");

        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                slmlv_video_list.setOnLoadFinish();
                ShedBean baseBean = new Gson().fromJson(response, ShedBean.class);
                // Only "0000" counts as success. Any other code shows the server's message and
                // leaves curPage unchanged, while setOnLoadFinish above runs on both paths.
                if ("0000".equals(baseBean.responseCode)) {
                    // totalPage is set before handleData so that the end-of-list check there uses
                    // this response's count.
                    totalPage = baseBean.totalPage;
                    handleData(baseBean.message);
                    MyDebug.show("数据", response);
                    MyDebug.show("数据", baseBean.message);
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                setWindowText(getString(R.string.wrong_net));
                slmlv_video_list.setWrongNet();
            }
        });
    }


    private void handleData(String mess) {
        Type listType = new TypeToken<List<ShedBean.ShedChildBean>>() {
        }.getType();
        List<ShedBean.ShedChildBean> list = new Gson().fromJson(mess, listType);
        // A null list, for example from a null message, adds nothing, but curPage still moves on.
        if (list != null) {
            data.addAll(list);
        }
        curPage++;
        // With totalPage 3, pages 1, 2 and 3 move curPage to 2, 3 and 4. Only after page 3 does 4
        // > 3 mark the list as having no more data.
        if (curPage > totalPage) {
            slmlv_video_list.setNoMoreData();
        }
        videoAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initData() {
        videoAdapter = new VideoAdapter();
        slmlv_video_list.setOnLoadListener(new StrongLoadMoreListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Guards against loading past the last page by repeating the no-more-data state
                // instead of sending a request.
                if (curPage <= totalPage) {
                    accessNet();
                } else {
                    slmlv_video_list.setNoMoreData();
                }
            }
        });
        slmlv_video_list.setAdapter(videoAdapter);
    }

    class VideoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Rows are the accumulated items of every page loaded so far.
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

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            MyShedViewHolder myShedViewHolder ;
            // Rows are recycled: a new row is inflated and its holder stored as the tag only when
            // no view is passed in, otherwise the holder is read back from the tag.
            if (view == null) {
                myShedViewHolder = new MyShedViewHolder();

                view = UIUtils.inflate(R.layout.item_my_shed);

                myShedViewHolder.tv_myshed_name = (TextView) view.findViewById(R.id.tv_myshed_name);
                myShedViewHolder.tv_myshed_biao = (TextView) view.findViewById(R.id.tv_myshed_biao);
                myShedViewHolder.rl_my_shed = (RelativeLayout) view.findViewById(R.id.rl_my_shed);

                view.setTag(myShedViewHolder);

            } else {
                myShedViewHolder = (MyShedViewHolder) view.getTag();
            }

            myShedViewHolder.tv_myshed_name.setText(data.get(i).borrowTitle);
            myShedViewHolder.tv_myshed_biao.setText("耳标 " + data.get(i).earTag);

            // The listener is replaced on every bind, so the captured position i matches the row
            // now shown. A tap sends that item's number as the "number" extra.
            myShedViewHolder.rl_my_shed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyShedActivity.this,EarTagActivity.class);
                    intent.putExtra("number",data.get(i).number);
                    startActivity(intent);
                }
            });
            return view;
        }
    }

    class MyShedViewHolder {
        TextView tv_myshed_name, tv_myshed_biao;
        RelativeLayout rl_my_shed;
    }

}
