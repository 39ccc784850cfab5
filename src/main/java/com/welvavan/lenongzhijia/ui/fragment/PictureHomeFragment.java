/*
 * Shows a two-page image carousel with a row of indicator dots and a sliding highlight, and flips
 * pages every three seconds through the shared UI handler. It also starts an update check on a
 * background thread and routes a tap on the home image by the stored login flag. initCreateView
 * finds the views, then wires the click, starts the check and builds the pages, in that order. The
 * auto-switch task posted at the end of init keeps reposting itself until onDestroyView removes
 * it.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.ui.activity.LoginActivity;
import com.welvavan.lenongzhijia.ui.activity.MiaobiannogfuActivity;
import com.welvavan.lenongzhijia.ui.activity.PingtaijieshaoActivity;
import com.welvavan.lenongzhijia.ui.activity.WodeShepengActivity;
import com.welvavan.lenongzhijia.updateutils.UpdateUtil;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.UIUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureHomeFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private ViewPager vp_home;
    private LinearLayout guide_point_container;
    private View guide_point_selected;
    private ImageView iv_img_home;
    /**
     * The order of these drawables is the page order, and the page click handler opens one screen
     * for index 0 and another for every other index.
     */
    private int[] icons = {R.drawable.img_introduce, R.drawable.img_farmer};
    private GuideAdapter guideAdapter;
    private List<ImageView> mDatas = new ArrayList<>();
    private Runnable autoSwitchTask;

    @Override
    public View initCreateView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_picture_home, container, false);
        vp_home = (ViewPager) view.findViewById(R.id.vp_home);
        guide_point_container = (LinearLayout) view.findViewById(R.id.guide_point_container);
        guide_point_selected = view.findViewById(R.id.guide_point_selected);
        iv_img_home = (ImageView) view.findViewById(R.id.iv_img_home);
        initEvent();
        initData();
        init();
        return view;
    }

    private void initEvent() {
        iv_img_home.setOnClickListener(this);
    }

    private void initData() {
        //检查更新
        new Thread(new UpdateUtil(getActivity(), false)).start();
    }

    private void init() {
        for (int i = 0; i < icons.length; i++) {
            ImageView iv = new ImageView(getActivity());
            Bitmap bitmap = readBitMap(getActivity(), icons[i]);
            iv.setImageBitmap(bitmap);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // The loop index is copied to a final local so the anonymous listener can capture it.
            final int finalI = i;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalI == 0) {
                        Intent jieshao = new Intent(getActivity(), PingtaijieshaoActivity.class);
                        startActivity(jieshao);
                    } else {
                        Intent nongfu = new Intent(getActivity(), MiaobiannogfuActivity.class);
                        startActivity(nongfu);
                    }
                }
            });
            mDatas.add(iv);

            View point = new View(getActivity());
            point.setBackgroundResource(R.drawable.point_normal_white);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dip2px(10), UIUtils.dip2px(10));

            // Dots are 10dp square and each dot after the first gets a 10dp left margin, so dot
            // starts sit 20dp apart; onPageScrolled uses that same step to place the highlight.
            if (i != 0) {
                params.leftMargin = UIUtils.dip2px(10);
            }
            guide_point_container.addView(point, params);
        }
        guideAdapter = new GuideAdapter();
        vp_home.setAdapter(guideAdapter);
        vp_home.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The highlight's margin is the page index times 20dp plus the scroll fraction of
                // 20dp, rounded by adding 0.5. At a density where 20dp is 40px, position 0 with
                // offset 0.5 gives 20px, halfway to the second dot at 40px.
                int leftMargin = (int) (UIUtils.dip2px(20) * positionOffset + 0.5f) + position * UIUtils.dip2px(20);
                // The cast requires guide_point_selected to sit inside a RelativeLayout in
                // fragment_picture_home, or the first scroll throws ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guide_point_selected.getLayoutParams();
                params.leftMargin = leftMargin;
                guide_point_selected.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Switch between the two pages every three seconds
        autoSwitchTask = new Runnable() {
            @Override
            public void run() {
                // Toggles between items 0 and 1 only, which fits the two entries in icons. The
                // first run comes from post with no delay, so the pager moves to page 1 as soon as
                // the handler runs it.
                if (vp_home.getCurrentItem() == 1) {
                    vp_home.setCurrentItem(0);
                } else {
                    vp_home.setCurrentItem(1);
                }
                UIUtils.getHandler().postDelayed(this, 3 * 1000);
            }
        };
        UIUtils.getHandler().post(autoSwitchTask);
    }

    @Override
    public void onDestroyView() {
        // Removing the task before the view goes away stops it from reposting and changing a pager
        // that is no longer shown.
        UIUtils.getHandler().removeCallbacks(autoSwitchTask);
        super.onDestroyView();
    }

    /**
     * RGB_565 decodes at 2 bytes per pixel instead of the 4 of ARGB_8888, halving memory for these
     * full-size images. The stream is closed in finally on every path, close errors are ignored,
     * and a stream that cannot be decoded yields null.
     */
    public Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
            return bitmap;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_img_home:
                // A false islogin value sends the user to LoginActivity; only a true value opens
                // WodeShepengActivity.
                if (SPUtils.getBoolean(getActivity(), "islogin") == false) {
                    Intent login = new Intent(getActivity(), LoginActivity.class);
                    startActivity(login);
                } else {
                    Intent shepeng = new Intent(getActivity(), WodeShepengActivity.class);
                    startActivity(shepeng);
                }
                break;
        }
    }

    /**
     * Pages are the prebuilt ImageViews in mDatas rather than new views. instantiateItem adds the
     * stored view and returns it as the page key, so isViewFromObject compares by identity.
     * destroyItem detaches the view so the same instance can be added again later.
     */
    private class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDatas != null ? mDatas.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = mDatas.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
