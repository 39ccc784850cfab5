/*
 * Shows the activity-center list: pages of items are fetched by POST, appended to one shared list
 * and drawn by an inner adapter that loads each row's image with Glide. The first page is
 * requested as soon as the view is built. Later pages are requested when the list asks for more.
 * Pull-to-refresh resets paging and clears the list. The paging state curPage and totalPage is
 * shared by the load listener, the refresh listener and the response handler. Tapping a row's
 * image opens either the share screen or a web page.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.jsonbean.GongGaoJsonBean;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.ActiveCenterBean;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.ui.activity.LoadWebActivity;
import com.welvavan.lenongzhijia.ui.activity.ShareActivity;
import com.welvavan.lenongzhijia.utils.GetImgLinkUtils;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.welvavan.lenongzhijia.weight.StrongLoadMoreListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment-活动中心
 */

public class HuodongzhongxinFragment extends BaseFragment {

    private StrongLoadMoreListView slmlv_active;
    /**
     * Backing list for ActiveAdapter; pages are appended to it in order, and it is emptied only by
     * pull-to-refresh.
     */
    private List<ActiveCenterBean.Center> data = new ArrayList<>();
    private ActiveAdapter activeAdapter;
    private SwipeRefreshLayout srl_refresh;
    /**
     * Next page to request; it only advances in handleData, so a failed or rejected request
     * retries the same page.
     */
    private int curPage = 1;
    private int pageSize = 10;
    /**
     * Starts at 1 so the first load passes the curPage <= totalPage check; it is then replaced by
     * the server's totalPages on each successful response.
     */
    private int totalPage = 1;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_huodongzhongxin, container, false);
        slmlv_active = (StrongLoadMoreListView) view.findViewById(R.id.slmlv_active);
        srl_refresh = (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh);
        // initData must run first so the adapter and listeners exist before the response callback
        // calls notifyDataSetChanged on activeAdapter.
        initData();
        accessNet();
        return view;
    }

    protected void initData() {
        activeAdapter = new ActiveAdapter();
        slmlv_active.setOnLoadListener(new StrongLoadMoreListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Loads again only while pages remain; once curPage has passed totalPage, the list
                // is told there is no more data instead.
                if (curPage <= totalPage)
                    accessNet();
                else
                    slmlv_active.setNoMoreData();
            }
        });
        slmlv_active.setAdapter(activeAdapter);
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                // Clearing and notifying before the request empties the list on screen at once, so
                // page 1 is not appended after the old rows.
                data.clear();
                activeAdapter.notifyDataSetChanged();
                accessNet();
            }
        });
    }

    private void accessNet() {
        slmlv_active.setOnLoadStart();
        // Refresh stays disabled until the request ends, so a pull cannot reset curPage and clear
        // data while a page is in flight; both callbacks turn it back on.
        srl_refresh.setEnabled(false);
        String url = "https://www.shop.example/api/front/newsList";
        // The body carries the current page, the page size and the fixed value "8" as strings.
        String json = new Gson().toJson(new GongGaoJsonBean(curPage + "", pageSize + "","8"));
        MyOKhttp.postNoEncry(url, json, getActivity(), new AccessNetListener() {
            @Override
            public void success(String s) {
                // The UI is restored before parsing, so the spinner and load footer stop whether
                // or not the status is "1".
                srl_refresh.setEnabled(true);
                srl_refresh.setRefreshing(false);
                closeDialog();
                slmlv_active.setOnLoadFinish();
                MyDebug.show("数据", s);
                BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                if ("1".equals(baseBean.status)) {
                    // Only a status of "1" counts as success; totalPage is re-read on every page,
                    // so a changed server total takes effect on the next load.
                    totalPage = Integer.parseInt(baseBean.totalPages);
                    handleData(s);

                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                srl_refresh.setEnabled(true);
                srl_refresh.setRefreshing(false);
                // On network failure the list shows its error state, and curPage stays the same.
                slmlv_active.setWrongNet();
                closeDialog();
            }
        });
    }

    /**
     * For example, with totalPage 3, handling page 3 makes curPage 4, and since 4 > 3 the list is
     * marked as having no more data.
     */
    private void handleData(String s) {
        ActiveCenterBean centerBean = new Gson().fromJson(s, ActiveCenterBean.class);
        data.addAll(centerBean.data);
        curPage++;
        if(curPage>totalPage)
            slmlv_active.setNoMoreData();
        activeAdapter.notifyDataSetChanged();
    }


    class ActiveAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data != null ? data.size() : 0;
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
            ActiveViewHolder viewHolder;
            // Row views are recycled: the holder is created and stored as the tag only on first
            // inflation, and reused rows get it back from the tag.
            if (convertView == null) {
                viewHolder = new ActiveViewHolder();
                convertView = UIUtils.inflate(R.layout.item_active);
                viewHolder.iv_active = (ImageView) convertView.findViewById(R.id.iv_active);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ActiveViewHolder) convertView.getTag();
            }
            // The image URL is the local prefix plus the item's imgPath; the same drawable serves
            // as both the placeholder and the error image.
            Glide.with(UIUtils.getContext())
                    .load(GetImgLinkUtils.getLocalLink() + data.get(position).imgPath)
                    .placeholder(R.drawable.bannerloading)
                    .error(R.drawable.bannerloading)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(viewHolder.iv_active);
            // The listener is set again on each bind, so a recycled row reacts to its current
            // position rather than to the one it was first built for.
            viewHolder.iv_active.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type "10" opens ShareActivity; other types open LoadWebActivity with the
                    // link and title only when the url is not empty, and otherwise the tap does
                    // nothing.
                    if (data.get(position).type .equals( "10")) {
                        Intent tuijian = new Intent(getActivity(), ShareActivity.class);
                        startActivity(tuijian);
                    } else   if (!TextUtils.isEmpty(data.get(position).url)) {
                        Intent load = new Intent(getActivity(), LoadWebActivity.class);
                        load.putExtra("link", data.get(position).url);
                        load.putExtra("title", data.get(position).title);
                        startActivity(load);
                        MyDebug.show("连接",data.get(position).url+"");
                    }
                }
            });

            return convertView;
        }
    }

    class ActiveViewHolder {
        ImageView iv_active;
    }
}
