/*
 * Shows one product's detail screen: image, name, struck-through original price, current price,
 * stock, and buttons to open the cart, add to it or buy now. Each onResume shows a loading dialog
 * and posts two requests. One fetches the product detail, which handleData parses into
 * xianhuoXiangqingBean and writes to the views. The other, sent only for a logged-in user, reads
 * the cart status and picks the cart button's icon. onClick needs that bean, sends logged-out
 * users to login, and otherwise opens the cart list or a purchase dialog in mode 1 or 2; the
 * dialog reports back through getResult, which sets the cart icon.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.XianhuoXiangqingBean;
import com.welvavan.lenongzhijia.factory.InputStreamBitmapDecoderFactory;
import com.welvavan.lenongzhijia.factory.LargeImageView;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.listener.DialogResultListener;
import com.welvavan.lenongzhijia.ui.dialog.XianhuoGoumaiDialog;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.util.TreeMap;

/**
 * 现货
 */

public class HuanleJishiMairouActivity extends BaseActivity implements View.OnClickListener, DialogResultListener {

    @BindView(R.id.iv_xianhuo_img)
    ImageView iv_xianhuo_img;

    @BindView(R.id.tv_yishouqing)
    TextView tv_yishouqing;
    @BindView(R.id.ll_mairou_bottom)
    LinearLayout ll_mairou_bottom;

    @BindView(R.id.tv_xianhuo_title)
    TextView tv_xianhuo_title;

    @BindView(R.id.tv_xianhuo_price)
    TextView tv_xianhuo_price;

    @BindView(R.id.tv_xianhuo_cheep)
    TextView tv_xianhuo_cheep;
    @BindView(R.id.tv_xianhuo_last)

    TextView tv_xianhuo_last;
    @BindView(R.id.tv_shopping_car)
    TextView tv_shopping_car;
    @BindView(R.id.tv_add_shopping_car)
    TextView tv_add_shopping_car;
    @BindView(R.id.tv_buy_now)
    TextView tv_buy_now;

    /**
     * Read from the intent extra in initView and sent with every detail request; it is null if the
     * extra is missing.
     */
    private String productId;

