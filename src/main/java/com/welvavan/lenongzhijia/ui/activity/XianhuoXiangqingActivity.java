/*
 * Shows one product's details for the product id passed in the intent, and lets the user add it to
 * the cart or buy it. initData builds a single-tab pager holding a ShangpinDescFragment, then
 * starts the detail request and the cart-status request. The detail reply fills the header views,
 * enables the buy and cart buttons only when stock is positive, and then requests the image list,
 * whose result goes into the fragment. onResume refreshes the card and real-name status that
 * buy-now depends on. Clicks lead to login, the cart in MainActivity, the card-binding screen or
 * XianhuoBuyDialog, depending on login state and which replies have arrived.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.adapter.FragmentAdapter;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.eventbus.EventBusMain;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.IsBindCardBean;
import com.welvavan.lenongzhijia.newbean.ShopCarHasBean;
import com.welvavan.lenongzhijia.newbean.XianhuoDescImgListBean;
import com.welvavan.lenongzhijia.newbean.XianhuoXiangqingBean;
import com.welvavan.lenongzhijia.ui.dialog.XianhuoBuyDialog;
import com.welvavan.lenongzhijia.ui.fragment.ShangpinDescFragment;
import com.welvavan.lenongzhijia.utils.GetImgLinkUtils;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.welvavan.lenongzhijia.weight.NoScrollViewPager;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/*
 现货详情
 */
