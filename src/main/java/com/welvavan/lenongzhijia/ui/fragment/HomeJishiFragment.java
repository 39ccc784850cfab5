/*
 * Builds the home screen: after inflating and binding the layout, it sets up click targets and two
 * horizontal lists, fetches the latest notice and starts an update check on its own thread.
 * showPageData requests the banner and two product lists; each response is parsed as BaseBean
 * first and handled only when status is "1", else its message is toasted. Banner data fills
 * parallel urls, links and titles lists, initBitmap turns urls into ImageViews, TitleAdapter feeds
 * them to a seemingly endless ViewPager, and SwitchTask advances it every four seconds until the
 * view is destroyed.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.HomeAdapter;
import com.welvavan.lenongzhijia.adapter.HomeXianhuoAdapter;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.jsonbean.GongGaoJsonBean;
import com.welvavan.lenongzhijia.jsonbean.HomeRenyangJsonBean;
import com.welvavan.lenongzhijia.jsonbean.HomeXianhuoJsonBean;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.GongGaoBean;
import com.welvavan.lenongzhijia.newbean.HomeRenyangBean;
import com.welvavan.lenongzhijia.newbean.HomeXianhuoBean;
import com.welvavan.lenongzhijia.newbean.LunbotuBean;
import com.welvavan.lenongzhijia.ui.activity.GongGaoActivity;
import com.welvavan.lenongzhijia.ui.activity.LifeActivity;
import com.welvavan.lenongzhijia.ui.activity.LingquanZhongxinActivity;
import com.welvavan.lenongzhijia.ui.activity.LoadVideoActivity;
import com.welvavan.lenongzhijia.ui.activity.LoadWebActivity;
import com.welvavan.lenongzhijia.ui.activity.RenyangActivity;
import com.welvavan.lenongzhijia.ui.activity.XianhuoActivity;
import com.welvavan.lenongzhijia.updateutils.UpdateUtil;
import com.welvavan.lenongzhijia.utils.GetImgLinkUtils;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class HomeJishiFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Both adapters are created in initEvent and refilled by the renyang and xianhuo response
     * handlers.
     */
    private HomeAdapter renyangAdapter;
    private HomeXianhuoAdapter xianhuoAdapter;

    /**
     * Last parsed banner response; loadingImg reads its data list.
     */
    private LunbotuBean jsonToLunbotuBean;
    private SwitchTask mSwitchTask;
    private TitleAdapter titleAdapter;
    /**
     * urls, links and titles are parallel lists: index i in each describes the same slide, and
     * imgList holds one ImageView per url.
     */
    private List<String> urls = new ArrayList<>();
    private List<String> links = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<ImageView> imgList = new ArrayList<>();

    @BindView(R.id.mVp_main)
    ViewPager mVp_main;
    @BindView(R.id.rv_renyang)
    RecyclerView rv_renyang;
    @BindView(R.id.rv_xianhuo)
    RecyclerView rv_xianhuo;
    @BindView(R.id.tv_renyanghsangpin)
    TextView tv_renyanghsangpin;
    @BindView(R.id.tv_xianhuo)
    TextView tv_xianhuo;
    @BindView(R.id.shenghuo)
    TextView shenghuo;
    @BindView(R.id.tv_youhuiquan)
    TextView tv_youhuiquan;
    @BindView(R.id.tv_gonggao)
    TextView tv_gonggao;
    @BindView(R.id.tv_more)
    TextView tv_more;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_home_jishi, container, false);
        // Binding must happen before initEvent and initData, which set listeners and text on the
        // bound views.
        ButterKnife.bind(this, view);
        initEvent();
        initData();

        // 检查升级
        Thread thread = new Thread(new UpdateUtil(getActivity(), false));
        // The update check runs on a separate thread, so initCreateView returns the view without
        // waiting for it.
        thread.start();

        return view;
    }

    /**
     * Routes five navigation TextViews to onClick and gives both RecyclerViews a horizontal
     * LinearLayoutManager and an adapter that is handed the host activity.
     */
    private void initEvent() {
        tv_renyanghsangpin.setOnClickListener(this);
        tv_xianhuo.setOnClickListener(this);
        shenghuo.setOnClickListener(this);
        tv_youhuiquan.setOnClickListener(this);
        tv_more.setOnClickListener(this);

        renyangAdapter = new HomeAdapter();
        xianhuoAdapter = new HomeXianhuoAdapter();
        renyangAdapter.setActivity(getActivity());
        xianhuoAdapter.setActivity(getActivity());
        rv_renyang.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_xianhuo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_renyang.setAdapter(renyangAdapter);
        rv_xianhuo.setAdapter(xianhuoAdapter);

    }

    @Override
    public void showPageData() {
        // The three requests are independent and may answer in any order; each handler touches
        // only its own views and data.
        getBanner();
        getRenyang();
        getXinahuo();
        // 获取图片的链接
        GetImgLinkUtils.getLink();
    }

    // 首页认养
    private void getRenyang() {
        String url = "https://www.lenongzhijia.com/api/raise/getBusBorrowList";
        String json = new Gson().toJson(new HomeRenyangJsonBean(3, 1));
        MyOKhttp.postNoEncry(url, json, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                MyDebug.show("首页认养", response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                // Writing "1".equals(...) means a null status does not throw; it falls into the
                // toast branch.
                if ("1".equals(bean.status)) {
                    handleRenyang(response);
                } else {
                    ShowToast.show(bean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                // A failed request is only logged, and the list keeps whatever it showed before.
                MyDebug.show("首页认养", e.getMessage());
            }
        });
    }

    /**
     * The body already checked through BaseBean is parsed again, this time for data.list;
     * clearAllData is called before setData on every successful reload.
     */
    private void handleRenyang(String mess) {
        HomeRenyangBean renyangBean = new Gson().fromJson(mess, HomeRenyangBean.class);
        renyangAdapter.clearAllData();
        renyangAdapter.setData(renyangBean.data.list);
    }


    // 首页现货
    private void getXinahuo() {
        String url = "https://www.lenongzhijia.com/api/market/product/getProductList";
        String json = new Gson().toJson(new HomeXianhuoJsonBean("1"));
        MyOKhttp.postNoEncry(url, json, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                MyDebug.show("首页现货", response);
                if ("1".equals(bean.status)) {
                    handleXianhuo(response);
                } else {
                    ShowToast.show(bean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                MyDebug.show("首页现货", e.getMessage());
            }
        });
    }

    /**
     * Unlike the renyang response, this product list sits directly in data rather than data.list.
     */
    private void handleXianhuo(String mess) {
        HomeXianhuoBean xianhuoBean = new Gson().fromJson(mess, HomeXianhuoBean.class);
        xianhuoAdapter.clearAllData();
        xianhuoAdapter.setData(xianhuoBean.data);
    }


    // 轮播图
    private void getBanner() {
        String url = "https://www.lenongzhijia.com/api/front/getBannerList/2";
        MyOKhttp.get(url, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                MyDebug.show("轮播图", response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(bean.status)) {
                    handleBanner(response);
                } else {
                    ShowToast.show(bean.message);
                }
            }

            // Banner failures are ignored, so the pager keeps its earlier slides or stays empty.
            @Override
            public void failed(Exception e) {

            }
        });
    }

    private void handleBanner(String mess) {
        jsonToLunbotuBean = new Gson().fromJson(mess, LunbotuBean.class);
        // A null or empty list returns without touching urls or the pager, so any earlier slides
        // stay as they were.
        if (jsonToLunbotuBean.data != null && jsonToLunbotuBean.data.size() != 0) {
            loadingImg();
        }
    }

    // 公告
    private void initData() {
        // The notice is fetched once, from initCreateView, not again in showPageData.
        String url = "https://www.lenongzhijia.com/api/front/newsList";
        String json = new Gson().toJson(new GongGaoJsonBean("1", "1", "5"));
        MyOKhttp.postNoEncry(url, json, getActivity(), new AccessNetListener() {
            @Override
            public void success(String response) {
                MyDebug.show("公告", response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(bean.status)) {
                    handeGonggao(response);
                } else {
                    ShowToast.show(bean.message);
                }
            }

            @Override
            public void failed(Exception e) {

            }
        });
    }

    /**
     * Only the first notice is used: its title fills tv_gonggao, and a tap opens LoadVideoActivity
     * with that title and content under the extras "title" and "descrition". A null or empty list
     * leaves the text and listener unset.
     */
    private void handeGonggao(String mess) {
        final GongGaoBean gongGaoBean = new Gson().fromJson(mess, GongGaoBean.class);
        if (gongGaoBean.data != null && gongGaoBean.data.size() != 0) {
            // Concatenating with "" shows a null title as the text "null" instead of throwing.
            tv_gonggao.setText("" + gongGaoBean.data.get(0).title);
            tv_gonggao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent gonggao = new Intent(getActivity(), LoadVideoActivity.class);
                    gonggao.putExtra("title", gongGaoBean.data.get(0).title);
                    gonggao.putExtra("descrition", gongGaoBean.data.get(0).content);
                    startActivity(gonggao);
                }
            });
        }
    }

    /**
     * Rebuilds slide data from jsonToLunbotuBean, then the ImageViews, then the pager adapter,
     * while autoplay is queued through UIUtils.runOnUiThread.
     */
    private void loadingImg() {
        if (jsonToLunbotuBean.data != null) {
            urls.clear();
            links.clear();
            titles.clear();
            // The banner list is added three times: two banners give six entries ordered
            // 0,1,0,1,0,1, with urls, links and titles kept aligned. Even one banner yields three
            // separate ImageViews, so the current page and the neighbours ViewPager keeps attached
            // never need the same view at once.
            for (int repeat = 0; repeat < 3; repeat++) {
                for (int i = 0; i < jsonToLunbotuBean.data.size(); i++) {
                    // Each image path is prefixed with GetImgLinkUtils.getLocalLink().
                    String url = GetImgLinkUtils.getLocalLink() + jsonToLunbotuBean.data.get(i).imgUrl;
                    String link = jsonToLunbotuBean.data.get(i).picLink;
                    String title = jsonToLunbotuBean.data.get(i).title;
                    urls.add(url);
                    links.add(link);
                    titles.add(title);
                }
            }
            // SwitchTask is a Handler built with the no-argument constructor inside startLunBo, so
            // it binds to the Looper of whichever thread runs this Runnable.
            UIUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startLunBo();
                }
            });
        }
        initBitmap();

        titleAdapter = new TitleAdapter();
        if (mVp_main != null) {
            // A null adapter is set when no ImageViews were built, because TitleAdapter takes each
            // position modulo urls.size().
            mVp_main.setAdapter(imgList.isEmpty() ? null : titleAdapter);
        }
    }

    /**
     * Makes one FIT_XY ImageView per url and starts a Picasso load into it, with bannerloading as
     * placeholder and error image; an empty url loads bannerloading itself.
     */
    private void initBitmap() {
        try {
            imgList.clear();
            for (int i = 0; i < urls.size(); i++) {
                ImageView iv = new ImageView(getActivity());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);

                if (!TextUtils.isEmpty(urls.get(i))) {
                    Picasso.with(getActivity())
                            .load(urls.get(i))
                            .placeholder(R.drawable.bannerloading)
                            .error(R.drawable.bannerloading)
                            .into(iv);
                } else {
                    Picasso.with(getActivity())
                            .load(R.drawable.bannerloading)
                            .placeholder(R.drawable.bannerloading)
                            .error(R.drawable.bannerloading)
                            .into(iv);
                }

                imgList.add(iv);
            }
        } catch (Exception e) {
            MyDebug.show("轮播图", "" + e.getMessage());
            // Keep urls, links and titles the same length as imgList.
            while (urls.size() > imgList.size()) {
                urls.remove(urls.size() - 1);
                links.remove(links.size() - 1);
                titles.remove(titles.size() - 1);
            }
        }

    }

    /**
     * The task is created on the first call and reused on later banner loads.
     */
    private void startLunBo() {
        if (mSwitchTask == null) {
            mSwitchTask = new SwitchTask();
        }
        if (mSwitchTask != null) {
            mSwitchTask.start();
        }
    }

    private class TitleAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // urls is a field initialised to a list, so the count is Integer.MAX_VALUE and the
            // user can page forward practically without end.
            return urls != null ? Integer.MAX_VALUE : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Example: with six entries, position 7 maps to index 1. Positions that differ by a
            // multiple of urls.size() get the very same ImageView object.
            ImageView iv = imgList.get(position % urls.size());

            if (urls.size() != 0) {
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent LoadingWeb = new Intent(getActivity(), LoadWebActivity.class);

                        // A slide with an empty link does nothing on tap. titles.size() equals
                        // urls.size(), so both moduli pick the same index.
                        if (!TextUtils.isEmpty(links.get(position % urls.size()))) {
                            LoadingWeb.putExtra("link", links.get(position % urls.size()));
                            LoadingWeb.putExtra("title", titles.get(position % titles.size()));
                            startActivity(LoadingWeb);
                        }


                    }
                });
            }
            // Views are reused and destroyItem removes nothing, so an ImageView may still sit in a
            // container from an earlier position. It must be detached first, because addView
            // throws for a child that already has a parent.
            ViewParent vp = iv.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(iv);
            }
            container.addView(iv);
            return iv;
        }

        /**
         * Pages stay attached here; instantiateItem moves a view when its position is needed
         * again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }

    /**
     * A Handler that is its own Runnable: each run moves the pager one page forward and reposts
     * itself 4000 ms later, a loop that only stop breaks.
     */
    @SuppressLint("HandlerLeak")
    private class SwitchTask extends Handler implements Runnable {

        @Override
        public void run() {
            int currentItem = mVp_main.getCurrentItem();
            currentItem++;
            mVp_main.setCurrentItem(currentItem);
            postDelayed(this, 4000);
        }

        public void start() {
            // Removing pending callbacks before posting keeps at most one tick queued, so repeated
            // starts never run two timers.
            stop();
            postDelayed(this, 4000);
        }

        public void stop() {
            removeCallbacks(this);
        }

    }

    @Override
    public void onDestroyView() {
        // Stops the autoplay loop before the view is torn down, so no tick moves mVp_main
        // afterwards.
        if (mSwitchTask != null) {
            mSwitchTask.stop();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Each navigation TextView opens its own activity, and ids without a case are ignored;
        // tv_gonggao has its own listener set in handeGonggao.
        switch (v.getId()) {
            case R.id.tv_renyanghsangpin:
                Intent renyang = new Intent(getActivity(), RenyangActivity.class);
                startActivity(renyang);
                break;
            case R.id.tv_xianhuo:
                Intent xianhuo = new Intent(getActivity(), XianhuoActivity.class);
                startActivity(xianhuo);
                break;
            case R.id.shenghuo:
                Intent lenongshenghuo = new Intent(getActivity(), LifeActivity.class);
                startActivity(lenongshenghuo);
                break;
            case R.id.tv_youhuiquan:
                Intent youhui = new Intent(getActivity(), LingquanZhongxinActivity.class);
                startActivity(youhui);
                break;
            case R.id.tv_more:
                Intent gengduo = new Intent(getActivity(), GongGaoActivity.class);
                startActivity(gengduo);
                break;

            default:
                break;
        }
    }
}
