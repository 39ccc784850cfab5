/*
 * Shows the details of one product, fetched from a server by the borrowId passed in the launching
 * intent. It lets the user expand detail sections, page through purchase records, watch a start
 * countdown and begin a purchase. initView binds the views and reads the extras, initEvent
 * prepares the arrow icons and click listeners, and initData builds the animations, starts the
 * detail request and wires the records list. HandleData stores the parsed response in
 * productdescBean. The cost image, the purchase flow and the farm links all read that bean, so
 * they depend on the detail request having succeeded first. The countdown task runs on the shared
 * UI handler and refetches the details when time runs out, and onDestroy cancels it.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.GoumaijiluAdpater;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.ProductdescBean;
import com.welvavan.lenongzhijia.bean.TouziBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.ui.dialog.BuyDialog;
import com.welvavan.lenongzhijia.utils.DaojishiTwoUtils;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.welvavan.lenongzhijia.weight.CircleProgress;
import com.google.gson.Gson;

import java.util.TreeMap;

public class ProductDesc3Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_product_desc3_pinzhong)
    TextView tv_product_desc3_pinzhong;
    @BindView(R.id.tv_product_desc3_jilu)
    TextView tv_product_desc3_jilu;

    @BindView(R.id.wv_product_desc3_pinzhong)
    TextView wv_product_desc3_pinzhong;
    @BindView(R.id.tv_product_desc3_fengxian_detail)
    TextView tv_product_desc3_fengxian_detail;
    @BindView(R.id.tv_product_desc3_fengxianbaozhang)
    TextView tv_product_desc3_fengxianbaozhang;
    @BindView(R.id.tv_product_desc3_feiyongxiangqing)
    TextView tv_product_desc3_feiyongxiangqing;
    @BindView(R.id.product_desc3_buyNow)
    TextView product_desc3_buyNow;
    @BindView(R.id.tv_product_desc3_yujishengzhang)
    TextView tv_product_desc3_yujishengzhang;
    @BindView(R.id.tv_product_desc3_shengyu)
    TextView tv_product_desc3_shengyu;
    @BindView(R.id.tv_prodect_desc3_cankaojia)
    TextView tv_prodect_desc3_cankaojia;
    @BindView(R.id.tv_product_desc3_chulancankao)
    TextView tv_product_desc3_chulancankao;
    @BindView(R.id.tv_prodect_desc3_zonghefeiyong)
    TextView tv_prodect_desc3_zonghefeiyong;
    @BindView(R.id.product_desc3_title)
    TextView product_desc3_title;
    @BindView(R.id.tv_product_desc3_free_red)
    TextView tv_product_desc3_free_red;
    @BindView(R.id.tv_prodect_desc3_changzhangdi)
    TextView tv_prodect_desc3_changzhangdi;
    @BindView(R.id.tv_product_desc_user_xieyi)
    TextView tv_product_desc_user_xieyi;
    @BindView(R.id.wv_product_desc3_feiyong_detail)
    ImageView wv_product_desc3_feiyong_detail;
    @BindView(R.id.iv_product_desc3_wagnqiyangzhi)
    ImageView iv_product_desc3_wagnqiyangzhi;
    @BindView(R.id.iv_product_desc3_nongchang)
    ImageView iv_product_desc3_nongchang;
    @BindView(R.id.rv_product_desc3_jilu)
    RecyclerView rv_product_desc3_jilu;
    @BindView(R.id.cp_product_desc3_progress)
    CircleProgress cp_product_desc3_progress;


    /**
     * Owns the purchase-record rows; its load-more callback drives further page requests through
     * accessTozijilu.
     */
    private GoumaijiluAdpater goumaijiluAdpater;
    /**
     * The three icons are given explicit bounds in initEvent because setCompoundDrawables draws
     * using the drawable's bounds, not its intrinsic size.
     */
    private Drawable dot;
    private Drawable open;
    private Drawable close;
    /**
     * Stays true until the records section is first clicked; while true, load-more callbacks are
     * ignored so no page is requested before the first one.
     */
    private boolean isFisrtcome = true;
    /**
     * Makes the cost image load only on the first click of its section; later clicks just animate
     * the already filled view.
     */
    private boolean isFisrtImg = true;
    /**
     * These four flags record whether each collapsible section is currently expanded; every
     * handler flips its own flag and picks the animation and arrow icon from the old value.
     */
    private boolean isShow_pinzhong = false;
    private boolean isShow_jilu = false;
    private boolean isShow_fengxian = false;
    private boolean isShow_feiyong = false;
    /**
     * Product id from the intent, sent with both the detail request and every record-page request.
     */
    private String borrowId;
    /**
     * Taken from the intent, defaulting to "0"; it is sent with the detail request and shown as
     * the expected selling price.
     */
    private String benxi;
    private Animation pinzhongOpen, pinzhongClose;
    private Animation jiluOpen, jiluClose;
    private Animation fengxianOpen, fengxianClose;
    private Animation feiyongOpen, feiyongClose;
    /**
     * Countdown value loaded from the server when the product is not yet on sale; task subtracts
     * one from it each second.
     */
    private long mytime = 0;
    private ProductdescBean productdescBean;
    /**
     * Next record page to request; it only advances after a successful response, so a failed page
     * is requested again on the next load-more.
     */
    private int curPage = 1;
    private int pageSize = 10;//默认每页加载10条数据
    /**
     * Replaced by the server's page count after each page; starting at 1 lets the first request
     * through the curPage <= totalPage check.
     */
    private int totalPage = 1;//总页数初始设为1
    private String my_redid;
    /**
     * These three values and the two limits below are filled only by the result of request code 1
     * and passed on to buyDialog.
     */
    private String redid;
    private String myredHaveAmount;
    private Double my_max, my_min;
    /**
     * Created only in payNow once the user is logged in and has a card id.
     */
    private BuyDialog buyDialog;


    @Override
    protected void initView() {
        // The content layout must be set before ButterKnife.bind below, otherwise the required
        // view lookups fail.
        setContentLayout(R.layout.activity_product_desc3);
        Intent comeIntent = getIntent();
        borrowId = comeIntent.getStringExtra("borrowId");
        benxi = comeIntent.getStringExtra("benxi");
        // A missing or empty extra becomes "0", so both the request parameter and the price text
        // show 0 rather than null or an empty value.
        if (TextUtils.isEmpty(benxi)) {
            benxi = "0";
        }
        base_title.setText("产品详情");
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {
        // Bounds are set to each drawable's minimum size so the setCompoundDrawables calls in the
        // toggle handlers actually draw the icons.
        dot = getResources().getDrawable(R.drawable.details_dot);
        dot.setBounds(0, 0, dot.getMinimumWidth(), dot.getMinimumHeight());
        open = getResources().getDrawable(R.drawable.details_down);
        open.setBounds(0, 0, open.getMinimumWidth(), open.getMinimumHeight());
        close = getResources().getDrawable(R.drawable.details_up);
        close.setBounds(0, 0, close.getMinimumWidth(), close.getMinimumHeight());
        // The buy button is not registered here; it only gets this listener when HandleData finds
        // the product on sale.
        tv_product_desc3_pinzhong.setOnClickListener(this);
        tv_product_desc3_jilu.setOnClickListener(this);
        tv_product_desc3_fengxianbaozhang.setOnClickListener(this);
        tv_product_desc3_feiyongxiangqing.setOnClickListener(this);
        iv_product_desc3_wagnqiyangzhi.setOnClickListener(this);
        iv_product_desc3_nongchang.setOnClickListener(this);
        tv_product_desc_user_xieyi.setOnClickListener(this);
        tv_product_desc3_free_red.setOnClickListener(this);
    }

    /**
     * Shows the loading dialog and posts the detail request; the reply is handled asynchronously,
     * so the views stay empty until HandleData runs.
     */
    private void accessNet() {
        showDialog();
        String url;
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        // Concatenating with "" turns a null id into the text "null" rather than leaving the
        // parameter null.
        map.put("borrowId", borrowId + "");
        map.put("benxi", benxi + "");
        // A stored user id selects the logged-in endpoint and is sent along; without one the
        // public endpoint is used with no user parameter.
        if (!TextUtils.isEmpty(SPUtils.getString(this, "user_id"))) {
            url = "https://www.farmshop.example/api/app/rxasset/getProductDetailNew";
            map.put("userId", SPUtils.getString(this, "user_id"));
        } else {
            url = "https://www.farmshop.example/api/appfront/rxasset/getProductDetailNew";
        }
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                // The envelope's message field carries either the payload JSON, which HandleData
                // parses a second time, or an error text when the code is not "0000".
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("0000".equals(baseBean.responseCode)) {
                    MyDebug.show("数据", baseBean.message);
                    HandleData(baseBean.message);
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                // Both failure paths close the loading dialog first, so it never stays on screen
                // after a reply.
                setWindowText(getString(R.string.wrong_net));
            }
        });

    }

    /**
     * Fills every detail view from the parsed bean and sets the buy button's look and behaviour
     * from the product status.
     */
    private void HandleData(String mess) {
        productdescBean = new Gson().fromJson(mess, ProductdescBean.class);
        product_desc3_title.setText(productdescBean.busBorrowBean.borrowTitle);
        // borrowWay values 1 to 5 each pick a title icon; any other value leaves whatever icon the
        // title already had.
        if (productdescBean.busBorrowBean.borrowWay == 1) {
            product_desc3_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_greenhouse, 0, 0, 0);
        } else if (productdescBean.busBorrowBean.borrowWay == 2) {
            product_desc3_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_sheep, 0, 0, 0);
        } else if (productdescBean.busBorrowBean.borrowWay == 3) {
            product_desc3_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_pig, 0, 0, 0);
        } else if (productdescBean.busBorrowBean.borrowWay == 4) {
            product_desc3_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_cow, 0, 0, 0);
        } else if (productdescBean.busBorrowBean.borrowWay == 5) {
            product_desc3_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_chicken, 0, 0, 0);
        }
        // The server text holds literal backslash-n and backslash-t pairs; these replaces turn
        // them into a real newline and tab, so "a\nb" shows on two lines.
        wv_product_desc3_pinzhong.setText(productdescBean.busBorrowBean.detail.replace("\\n", "\n").replace("\\t", "\t"));
        tv_product_desc3_fengxian_detail.setText(productdescBean.busBorrowBean.auditOpinion.replace("\\n", "\n").replace("\\t", "\t"));
        // The cast drops any fraction, so a schedule of 45.8 draws as 45.
        cp_product_desc3_progress.setProgress((int) productdescBean.busBorrowBean.schedule);
        tv_product_desc3_shengyu.setText("剩余" + productdescBean.lastNum + "只");
        // isDayThe 0 means the growth period is counted in days; any other value labels the same
        // number as months.
        if (productdescBean.busBorrowBean.isDayThe == 0) {
            tv_product_desc3_yujishengzhang.setText("预计生长周期:" + productdescBean.busBorrowBean.deadline + "天");
        } else {
            tv_product_desc3_yujishengzhang.setText("预计生长周期:" + productdescBean.busBorrowBean.deadline + "个月");
        }
        tv_prodect_desc3_cankaojia.setText("市场幼崽参考价:" + (productdescBean.busBorrowBean.referencePrice) + "元");
        tv_prodect_desc3_zonghefeiyong.setText("养殖综合费用:" + productdescBean.synthesizePrice + "元");
        tv_product_desc3_chulancankao.setText("预计出栏价格:" + benxi + "元");
        tv_prodect_desc3_changzhangdi.setText("成长地:" + productdescBean.busBorrowBean.farmName);

        // Branch order matters: status 2 needs restRaiseTime above 0 to become buyable, while a
        // negative restRaiseTime falls through to the last sold-out branch. Status 1 greys the
        // button without a click listener and starts the countdown.
        if (productdescBean.busBorrowBean.borrowStatus == 1) {
            product_desc3_buyNow.setBackgroundResource(R.drawable.rounded_fourcon_small_gray_buy);
            mytime = productdescBean.busBorrowBean.countdown;
            // The first tick runs one second later, and task keeps rescheduling itself until the
            // countdown passes zero.
            UIUtils.getHandler().postDelayed(task, 1000);
        } else if (productdescBean.busBorrowBean.borrowStatus == 2 && productdescBean.busBorrowBean.restRaiseTime > 0) {
            // Only this branch makes the button clickable, so payNow can run only for a product on
            // sale.
            product_desc3_buyNow.setOnClickListener(this);
            product_desc3_buyNow.setText("购买");
            product_desc3_buyNow.setBackgroundResource(R.drawable.rounded_fourcon_small_green);
        } else if (productdescBean.busBorrowBean.borrowStatus == 3) {
            product_desc3_buyNow.setText("已售罄");
            product_desc3_buyNow.setBackgroundResource(R.drawable.rounded_fourcon_small_gray_buy);
        } else if (productdescBean.busBorrowBean.borrowStatus == 4) {
            product_desc3_buyNow.setText("已售罄");
            product_desc3_buyNow.setBackgroundResource(R.drawable.rounded_fourcon_small_gray_buy);
        } else if (productdescBean.busBorrowBean.borrowStatus == 5) {//已还款
            product_desc3_buyNow.setText("已还款");
            product_desc3_buyNow.setBackgroundResource(R.drawable.rounded_fourcon_small_gray_buy);
        } else if (productdescBean.busBorrowBean.borrowStatus == 6 || productdescBean.busBorrowBean.restRaiseTime < 0) {
            product_desc3_buyNow.setText("已售罄");
            product_desc3_buyNow.setBackgroundResource(R.drawable.rounded_fourcon_small_gray_buy);
        }
    }

    @Override
    protected void initData() {
        // Animations are built before any section can be clicked; initAnimationJilu also starts
        // the list's collapse right away, so it needs the views bound.
        initAnimationJilu();
        initAnimationPinZhong();
        initAnimationFengxian();
        initAnimationFeiyong();
        accessNet();
        //处理列表
        goumaijiluAdpater = new GoumaijiluAdpater(rv_product_desc3_jilu);
        goumaijiluAdpater.setOnLoadListener(new RecyclerBaseAdapter.RecyclerViewLoadmoreListener() {
            @Override
            public void loadMore() {
                // Once the first page has been requested, each load-more fetches the next page
                // while pages remain. With totalPage 3, after page 3 curPage becomes 4 and further
                // calls do nothing.
                if (!isFisrtcome) {//当第一次进来时,网络请求数据后,不在请求当前的数据
                    if (curPage <= totalPage) {
                        goumaijiluAdpater.startLore();
                        //接口访问当前条目的数据,在回调中进行再次设置
                        accessTozijilu();
                    }
                }
            }
        });
        rv_product_desc3_jilu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        goumaijiluAdpater.setActivity(this);
        rv_product_desc3_jilu.setAdapter(goumaijiluAdpater);
    }

    private void initAnimationPinZhong() {
        // Fill-after keeps each animation's final frame applied to the view once it ends.
        pinzhongOpen = AnimationUtils.loadAnimation(this, R.anim.expand);
        pinzhongOpen.setFillAfter(true);
        pinzhongOpen.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The view is made visible at the start of expanding so the animation is seen; the
                // collapse below hides it only at its end so the shrink is seen too.
                wv_product_desc3_pinzhong.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                wv_product_desc3_pinzhong.setVisibility(View.VISIBLE);

            }
        });
        pinzhongClose = AnimationUtils.loadAnimation(this, R.anim.collapse);
        pinzhongClose.setFillAfter(true);
        pinzhongClose.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE rather than INVISIBLE so the collapsed section gives its space back to the
                // layout.
                wv_product_desc3_pinzhong.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same expand and collapse pair as the variety section, applied to the cost image.
     */
    private void initAnimationFeiyong() {
        feiyongOpen = AnimationUtils.loadAnimation(this, R.anim.expand);
        feiyongOpen.setFillAfter(true);
        feiyongOpen.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                wv_product_desc3_feiyong_detail.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                wv_product_desc3_feiyong_detail.setVisibility(View.VISIBLE);

            }
        });
        feiyongClose = AnimationUtils.loadAnimation(this, R.anim.collapse);
        feiyongClose.setFillAfter(true);
        feiyongClose.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                wv_product_desc3_feiyong_detail.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same expand and collapse pair, applied to the risk detail text.
     */
    private void initAnimationFengxian() {
        fengxianOpen = AnimationUtils.loadAnimation(this, R.anim.expand);
        fengxianOpen.setFillAfter(true);
        fengxianOpen.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tv_product_desc3_fengxian_detail.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tv_product_desc3_fengxian_detail.setVisibility(View.VISIBLE);

            }
        });
        fengxianClose = AnimationUtils.loadAnimation(this, R.anim.collapse);
        fengxianClose.setFillAfter(true);
        fengxianClose.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tv_product_desc3_fengxian_detail.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Unlike the other sections, these listeners never change visibility, so the records list is
     * shown or hidden only by the animation's filled end frame.
     */
    private void initAnimationJilu() {
        jiluOpen = AnimationUtils.loadAnimation(this, R.anim.expand);
        jiluOpen.setFillAfter(true);
        jiluOpen.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        jiluClose = AnimationUtils.loadAnimation(this, R.anim.collapse);
        jiluClose.setFillAfter(true);
        jiluClose.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        // Running the collapse right away, with fill-after, leaves the list in its collapsed end
        // state until the first open.
        rv_product_desc3_jilu.startAnimation(jiluClose);
    }

    /**
     * The flag is flipped before the animation starts. A collapsed section gets the up arrow and
     * expands; an expanded one gets the down arrow and collapses.
     */
    private void handlePinZhong() {
        if (isShow_pinzhong) {
            // The conditional equals !isShow_pinzhong, so inside this branch the flag goes from
            // true to false.
            isShow_pinzhong = !isShow_pinzhong ? true : false;
            tv_product_desc3_pinzhong.setCompoundDrawables(dot, null, open, null);
            wv_product_desc3_pinzhong.startAnimation(pinzhongClose);
        } else {
            isShow_pinzhong = !isShow_pinzhong ? true : false;
            tv_product_desc3_pinzhong.setCompoundDrawables(dot, null, close, null);
            wv_product_desc3_pinzhong.startAnimation(pinzhongOpen);
        }
    }

    /**
     * The first click requests page 1 and clears isFisrtcome, which then lets the adapter's
     * load-more fetch the following pages. The open or close animation runs on every click.
     */
    private void handleTouzi() {
        if (isFisrtcome) {
            isFisrtcome = false;
            accessTozijilu();
        }
        if (isShow_jilu) {
            isShow_jilu = !isShow_jilu ? true : false;
            rv_product_desc3_jilu.startAnimation(jiluClose);
            tv_product_desc3_jilu.setCompoundDrawables(dot, null, open, null);
        } else {
            isShow_jilu = !isShow_jilu ? true : false;
            rv_product_desc3_jilu.startAnimation(jiluOpen);
            tv_product_desc3_jilu.setCompoundDrawables(dot, null, close, null);
        }
    }

    private void accessTozijilu() {
        // The adapter is put in its loading state before the request, and every reply path sets a
        // new state: start, lastData or wrongNet.
        goumaijiluAdpater.notifyState(RecyclerBaseAdapter.State.loadMore);
        String url = "https://www.farmshop.example/api/app/rxasset/getInvestRecord";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("borrowId", borrowId);
        // Pages are requested as curPage and a fixed pageSize of 10; curPage only moves on in
        // handleJilu.
        map.put("curPage", curPage + "");
        map.put("pageSize", pageSize + "");
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("记录", response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // An empty parse result or a reply without a code is treated like a failed
                // request, so the adapter can show its network-error state.
                if (baseBean != null && baseBean.responseCode != null) {
                    if ("0000".equals(baseBean.responseCode)) {
                        MyDebug.show("记录", baseBean.message);
                        handleJilu(baseBean.message);
                    } else {
                        setWindowText(baseBean.message);
                        goumaijiluAdpater.notifyState(RecyclerBaseAdapter.State.wrongNet);
                    }
                } else {
                    ShowToast.show("出错啦");
                    goumaijiluAdpater.notifyState(RecyclerBaseAdapter.State.wrongNet);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                goumaijiluAdpater.notifyState(RecyclerBaseAdapter.State.wrongNet);
            }
        });
    }

    /**
     * Takes the page count from each reply and advances curPage. With pageCount 2, the first reply
     * moves curPage to 2 and more remains; the second moves it to 3, and 3 > 2 marks the last
     * data.
     */
    private void handleJilu(String mess) {
        TouziBean touziBean = new Gson().fromJson(mess, TouziBean.class);
        totalPage = touziBean.pageUtil.pageCount;
        curPage++;
        if (touziBean.list != null) {
            // A null list ends paging at once, even if the server's page count says more pages
            // exist.
            goumaijiluAdpater.addData(touziBean.list, RecyclerBaseAdapter.State.start);
        } else {
            goumaijiluAdpater.notifyState(RecyclerBaseAdapter.State.lastData);
        }
        if (curPage > totalPage) {
            goumaijiluAdpater.notifyState(RecyclerBaseAdapter.State.lastData);
        }
    }

    /**
     * Same toggle pattern as the variety section, applied to the risk detail text.
     */
    private void handleFengxian() {
        if (isShow_fengxian) {
            isShow_fengxian = !isShow_fengxian ? true : false;
            tv_product_desc3_fengxianbaozhang.setCompoundDrawables(dot, null, open, null);
            tv_product_desc3_fengxian_detail.startAnimation(fengxianClose);
        } else {
            isShow_fengxian = !isShow_fengxian ? true : false;
            tv_product_desc3_fengxianbaozhang.setCompoundDrawables(dot, null, close, null);
            tv_product_desc3_fengxian_detail.startAnimation(fengxianOpen);
        }
    }

    /**
     * The image is loaded with Glide only on the first click, with the same loading picture shown
     * as placeholder and on error. This reads productdescBean, so it relies on the detail response
     * having been handled.
     */
    private void handleFeiyong() {
        if (isFisrtImg) {
            isFisrtImg = false;
            Glide.with(this).load(productdescBean.busBorrowBean.costDetailsImg).
                    placeholder(R.drawable.big_loading).error(R.drawable.big_loading)
                    .into(wv_product_desc3_feiyong_detail);
        }
        if (isShow_feiyong) {
            isShow_feiyong = !isShow_feiyong ? true : false;
            tv_product_desc3_feiyongxiangqing.setCompoundDrawables(dot, null, open, null);
            wv_product_desc3_feiyong_detail.startAnimation(feiyongClose);
        } else {
            isShow_feiyong = !isShow_feiyong ? true : false;
            tv_product_desc3_feiyongxiangqing.setCompoundDrawables(dot, null, close, null);
            wv_product_desc3_feiyong_detail.startAnimation(feiyongOpen);
        }
    }

    /**
     * Each tick subtracts one and formats the result; while it is zero or more it shows the text
     * and reschedules. Starting at 2, the button shows 1, then 0, and the next tick reaches -1 and
     * refetches the details, whose status then decides the button.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            mytime--;
            String text = DaojishiTwoUtils.daoJiShi(mytime);
            if (mytime >= 0) {// 在倒计时结束之前
                UIUtils.getHandler().postDelayed(this, 1000);// 每隔1s执行
                product_desc3_buyNow.setText("" + text);
            } else {
                accessNet();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removing the pending tick stops it from updating views or starting a refetch after the
        // activity is gone.
        UIUtils.getHandler().removeCallbacks(task);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with result 2 carries the chosen red-packet id, amount and min/max scope to
        // the open buy dialog; a missing scope extra reads as 0.
        if (requestCode == 1 && resultCode == 2) {
            redid = data.getStringExtra("redid");
            myredHaveAmount = data.getStringExtra("redHaveAmount");
            my_max = data.getDoubleExtra("explainRedMaxScope", 0);
            my_min = data.getDoubleExtra("explainRedMinScope", 0);
            buyDialog.setData(redid, myredHaveAmount, my_max, my_min);
        }
        // Request 3 is the identity screen launched by payNow; result 4 refetches the details so a
        // newly filled cardId is picked up.
        if (requestCode == 3 && resultCode == 4) {
            showDialog();
            accessNet();
        }
    }

    /**
     * Checks in order: not logged in opens login; no card id opens the identity screen for result
     * 3; otherwise a new buy dialog is shown with the current product bean.
     */
    private void payNow() {
        if (!SPUtils.getBoolean(UIUtils.getContext(), "islogin")) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else if (TextUtils.isEmpty(productdescBean.cardId)) {
            Intent bangka = new Intent(this, ShimingActivity.class);
            // Concatenating with "" sends the text "null" when the user has no id number or name
            // on file.
            bangka.putExtra("idCard", productdescBean.userMap.idNo + "");
            bangka.putExtra("realName", productdescBean.userMap.realName + "");
            startActivityForResult(bangka, 3);
        } else {
            buyDialog = new BuyDialog(this, productdescBean, borrowId);
            buyDialog.show();
        }
    }

    /**
     * Logged-out users go to login; logged-in users go straight to the sharing screen, and no
     * result is awaited either way.
     */
    private void getRed() {
        if (!SPUtils.getBoolean(this, "islogin")) {
            Intent login = new Intent(this, LoginActivity.class);
            startActivity(login);
        } else {
            Intent getRed = new Intent(this, ShareActivity.class);
            startActivity(getRed);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the buy button case only fires once HandleData has registered it
        // for an on-sale product.
        switch (v.getId()) {
            case R.id.tv_product_desc3_free_red://获取红包
                getRed();
                break;
            case R.id.tv_product_desc3_pinzhong:
                handlePinZhong();
                break;
            case R.id.tv_product_desc3_jilu:
                handleTouzi();
                break;
            case R.id.tv_product_desc3_fengxianbaozhang:
                handleFengxian();
                break;
            case R.id.tv_product_desc3_feiyongxiangqing:
                handleFeiyong();
                break;
            case R.id.product_desc3_buyNow:
                payNow();
                break;
            case R.id.iv_product_desc3_wagnqiyangzhi:
                Intent yangzhi = new Intent(this, OldPastureActivity.class);
                // The farm cases read productdescBean, so they too depend on the detail response
                // having arrived.
                yangzhi.putExtra("farmId", productdescBean.busBorrowBean.farmId);
                startActivity(yangzhi);
                break;
            case R.id.iv_product_desc3_nongchang:
                // The code is computed by MyOKhttp.getUrl from a parameter map holding the farm
                // id, then appended together with the farm id to the farm-info page link.
                TreeMap<String, String> map = MyOKhttp.getTreeMap();
                map.put("code", productdescBean.busBorrowBean.farmId);
                String code = MyOKhttp.getUrl(map);
                Intent load = new Intent(this, LoadWebActivity.class);
                load.putExtra("title", "牧场介绍");
                load.putExtra("link", "https://www.farmshop.example/api/appfront/rxasset/getProductFarmInfo?farmId=" + productdescBean.busBorrowBean.farmId + "&code=" + code);
                MyDebug.show("数据", "https://www.farmshop.example/api/appfront/rxasset/getProductFarmInfo?farmId=" + productdescBean.busBorrowBean.farmId + "&code=" + code);
                startActivity(load);
                break;
            case R.id.tv_product_desc_user_xieyi:
                // Opens the fixed purchase-agreement page in the in-app web screen with its title.
                Intent xieyi = new Intent(this, LoadWebActivity.class);
                xieyi.putExtra("title", "用户购买协议");
                xieyi.putExtra("link", "https://www.farmshop.example/api/h5/page/contract/contract_template.jsp");
                startActivity(xieyi);
                break;
        }
    }
}
