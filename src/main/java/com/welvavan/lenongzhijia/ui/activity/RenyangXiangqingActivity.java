/*
 * Shows one item, chosen by the borrowId intent extra. It fetches the item's details, fills the
 * header views and sets the buy button's label and colour from the item's status, and feeds two
 * picture fragments in a tab pager. initView must run before initData, which builds the fragments
 * and starts the detail request. A successful detail response fills the views, may start a
 * once-per-second countdown through the shared UI handler, and then requests the picture list.
 * When the user is logged in, each resume fetches their card and real-name state into tixianBean.
 * A buy click checks that state before it opens RenyangBuyDialog.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.FragmentAdapter;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.behavior.page.Page;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.BorrowBean;
import com.welvavan.lenongzhijia.newbean.IsBindCardBean;
import com.welvavan.lenongzhijia.newbean.RenyangDescImgListBean;
import com.welvavan.lenongzhijia.ui.dialog.RenyangBuyDialog;
import com.welvavan.lenongzhijia.ui.fragment.ShangpinDescFragment;
import com.welvavan.lenongzhijia.utils.DaojishiUtils;
import com.welvavan.lenongzhijia.utils.GetImgLinkUtils;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.welvavan.lenongzhijia.weight.NoScrollViewPager;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RenyangXiangqingActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_zhouqi)
    TextView tv_zhouqi;
    @BindView(R.id.tv_shouyi)
    TextView tv_shouyi;

    @BindView(R.id.rl_lingquan)
    RelativeLayout rl_lingquan;
    @BindView(R.id.tv_shouyi_shuoming)
    TextView tv_shouyi_shuoming;

    @BindView(R.id.tv_buy_now)
    TextView tv_buy_now;

    @BindView(R.id.fab_icon)
    FloatingActionButton fab_icon;


    private Page page_one;
    private Page page_two;
    /**
     * Set in initData and used by handleImgList: all takes pictures of imgType 1 and yang takes
     * pictures of imgType 2.
     */
    private ShangpinDescFragment all;
    private ShangpinDescFragment yang;
    private String borrowId;
    /**
     * Stays null until accessUserData gets a response with status "1", and the buy click reports a
     * network error while it is null.
     */
    IsBindCardBean tixianBean;
    /**
     * Countdown value, taken from the detail response and lowered by one on each one-second tick
     * of task.
     */
    private long mytime;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_renyang_xiangqing);
        base_title.setText("商品详情");
        // getStringExtra gives null when the extra is absent, and the value is appended unchanged
        // to both request URLs.
        borrowId = getIntent().getStringExtra("borrowId");

        // Binding has to follow setContentLayout, because the views are looked up in the layout it
        // installs.
        ButterKnife.bind(this);
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        page_one = (Page) findViewById(R.id.pageOne);
        page_two = (Page) findViewById(R.id.page_two);

        //代码中添加
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));

    }

    @Override
    protected void initEvent() {
        fab_icon.setOnClickListener(this);
        tv_shouyi_shuoming.setOnClickListener(this);
        rl_lingquan.setOnClickListener(this);
        tv_buy_now.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTabLayout.addTab(mTabLayout.newTab().setText("商品详情"));
        mTabLayout.addTab(mTabLayout.newTab().setText("牧场介绍"));

        List<String> titles = new ArrayList<>();
        titles.add("商品详情");
        titles.add("牧场介绍");

        List<Fragment> fragments = new ArrayList<>();
        all = new ShangpinDescFragment();
        Bundle allbundle = new Bundle();
        // The "type" argument is what tells the two ShangpinDescFragment instances apart: "1" for
        // all and "2" for yang.
        allbundle.putString("type", "1");
        all.setArguments(allbundle);

        yang = new ShangpinDescFragment();
        Bundle yangbundle = new Bundle();
        yangbundle.putString("type", "2");
        yang.setArguments(yangbundle);

        fragments.add(all);
        fragments.add(yang);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentAdapter adapter = new FragmentAdapter(fragmentManager, fragments, titles);

        // With a limit of 2 and only two pages, switching tabs never destroys the other page's
        // fragment.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);

        // The detail request is sent last, after all and yang exist, because its response ends up
        // calling methods on both.
        accessNet();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so tixianBean is fetched again whenever the user returns to this
        // screen while logged in.
        if (SPUtils.getBoolean(this, "islogin")) {
            accessUserData();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the pending tick stops the countdown from touching views or sending a new
        // request after the activity is gone.
        UIUtils.getHandler().removeCallbacks(task);
        super.onDestroy();
    }

    //判断是够绑卡
    private void accessUserData() {
        String url = "https://www.app-host.example/api/raise/userDufaultCardAndRealName";
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();

                // The status is read through BaseBean first. The response is parsed again as
                // IsBindCardBean only when the status is "1".
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                MyDebug.show("实名绑卡", response);
                if ("1".equals(baseBean.status)) {
                    tixianBean = new Gson().fromJson(response, IsBindCardBean.class);
                }

            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                setWindowText(getString(R.string.wrong_net));
            }
        });
    }

    private void accessNet() {
        // Both callbacks below close this dialog, whether the request succeeds or fails.
        showDialog();
        String url = "https://www.app-host.example/api/raise/borrow/" + borrowId;
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("标的详情", response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                // Only a status of "1" leads to handleData. Any other status shows the server's
                // message and leaves borrowBean unchanged.
                if ("1".equals(bean.status)) {

                    handleData(response);

                } else {
                    setWindowText(bean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                setWindowText("网络连接错误");
                MyDebug.show("标的详情", e.getMessage());
            }
        });
    }

    private BorrowBean borrowBean;

    private void handleData(String mess) {
        borrowBean = new Gson().fromJson(mess, BorrowBean.class);

        tv_title.setText(borrowBean.data.borrowTitle);
        tv_beizhu.setText(borrowBean.data.unitDes);

        // isDayThe 0 means the deadline is counted in days, and any other value means months. For
        // example, a deadline of 30 shows as "周期：30天".
        if (borrowBean.data.isDayThe == 0) {
            tv_zhouqi.setText("周期：" + borrowBean.data.deadline + "天");
        } else {
            tv_zhouqi.setText("周期：" + borrowBean.data.deadline + "个月");
        }
        // The price text is "￥", then the unit price passed through saveTwo, then "/" and the unit
        // name.
        tv_price.setText("￥" + TwoPointUtils.saveTwo(borrowBean.data.unitPrice) + "/" + borrowBean.data.unit);
        tv_num.setText("剩余" + borrowBean.data.lastCuont + borrowBean.data.unit);
        tv_shouyi.setText(borrowBean.data.eachEarn);


        MyDebug.show("myTime___", mytime + "----------" + borrowBean.data.borrowStatus);

        // Status 2 enables buying, status 1 starts a countdown, and status 3 or any other value
        // shows the ended label in grey.
        if (borrowBean.data.borrowStatus == 2) {
            tv_buy_now.setText("立即认养");
            tv_buy_now.setBackgroundColor(getResources().getColor(R.color.total_green));
        } else if (borrowBean.data.borrowStatus == 1) {
            mytime = borrowBean.data.countdown;
            // A countdown of 0 or less schedules no tick, so the button keeps its pink colour and
            // whatever text it already had.
            if (mytime > 0) {
                UIUtils.getHandler().postDelayed(task, 1000);
            }
            tv_buy_now.setBackgroundColor(getResources().getColor(R.color.pink));
        } else if (borrowBean.data.borrowStatus == 3) {
            tv_buy_now.setText("已结束");
            tv_buy_now.setBackgroundColor(getResources().getColor(R.color.qian_hui));
        } else {
            tv_buy_now.setText("已结束");
            tv_buy_now.setBackgroundColor(getResources().getColor(R.color.qian_hui));
        }

        if (!TextUtils.isEmpty(borrowBean.data.imgPath)) {
            Picasso.with(this)
                    .load(GetImgLinkUtils.getLocalLink() + borrowBean.data.imgPath)
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.img_loading)
                    .into(iv_img);
        }
        // The pictures are asked for once the detail is known: with none, the built-in ones
        // for this item's borrowWay are shown.
        getImgList();
    }

    /**
     * Each run lowers mytime first. While it is still 0 or more, the run reschedules itself and
     * shows the remaining time. Once it drops below 0, the run fetches the details again, and
     * handleData then sets the button for the new status. For example, a countdown of 2 shows 1,
     * then 0, and the next tick calls accessNet.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            mytime--;
            String text = DaojishiUtils.daoJiShi(mytime);
            if (mytime >= 0) {
                UIUtils.getHandler().postDelayed(this, 1000);
                tv_buy_now.setText("倒计时：" + text);
            } else {
                accessNet();
            }
        }

    };

    //获取图片
    private void getImgList() {
        String url = "https://www.app-host.example/api/raise/detailPic/" + borrowId;
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("标的详情图片列表", response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);

                if ("1".equals(bean.status)) {
                    handleImgList(response);
                } else {
                    setWindowText(bean.message);
                }
            }


            @Override
            public void failed(Exception e) {
                closeDialog();
                setWindowText("网络连接错误");
                MyDebug.show("标的详情", e.getMessage());
            }
        });
    }

    //处理图片列表
    private void handleImgList(String mess) {
        RenyangDescImgListBean bean = new Gson().fromJson(mess, RenyangDescImgListBean.class);
        // getImgList is called only from handleData, so borrowBean is set here. With no pictures,
        // all gets the built-in ones for (1, borrowWay) and yang gets those for (3, 0).
        if (bean.data == null || bean.data.size() == 0) {
            all.handleOldVersion(1, borrowBean.data.borrowWay);
            yang.handleOldVersion(3, 0);
            return;
        }

        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> listtwo = new ArrayList<>();
        // Every path is prefixed with the local link. Pictures whose imgType is neither 1 nor 2
        // are dropped.
        for (int n = 0; n < bean.data.size(); n++) {
            if (bean.data.get(n).imgType == 1) {
                list.add(GetImgLinkUtils.getLocalLink() + bean.data.get(n).imgPath);
            } else if (bean.data.get(n).imgType == 2) {
                listtwo.add(GetImgLinkUtils.getLocalLink() + bean.data.get(n).imgPath);
            }
        }
        yang.setImgList(listtwo);
        all.setImgList(list);
    }

    private void clickLingquan() {
        Intent youhuiquan = new Intent(this, LingquanZhongxinActivity.class);
        startActivity(youhuiquan);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_lingquan:
                clickLingquan();
                break;
            case R.id.tv_shouyi_shuoming:
                Intent shouyi = new Intent(this, ShouyiShuomingActivity.class);
                startActivity(shouyi);
                break;
            case R.id.tv_buy_now:
                // borrowBean stays null until a detail request succeeds with status "1".
                if (borrowBean == null) {
                    ShowToast.show("网络连接错误");
                    return;
                }
                // Only status 2 continues. Buy clicks for any other status reach the final break
                // and do nothing.
                if (borrowBean.data.borrowStatus == 2) {
                    // A user who is not logged in is sent to LoginActivity with type "1", and no
                    // purchase dialog opens.
                    if (!SPUtils.getBoolean(UIUtils.getContext(), "islogin")) {
                        Intent login = new Intent(this, LoginActivity.class);
                        login.putExtra("type", "1");
                        startActivity(login);
                        return;
                    }
                    // Null here means the card and real-name request from onResume has not
                    // succeeded.
                    if (tixianBean == null) {
                        ShowToast.show("网络连接错误");
                        return;
                    }
                    // Any isCard value other than 1 sends the user to ShimingBangkaActivity in
                    // place of the purchase dialog.
                    if (tixianBean.data.isCard != 1) {
                        Intent shiming = new Intent(this, ShimingBangkaActivity.class);
                        startActivity(shiming);
                        return;
                    }

                    RenyangBuyDialog dialog = new RenyangBuyDialog(this, borrowBean);
                    // Clearing these flags lets the dialog window take focus and receive input
                    // from the soft keyboard.
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    // The keyboard starts hidden, and the window is resized when the keyboard
                    // appears.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    dialog.show();
                    break;
                }

                break;
        }
    }
}
