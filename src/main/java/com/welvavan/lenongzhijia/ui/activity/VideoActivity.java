/*
 * Shows a paged list of monitoring videos and opens each entry's link in a web page screen.
 * accessNet posts curPage and pageSize. On success, handleData appends the returned items to data,
 * advances curPage and marks the list finished once curPage passes totalPage. The list's load-more
 * callback repeats accessNet while pages remain. VideoAdapter reads data directly, so each change
 * to data is followed by notifyDataSetChanged.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.bean.VideoBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.welvavan.lenongzhijia.weight.StrongLoadMoreListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Description:视频监控
 */
public class VideoActivity extends BaseActivity {

  private StrongLoadMoreListView slmlv_video_list;
  private VideoAdapter videoAdapter;
  private List<VideoBean.VideoChildBean> data = new ArrayList<>();

  /**
   * curPage is the next page to request, starting at 1. totalPage is replaced by each successful
   * reply and starts at 1, so the first load-more request is allowed.
   */
  private int curPage = 1;
  private int pageSize = 10;
  private int totalPage = 1;

  @Override protected void initView() {
    setContentLayout(R.layout.activity_video);
    base_title.setText("视频监控");
    slmlv_video_list = (StrongLoadMoreListView) findViewById(R.id.slmlv_video_list);

    showDialog();
    accessNet();
  }

  private void accessNet() {

    String url = "https://www.farmapp.example/api/app/rxasset/videoList";

    TreeMap<String, String> map = MyOKhttp.getTreeMap();
    map.put("curPage", curPage + "");
    map.put("pageSize", pageSize + "");

    MyOKhttp.post(url, map, this, new AccessNetListener() {
      @Override public void success(String response) {
        closeDialog();
        // The list's loading state ends before parsing, so it is reset even when the reply reports
        // an error.
        slmlv_video_list.setOnLoadFinish();
        VideoBean baseBean = new Gson().fromJson(response, VideoBean.class);
        if ("0000".equals(baseBean.responseCode)) {
          // totalPage is updated before handleData so that its end-of-list check compares against
          // the new total.
          totalPage = baseBean.totalPage;
          handleData(baseBean.message);
          MyDebug.show("数据", response);
          MyDebug.show("数据", baseBean.message);
        } else {
          setWindowText(baseBean.message);
        }
      }

      @Override public void failed(Exception e) {
        closeDialog();
        setWindowText(getString(R.string.wrong_net));
        // curPage is left unchanged here, so the next load asks for the same page again.
        slmlv_video_list.setWrongNet();
      }
    });
  }

  /**
   * 处理数据
   */
  private void handleData(String message) {

    // The anonymous TypeToken subclass keeps the element type, so Gson builds VideoChildBean items
    // rather than generic maps.
    Type listType = new TypeToken<List<VideoBean.VideoChildBean>>() {
    }.getType();

    List<VideoBean.VideoChildBean> list = new Gson().fromJson(message, listType);
    // A null result adds nothing, but curPage still advances below.
    if (list != null) {
      data.addAll(list);
    }
    curPage++;
    // Example: with totalPage 3, curPage becomes 4 after the third page, and the list is told
    // there is no more data.
    if (curPage > totalPage) {
      slmlv_video_list.setNoMoreData();
    }
    videoAdapter.notifyDataSetChanged();
  }

  @Override protected void initData() {
    videoAdapter = new VideoAdapter();
    slmlv_video_list.setOnLoadListener(new StrongLoadMoreListView.OnLoadListener() {
      @Override public void onLoad() {

        // Keeps the load-more trigger from requesting past the last page.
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

    @Override public int getCount() {
      return data != null ? data.size() : 0;
    }

    /**
     * getItem and getItemId return null and 0, so rows are read from data by position instead.
     */
    @Override public Object getItem(int i) {
      return null;
    }

    @Override public long getItemId(int i) {
      return 0;
    }

    @Override public View getView(final int i, View view, ViewGroup viewGroup) {
      VideoViewHolder videoViewHolder;
      // A recycled row reuses the holder stored in its tag; only a new row inflates item_video and
      // looks up its views.
      if (view == null) {
        videoViewHolder = new VideoViewHolder();

        view = UIUtils.inflate(R.layout.item_video);
        videoViewHolder.tv_video_title = (TextView) view.findViewById(R.id.tv_video_title);
        videoViewHolder.iv_video_img = (ImageView) view.findViewById(R.id.iv_video_img);
        videoViewHolder.tv_video_name = (TextView) view.findViewById(R.id.tv_video_name);
        videoViewHolder.tv_video_address = (TextView) view.findViewById(R.id.tv_video_address);
        videoViewHolder.rl_video_parent = (RelativeLayout) view.findViewById(R.id.rl_video_parent);
        view.setTag(videoViewHolder);
      } else {
        videoViewHolder = (VideoViewHolder) view.getTag();
      }
      videoViewHolder.tv_video_title.setText(data.get(i).farmName);
      videoViewHolder.tv_video_name.setText(data.get(i).name);
      videoViewHolder.tv_video_address.setText(data.get(i).address);
      // Glide shows the loading drawable while the cover loads and on error, and caches all image
      // versions on disk.
      Glide.with(UIUtils.getContext())
        .load(data.get(i).imgConver)
        .placeholder(R.drawable.bannerloading)
        .error(R.drawable.bannerloading)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .crossFade()
        .into(videoViewHolder.iv_video_img);

      // The listener is set again on every bind and captures position i, so a recycled row opens
      // the link of the item it currently shows.
      videoViewHolder.rl_video_parent.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          Intent intent = new Intent(VideoActivity.this, LoadWebActivity.class);
          intent.putExtra("title", "视频监控");
          intent.putExtra("link", data.get(i).url);
          startActivity(intent);
        }
      });
      return view;
    }
  }

  /**
   * Holds a row's child views so that getView does not repeat findViewById on recycled rows.
   */
  class VideoViewHolder {
    TextView tv_video_title;
    ImageView iv_video_img;
    TextView tv_video_name;
    TextView tv_video_address;
    RelativeLayout rl_video_parent;
  }
}
