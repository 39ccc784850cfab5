/*
 * Shows the user's activity banners as a list that loads more pages on scroll. initView shows a
 * progress dialog and requests the first page, and initData creates the adapter and a load-more
 * listener that requests further pages while curPage is within totalPage. Each successful response
 * updates totalPage, parses the message field as a JSON list of ChildActive, appends it to data
 * and advances curPage. Tapping a banner opens the share screen for type '10', or a web page for
 * items with a url.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.bean.ActiveBean;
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
 * 我的活动
 */

public class ActiveActivity extends BaseActivity {


    /**
     * Grows page by page; the shown code only appends to it.
     */
    private List<ActiveBean.ChildActive> data = new ArrayList<>();

    /**
     * Next page to request, starting at 1; handleData advances it only after a '0000' response.
     */
    private int curPage = 1;
    private int pageSize = 10;
    /**
     * Taken as 1 until the first successful response supplies the real count.
     */
    private int totalPage = 1;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_active);

        base_title.setText("我的活动");
        slmlv_active = (StrongLoadMoreListView) findViewById(R.id.slmlv_active);

        showDialog();

        accessNet();

    }

    @Override
    protected void initData() {
        activeAdapter = new ActiveAdapter();

        slmlv_active.setOnLoadListener(new StrongLoadMoreListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Example: the server reports totalPage 3; after pages 1 to 3 curPage is 4, so a
                // further scroll only marks the list as having no more data.
                if (curPage <= totalPage) {
                    accessNet();
                } else {
                    slmlv_active.setNoMoreData();
                }
            }
        });

        slmlv_active.setAdapter(activeAdapter);

    }

    private void accessNet() {
        String url = "https://www.shop.example/api/app/activitycentrelists";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("curPage", curPage + "");
        map.put("pageSize", "" + pageSize);
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {

                // The dialog is dismissed and the list's loading state ended before parsing, so
                // both branches below leave the list idle.
                closeDialog();
                slmlv_active.setOnLoadFinish();

                ActiveBean baseBean = new Gson().fromJson(response, ActiveBean.class);

                // Only '0000' counts as success; otherwise the server message is shown and curPage
                // stays put, so the next load asks for the same page.
                if ("0000".equals(baseBean.responseCode)) {
                    totalPage = baseBean.totalPage;
                    MyDebug.show("数据", baseBean.message);
                    MyDebug.show("数据", response);
                    handleData(baseBean.message);

                } else {
                    setWindowText(baseBean.message);

                }
            }

            @Override
            public void failed(Exception e) {
                // A network failure marks the list as errored and leaves curPage unchanged.
                slmlv_active.setWrongNet();
                closeDialog();
                setWindowText(getString(R.string.wrong_net));
            }
        });
    }

    private void handleData(String mess) {
        // TypeToken supplies the generic List type that Gson needs, because the message field
        // holds the items as a JSON array string.
        Type listType = new TypeToken<List<ActiveBean.ChildActive>>() {
        }.getType();
        List<ActiveBean.ChildActive> list = new Gson().fromJson(mess, listType);
        // A null parse adds nothing but still advances the page.
        if (list != null) {
            data.addAll(list);
        }
        curPage++;
        if (curPage > totalPage) {
            slmlv_active.setNoMoreData();
        }
        activeAdapter.notifyDataSetChanged();
    }


    private ActiveAdapter activeAdapter;
    private StrongLoadMoreListView slmlv_active;

    class ActiveAdapter extends BaseAdapter {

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

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final ActiveViewHolder activeViewHolder;
            // Holder reuse: a recycled row keeps its ImageView in the tag, so findViewById runs
            // only for newly inflated rows.
            if (view == null) {
                activeViewHolder = new ActiveViewHolder();
                view = UIUtils.inflate(R.layout.item_active);
                activeViewHolder.iv_active = (ImageView) view.findViewById(R.id.iv_active);
                view.setTag(activeViewHolder);
            } else {
                activeViewHolder = (ActiveViewHolder) view.getTag();
            }

            Glide.with(UIUtils.getContext()).load(data.get(i).imgPath)
                    .placeholder(R.drawable.bannerloading)
                    .error(R.drawable.bannerloading)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(activeViewHolder.iv_active);

            // A fresh listener is set on each bind, so a click reads the item at the row's current
            // position.
            activeViewHolder.iv_active.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type '10' takes priority over any url; other items without a url do nothing
                    // on tap.
                    if (data.get(i).type.equals("10")) {

                        //点击分享
                        Intent tuijian = new Intent(ActiveActivity.this, ShareActivity.class);
                        startActivity(tuijian);
                    } else if (!TextUtils.isEmpty(data.get(i).url)) {
                        Intent load = new Intent(ActiveActivity.this, LoadWebActivity.class);
                        if (SPUtils.getBoolean(ActiveActivity.this, "islogin")) {
                            load.putExtra("link", data.get(i).url + "?loginedKey=" +
                                    SPUtils.getString(UIUtils.getContext(), "myloginedkey")
                                    + "&userId=" +
                                    SPUtils.getString(UIUtils.getContext(), "user_id"));
                        } else {
                            load.putExtra("link", data.get(i).url);
                        }
                        load.putExtra("title", data.get(i).title);
                        startActivity(load);
                        MyDebug.show("连接", "" + data.get(i).url);
                    }

                }
            });
            return view;
        }


    }


    class ActiveViewHolder {
        ImageView iv_active;
    }

}