    /**
     * Null until the first successful detail reply, and replaced by each later reply; onClick
     * refuses to act while it is null.
     */
    private XianhuoXiangqingBean xianhuoXiangqingBean;//详情数据
    /**
     * One asset image view per product type; handleData makes at most one of the three visible.
     */
    private LargeImageView imageView1;
    private LargeImageView imageView2;
    private LargeImageView imageView3;
    /**
     * Cleared on the first parsed detail, so the asset image is set up only once per activity even
     * though every onResume refetches the detail.
     */
    private boolean isFristComeIn = true;
    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, because the required bindings look these
        // views up in it.
        setContentLayout(R.layout.activity_huanle_jishi_mairou);
        ButterKnife.bind(this);
        productId = getIntent().getStringExtra("productId");
        base_title.setText("欢乐集市");
        // These three views are looked up by hand rather than bound.
        imageView1 = (LargeImageView) findViewById(R.id.imageView1);
        imageView2 = (LargeImageView) findViewById(R.id.imageView2);
        imageView3 = (LargeImageView) findViewById(R.id.imageView3);
    }

    @Override
    protected void initEvent() {
        // All three buttons share onClick, which tells them apart by view id.
        tv_shopping_car.setOnClickListener(this);
        tv_add_shopping_car.setOnClickListener(this);
        tv_buy_now.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so price, stock and the cart icon refresh after
        // coming back from the cart list or login.
        super.onResume();
        // Only the detail request's callbacks close this dialog, on success and on failure alike.
        showDialog();
        getXiangqing();
        getCarStatus();
    }

    /**
     * 判断当前角标
     */
    private void getCarStatus() {

        // When not logged in, no request is sent and the cart icon keeps its current drawable.
        if (SPUtils.getBoolean(this, "islogin")) {
            String url = "https://www.shop.example/api/app/rxasset/getCartStatus";
            TreeMap<String, String> map = MyOKhttp.getTreeMap();
            map.put("userId", SPUtils.getString(this, "user_id"));

            MyOKhttp.post(url, map, this, new AccessNetListener() {
                @Override
                public void success(String response) {
                    BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                    // A "0000" reply code selects icon_shopping_1, the same drawable getResult
                    // sets; any other code selects icon_shopping.
                    if ("0000".equals(baseBean.responseCode)) {
                        tv_shopping_car.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_shopping_1, 0, 0);

                    } else {
                        tv_shopping_car.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_shopping, 0, 0);

                    }
                }

                // A failed request leaves the icon unchanged.
                @Override
                public void failed(Exception e) {

                }
            });
        }
    }

    /**
     * 获得详情信息
     */
    private void getXiangqing() {
        String url = "https://www.shop.example/api/app/getProductDetailInfo";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("productId", productId);
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                // Closed before parsing, so the dialog goes away whatever the reply holds.
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // On "0000", message carries the product detail JSON itself; any other code shows
                // message as text.
                if ("0000".equals(baseBean.responseCode)) {
                    MyDebug.show("详情", baseBean.message);
                    handleData(baseBean.message);
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                // Any exception while showing the error text is ignored, so the failure callback
                // does not throw.
                try {
                    setWindowText(getString(R.string.wrong_net));
                } catch (Exception e1) {
                }

            }
        });

    }

    /**
     * 处理数据
     *
     * @param mess
     */
    private void handleData(String mess) {
        // message is a JSON string inside the outer reply, parsed here a second time into the
        // detail bean.
        xianhuoXiangqingBean = new Gson().fromJson(mess, XianhuoXiangqingBean.class);

        // Without a large image URL, the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(xianhuoXiangqingBean.largeImageUrl)) {
            Picasso.with(HuanleJishiMairouActivity.this).load(xianhuoXiangqingBean.largeImageUrl).
                    placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(iv_xianhuo_img);
        }

        // A stock of zero or below shows the sold-out label and hides the bottom buy bar; for
        // example, stock 0 shows the label and stock 3 shows the bar.
        if (xianhuoXiangqingBean.productModel.stock <= 0) {
            tv_yishouqing.setVisibility(View.VISIBLE);
            ll_mairou_bottom.setVisibility(View.GONE);

        } else {
            tv_yishouqing.setVisibility(View.GONE);
            ll_mairou_bottom.setVisibility(View.VISIBLE);
        }

        tv_xianhuo_title.setText(xianhuoXiangqingBean.productModel.productName);
        // Prices arrive as strings; each is parsed to a double and passed through
        // TwoPointUtils.saveTwo before the currency text is added.
        tv_xianhuo_price.setText("￥" + TwoPointUtils.saveTwo(Double.parseDouble(xianhuoXiangqingBean.productModel.originalPrice)) + "元");

        tv_xianhuo_price.getPaint().setAntiAlias(true);//抗锯齿
        // OR-ing the flag keeps the paint's other flags while striking through the original price.
        tv_xianhuo_price.getPaint().setFlags(tv_xianhuo_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_xianhuo_cheep.setText(TwoPointUtils.saveTwo(Double.parseDouble(xianhuoXiangqingBean.productModel.persentPrice)) + "元");
        // Shipping is always shown as 0, followed by the current stock count.
        tv_xianhuo_last.setText("运费：0元   /  " + "剩余：" + xianhuoXiangqingBean.productModel.stock + "份");
        if (isFristComeIn) {
            isFristComeIn = false;
            // productType "1", "2" and "3" choose imageView1, imageView2 or imageView3 with their
            // own asset; any other value shows no asset image.
            if (xianhuoXiangqingBean.productModel.productType.equals("1")) {
                imageView1.setVisibility(View.VISIBLE);
                imageView1.setEnabled(false);
                // 最小缩放值设置为固定的1倍，也就是原始大小
                imageView1.setCriticalScaleValueHook(new LargeImageView.CriticalScaleValueHook() {
                    @Override
                    public float getMinScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMinScale) {
                        return 1;
                    }

                    @Override
                    public float getMaxScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMaxScale) {
                        return 4;
                    }
                });
                try {
                    // The opened stream is handed to the decoder factory; if the asset cannot be
                    // opened, only the stack trace is printed and the view stays blank.
                    InputStream ins = getAssets().open("xianhuo_sheep.jpg");
                    imageView1.setImage(new InputStreamBitmapDecoderFactory(ins));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (xianhuoXiangqingBean.productModel.productType.equals("2")) {
                // Same steps as type "1", using imageView2 and the xianhuo_pig.jpg asset.
                imageView2.setVisibility(View.VISIBLE);

                imageView2.setEnabled(false);

                // 最小缩放值设置为固定的1倍，也就是原始大小
                imageView2.setCriticalScaleValueHook(new LargeImageView.CriticalScaleValueHook() {
                    @Override
                    public float getMinScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMinScale) {
                        return 1;
                    }

                    @Override
                    public float getMaxScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMaxScale) {
                        return 4;
                    }
                });
                try {
                    InputStream ins = getAssets().open("xianhuo_pig.jpg");
                    imageView2.setImage(new InputStreamBitmapDecoderFactory(ins));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (xianhuoXiangqingBean.productModel.productType.equals("3")) {
                // Same steps as type "1", using imageView3 and the xianhuo_chicken.png asset.
                imageView3.setVisibility(View.VISIBLE);

                imageView3.setEnabled(false);

                // 最小缩放值设置为固定的1倍，也就是原始大小
                imageView3.setCriticalScaleValueHook(new LargeImageView.CriticalScaleValueHook() {
                    @Override
                    public float getMinScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMinScale) {
                        return 1;
                    }

                    @Override
                    public float getMaxScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMaxScale) {
                        return 4;
                    }
                });
                try {
                    InputStream ins = getAssets().open("xianhuo_chicken.png");
                    imageView3.setImage(new InputStreamBitmapDecoderFactory(ins));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    @Override
    public void onClick(View v) {
        // Before the first successful detail reply, every button only shows this error text.
        if (xianhuoXiangqingBean == null) {
            setWindowText("网络连接错误");
            return;
        }
        // Logged-out users are sent to LoginActivity with type "1", whichever button they pressed.
        if (!SPUtils.getBoolean(this, "islogin")) {//去登录
            Intent login = new Intent(this, LoginActivity.class);
            login.putExtra("type", "1");
            startActivity(login);
        } else {
            switch (v.getId()) {
                case R.id.tv_shopping_car:
                    Intent shoppingCar = new Intent(this, JiesuanLiebiaoActivity.class);
                    startActivity(shoppingCar);
                    break;
                case R.id.tv_add_shopping_car:
                    // Mode 1 serves the add-to-cart button and mode 2 the buy-now button; passing
                    // the activity as listener lets the dialog call getResult.
                    XianhuoGoumaiDialog addIn = new XianhuoGoumaiDialog
                            (this, xianhuoXiangqingBean, 1, this);
                    addIn.show();
                    break;
                case R.id.tv_buy_now:
                    XianhuoGoumaiDialog buyNow = new XianhuoGoumaiDialog
                            (this, xianhuoXiangqingBean, 2, this);
                    buyNow.show();
                    break;
            }
        }
    }

    /**
     * 加入购物车回调
     */
    @Override
    public void getResult() {
        // Called by the purchase dialog; it switches to icon_shopping_1 directly without asking
        // the server for the cart status again.
        tv_shopping_car.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_shopping_1, 0, 0);

    }

}