public class XianhuoXiangqingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_buy_price)
    TextView tv_buy_price;
    @BindView(R.id.tv_price_old)
    TextView tv_price_old;
    @BindView(R.id.tv_kucun)
    TextView tv_kucun;
    @BindView(R.id.tv_buy_now)
    TextView tv_buy_now;
    @BindView(R.id.tv_add_car)
    TextView tv_add_car;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.rl_shop_car)
    RelativeLayout rl_shop_car;
    @BindView(R.id.iv_shop_car)
    ImageView iv_shop_car;

    private String productId;//商品id
    /**
     * Stays null until the detail request succeeds; onClick and handleImg both depend on it.
     */
    private XianhuoXiangqingBean twoBean;
    /**
     * The only pager page; handleImg later pushes either an image list or the fallback call into
     * it.
     */
    private ShangpinDescFragment all;

    /**
     * Set only when the user-data reply has status "1"; while it is null, buy-now shows an error
     * toast instead of continuing.
     */
    IsBindCardBean tixianBean;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_xianhuo_xiangqing);
        productId = getIntent().getStringExtra("productId");
        base_title.setText("现货详情");
        // Must follow setContentLayout, because the bind looks views up in the content that call
        // installs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {
        // Only the cart icon gets a listener here; the buy and add-to-cart buttons are wired in
        // handleData, and only when stock is positive.
        rl_shop_car.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tab_layout.addTab(tab_layout.newTab().setText("商品详情"));
        List<Fragment> fragments = new ArrayList<>();

        List<String> titles = new ArrayList<>();
        titles.add("商品详情");
        all = new ShangpinDescFragment();
        Bundle b = new Bundle();
        // The fragment receives "1" under key "type" through its arguments bundle.
        b.putString("type", "1");
        all.setArguments(b);
        fragments.add(all);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentAdapter adapter = new FragmentAdapter(fragmentManager, fragments, titles);
        // Tab titles come from the titles list given to the adapter, with one entry matching the
        // one fragment.
        viewpager.setAdapter(adapter);
        tab_layout.setupWithViewPager(viewpager);
        tab_layout.setTabsFromPagerAdapter(adapter);

        // These two requests run independently and may finish in any order; the image list is
        // asked for once the details are in. Only accessNet shows the loading dialog.
        accessNet();
        getCarStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a card or real-name status changed on another screen is picked
        // up on return. Logged-out users skip the request and keep the previous tixianBean.
        if (SPUtils.getBoolean(this, "islogin")) {
            accessUserData();
        }
    }


    private void accessUserData() {
        String url = "https://www.shop-api.example/api/raise/userDufaultCardAndRealName";
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                // The reply is parsed twice: once as BaseBean to read status, then as the full
                // IsBindCardBean.
                BaseBean b = new Gson().fromJson(response, BaseBean.class);
                MyDebug.show("实名绑卡", response);
                if ("1".equals(b.status)) {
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
        // Both callbacks call closeDialog, so the dialog closes whether the request succeeds or
        // fails.
        showDialog();
        String url = "https://www.shop-api.example/api/market/product/getProduct/" + productId;
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                MyDebug.show("详情", response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                // Only status "1" fills the screen; any other status shows the server's message
                // and leaves twoBean null.
                if ("1".equals(bean.status)) {
                    handleData(response);
                } else {
                    setWindowText(bean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                MyDebug.show("详情", e.getMessage());
                closeDialog();
                setWindowText("网络连接错误");
            }
        });
    }

    /*
    获取购物车状态
     */
    private void getCarStatus() {
        // When the user is logged out no request is made, and the icon keeps its layout default.
        if (SPUtils.getBoolean(this, "islogin")) {
            String url = "https://www.shop-api.example/api/market/cart/isExistsCar";
            MyOKhttp.get(url, this, new AccessNetListener() {
                @Override
                public void success(String response) {
                    BaseBean b = new Gson().fromJson(response, BaseBean.class);
                    MyDebug.show("购物车商品", response);
                    if ("1".equals(b.status)) {
                        ShopCarHasBean shopCarHasBean = new Gson().fromJson(response, ShopCarHasBean.class);
                        // A data value of true selects the dotted cart icon; false or a non-"1"
                        // status selects the plain one.
                        if (shopCarHasBean.data) {
                            iv_shop_car.setBackgroundResource(R.drawable.tab_shop_green_point);
                        } else {
                            iv_shop_car.setBackgroundResource(R.drawable.tab_shop_green);
                        }
                    } else {
                        iv_shop_car.setBackgroundResource(R.drawable.tab_shop_green);
                    }
                }

                @Override
                public void failed(Exception e) {

                }
            });
        }


    }

    /**
     * Uses the same dotted drawable that getCarStatus picks when the cart already holds items.
     */
    public void changePoint() {
        iv_shop_car.setBackgroundResource(R.drawable.tab_shop_green_point);
    }

    //处理详情
    private void handleData(String mess) {

        // Once this is set, the click handlers stop rejecting taps with the network-error toast.
        twoBean = new Gson().fromJson(mess, XianhuoXiangqingBean.class);
        tv_title.setText(twoBean.data.productName);
        tv_kucun.setText("库存：" + twoBean.data.stock);
        tv_buy_price.setText("￥" + TwoPointUtils.saveTwo(twoBean.data.persentPrice));
        tv_price_old.setText("￥" + TwoPointUtils.saveTwo(twoBean.data.originalPrice));
        // The full link is getLocalLink() followed by the relative path; an empty path leaves the
        // layout's image in place.
        if (!TextUtils.isEmpty(twoBean.data.imageUrl)) {
            Picasso.with(this).load(GetImgLinkUtils.getLocalLink() + twoBean.data.imageUrl).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(iv_img);
        }

        // With stock 0, the buy button's text changes to sold out and neither button gets a
        // listener, so taps on both do nothing.
        if (twoBean.data.stock > 0) {
            tv_buy_now.setOnClickListener(this);
            tv_add_car.setOnClickListener(this);
        } else {
            tv_buy_now.setText("已售罄");
        }
        // Called only after twoBean is set, because handleImg reads twoBean.data.productType.
        getImgList();
    }


    /*
        获取商品图片列表
         */
    private void getImgList() {
        String url = "https://www.shop-api.example/api/market/img/getProductImgList/" + productId + "?imgProperty=mobile";
        MyOKhttp.get(url, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                MyDebug.show("商城商品图片列表", response);
                BaseBean b = new Gson().fromJson(response, BaseBean.class);
                // A failed request or a non-"1" status passes nothing to the fragment.
                if ("1".equals(b.status)) {
                    handleImg(response);
                }
            }

            @Override
            public void failed(Exception e) {
                MyDebug.show("商城商品图片列表", e.getMessage());
            }
        });
    }

    //处理图片列表
    private void handleImg(String mess) {
        XianhuoDescImgListBean bean = new Gson().fromJson(mess, XianhuoDescImgListBean.class);
        // A null or empty list falls back to handleOldVersion(2, productType). productType must be
        // a decimal integer string, otherwise parseInt throws NumberFormatException.
        if (bean.data == null || bean.data.size() == 0) {
            all.handleOldVersion(2, Integer.parseInt(twoBean.data.productType));
        } else {
            // Each relative imgUrl gets the same prefix in order; for example, three entries give
            // three full links.
            ArrayList<String> list = new ArrayList<>();
            for (int n = 0; n < bean.data.size(); n++) {
                list.add(GetImgLinkUtils.getLocalLink() + bean.data.get(n).imgUrl);
            }
            all.setImgList(list);
        }
    }


    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.rl_shop_car:
                if (SPUtils.getBoolean(UIUtils.getContext(), "islogin")) {

                    // When logged in, this screen closes before MainActivity starts, then
                    // EventBusMain(2) is posted on the default EventBus.
                    finish();
                    i = new Intent(this, MainActivity.class);
                    this.startActivity(i);
                    EventBus.getDefault().post(new EventBusMain(2));
                } else {
                    i = new Intent(this, LoginActivity.class);
                    // LoginActivity receives "1" under key "type", the same extra used by the
                    // other two login redirects below.
                    i.putExtra("type", "1");
                    startActivity(i);
                }

                break;
            case R.id.tv_add_car:
                // Guards taps that arrive before the details load or after the detail request
                // failed.
                if (twoBean == null) {
                    ShowToast.show("网络连接错误");
                    return;
                }
                if (SPUtils.getBoolean(UIUtils.getContext(), "islogin")) {
                    // The dialog gets the loaded product and mode 1 here; buy-now passes mode 2.
                    XianhuoBuyDialog car = new XianhuoBuyDialog(this, twoBean, 1);
                    // Clearing these flags lets the dialog's fields take focus and the keyboard;
                    // the soft-input mode keeps the keyboard hidden at first and resizes the
                    // window when it opens.
                    car.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    car.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    car.show();
                } else {
                    i = new Intent(this, LoginActivity.class);
                    i.putExtra("type", "1");
                    startActivity(i);
                }

                break;
            case R.id.tv_buy_now:
                if (twoBean == null) {
                    ShowToast.show("网络连接错误");
                    return;
                }
                if (SPUtils.getBoolean(UIUtils.getContext(), "islogin")) {
                    // A null value means the user-data reply has not arrived or did not have
                    // status "1".
                    if (null == tixianBean) {
                        ShowToast.show("网络连接错误");
                        return;
                    }
                    // Any isCard value other than 1 sends the user to ShimingBangkaActivity
                    // instead of opening the purchase dialog.
                    if (tixianBean.data.isCard != 1) {
                        i = new Intent(this, ShimingBangkaActivity.class);
                        startActivity(i);
                    } else {
                        XianhuoBuyDialog dialog = new XianhuoBuyDialog(this, twoBean, 2);
                        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        dialog.show();
                    }
                } else {
                    i = new Intent(this, LoginActivity.class);
                    i.putExtra("type", "1");
                    startActivity(i);
                }


                break;
        }
    }
}
