/*
 * Runs the full-screen launch screen. onCreate starts the timer in initNext and, alongside it,
 * fetches a banner with getHome to replace the default splash image. When the countdown ends, the
 * user taps skip, or the one-second wait passes, gotoNext routes by the saved "isFirst" flag to
 * GuideActivity or to MainActivity. On the MainActivity path it may also open a gesture check, a
 * pending push page and the tapped banner's link. mytime and isClickImg are the state shared by
 * the timer, the click listeners and gotoNext.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.LunbotuBean;
import com.welvavan.lenongzhijia.shoushi.GestureVerifyActivity;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;

public class SplashActivity extends AppCompatActivity {


    private ImageView iv_splash;

    private TextView tv_time;
    /**
     * Countdown in tenths of a second: 50 ticks of 100 ms, about five seconds after the first
     * one-second delay.
     */
    private int mytime = 50;
    private Handler timehandler;
    private FrameLayout fl_time;
    private LunbotuBean lunbotuBean;
    /**
     * Set only by tapping a linked banner; gotoNext then opens that banner's picLink.
     */
    private boolean isClickImg = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        iv_splash = (ImageView) findViewById(R.id.iv_splash);
        tv_time = (TextView) findViewById(R.id.tv_time);
        fl_time = (FrameLayout) findViewById(R.id.fl_time);
        initNext();
        getHome();
    }

    /**
     * Loads the saved splash_link image, falling back to the bundled splash on error. After 2000
     * ms it routes by isFirst and finishes either way.
     */
    private void init() {
        Glide.with(UIUtils.getContext())
                .load(SPUtils.getString(this, "splash_link"))//图片链接
                .error(R.drawable.splash)//显示错误图片
                .diskCacheStrategy(DiskCacheStrategy.ALL)//启用缓存机制
                .crossFade()//启用淡入淡出动画
                .into(iv_splash);

        UIUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SPUtils.getBoolean(SplashActivity.this,"isFirst")) {
                    Intent goMain = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(goMain);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                } else {
                    Intent goGuide = new Intent(SplashActivity.this, GuideActivity.class);
                    startActivity(goGuide);
                    finish();
                }
            }
        }, 2000);
    }
    private void getHome() {
        String url = "https://www.shop.example/api/front/getBannerList/5";
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                MyDebug.show("闪屏图", response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // Only a status of "1" changes the image; other statuses and failures keep the
                // layout's default image.
                if ("1".equals(baseBean.status)) {
                    MyDebug.show("数据", response);
                    handleData(response);
                }
            }

            @Override
            public void failed(Exception e) {
                MyDebug.show("闪屏图", "" + e);
            }
        });
    }

    //处理数据
    private void handleData(String mess) {
        lunbotuBean = new Gson().fromJson(mess, LunbotuBean.class);
        // An empty or missing banner list keeps the default image and adds no click handling.
        if (lunbotuBean.data == null || lunbotuBean.data.size() == 0) {
            return;
        }
        String url = lunbotuBean.data.get(0).imgUrl;
        // The image is loaded only when a non-empty "alllink" prefix is saved. The full URL is
        // that prefix plus imgUrl, so it is never empty here.
        if (!TextUtils.isEmpty(SPUtils.getString(this, "alllink"))) {
            url = SPUtils.getString(this, "alllink") + url;
            try {
                if (TextUtils.isEmpty(url)){
                    return;
                }
                // URLs containing ".gif" go through Glide so the animation plays, and others go
                // through Picasso. Both use the bundled splash as placeholder and error image.
                if (url.contains(".gif")){
                    Glide.with(this)
                            .load(url)//图片链接
                            .placeholder(R.drawable.splash)
                            .error(R.drawable.splash)//显示错误图片
                            .diskCacheStrategy(DiskCacheStrategy.ALL)//启用缓存机制
                            .crossFade()//启用淡入淡出动画
                            .into(iv_splash);
                }else
                if (!TextUtils.isEmpty(url)) {
                    Picasso.with(UIUtils.getContext()).load(url).placeholder(R.drawable.splash).error(R.drawable.splash).into(iv_splash);
                } else {
                    Picasso.with(UIUtils.getContext()).load(R.drawable.splash).placeholder(R.drawable.splash).error(R.drawable.splash).into(iv_splash);
                }
            } catch (Exception e) {

            }

            // A tap is enabled only when the banner has a link. It sets mytime to 0, so the next
            // tick drops it to -1 and calls gotoNext, which opens the link.
            if (!TextUtils.isEmpty(lunbotuBean.data.get(0).picLink)) {
                iv_splash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isClickImg = true;
                        mytime = 0;
                    }
                });
            }

        }
    }

    public void initNext() {
        // Returning users get a visible skip counter. Otherwise the code waits one second on a
        // worker thread instead.
        if (SPUtils.getBoolean(this, "isFirst", false)) {
            fl_time.setVisibility(View.VISIBLE);
            tv_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mytime = 0;
                }
            });
            timehandler = new Handler();
            timehandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Example: the first tick at 1000 ms turns 50 into 49 and shows "4s" by
                    // integer division. The tick at 6000 ms reaches -1 and calls gotoNext, and no
                    // further tick is posted.
                    mytime--;
                    if (mytime == -1) {
                        gotoNext();
                    } else {
                        tv_time.setText("跳过  " + mytime / 10 + "s");
                        timehandler.postDelayed(this, 100);
                    }
                }
            }, 1000);
        } else {
            // gotoNext runs on this worker thread after the one-second sleep.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(1000);
                    gotoNext();
                }
            }).start();
        }
    }

    @Override
    protected void onDestroy() {
        if (timehandler != null) {
            // Drops pending ticks so the countdown cannot call gotoNext after the activity is
            // destroyed.
            timehandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public void gotoNext() {
        if (SPUtils.getBoolean(this, "isFirst")) {
            Intent goMain = new Intent(this, MainActivity.class);
            startActivity(goMain);
            overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);
            // The gesture check runs only for a logged-in user with a saved gesture password while
            // BaseActivity.shoushi is 0 or less. REORDER_TO_FRONT brings an existing instance
            // forward rather than adding another.
            if (SPUtils.getBoolean(this, "islogin") && !TextUtils.isEmpty
                    (SPUtils.getString(this, "shoushipsw")) && BaseActivity.shoushi <= 0) {
                Intent checkshoushi = new Intent(this, GestureVerifyActivity.class);
                checkshoushi.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(checkshoushi);
            }
            // A pending push page opens once: the flag is reset and all notifications are cleared
            // right after, so the next launch skips it.
            if (SPUtils.getBoolean(UIUtils.getContext(), "haveTuisong")) {
                Intent tuisong = new Intent(this, LoadWebActivity.class);
                tuisong.putExtra("link", SPUtils.getString(UIUtils.getContext(), "tuisongneirong"));
                tuisong.putExtra("title", SPUtils.getString(UIUtils.getContext(),
                        "tuisongbiaoti"));
                startActivity(tuisong);
                SPUtils.setBoolean(UIUtils.getContext(), "haveTuisong", false);
                JPushInterface.clearAllNotifications(UIUtils.getContext());
            }
            //启动图片响应事件
            if (isClickImg) {
                Intent clickImg = new Intent(this, LoadWebActivity.class);
                clickImg.putExtra("title", lunbotuBean.data.get(0).title);
                MyDebug.show("首页连接", lunbotuBean.data.get(0).picLink + "");
                clickImg.putExtra("link", lunbotuBean.data.get(0).picLink + "");
                clickImg.putExtra("splash", "splash");
                startActivity(clickImg);
            }
            finish();
        } else {
            Intent goGuide = new Intent(this, GuideActivity.class);
            startActivity(goGuide);
            finish();
        }
    }

    /**
     * Returns true only if the file at the saved splash_url path exists. A missing file or any
     * exception while checking, such as a null path, gives false.
     */
    private boolean fileIsExists(){
        try{
            File f=new File(SPUtils.getString(this,"splash_url"));
            if(!f.exists()){
                return false;
            }

        }catch (Exception e){
            return false;
        }

        return true;
    }
}
