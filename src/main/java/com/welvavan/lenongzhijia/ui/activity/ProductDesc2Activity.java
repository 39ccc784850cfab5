/*
 * Shows one product's detail, lets the user pick a quantity, an optional red id and a payment
 * option, and submits the purchase. initView reads borrowId and calls accessNet. Its response goes
 * to HandleData, which fills the labels, sets the buy button from borrowStatus, starts the
 * countdown task and builds the two pager pages once. afterTextChanged keeps buy_num, totalPrice
 * and the total label in step with the quantity field, and onActivityResult repeats that math when
 * a red id comes back. A buy click leads to buyNow, which validates and then calls buyByMyaccount
 * or buyBandCard; the latter hands the server's order JSON to a payment plugin in handleBuyBand.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.base.BaseFragment;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.ProductdescBean;
import com.welvavan.lenongzhijia.bean.TouziBean;
import com.welvavan.lenongzhijia.bean.YILIANchongzhiBean;
import com.welvavan.lenongzhijia.eventbus.EventBusLoad;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.ui.fragment.GoumaijiluFragment;
import com.welvavan.lenongzhijia.ui.fragment.MyWebViewFragment;
import com.welvavan.lenongzhijia.utils.DaojishiUtils;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.welvavan.lenongzhijia.weight.NoScrollViewPager;
import com.google.gson.Gson;
import com.brinetec.android.plugin.BrinetecPluginPayCallBack;
import com.brinetec.android.plugin.BrinetecPluginPayIn;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDesc2Activity extends BaseActivity implements View.OnClickListener, TextWatcher {
    @BindView(R.id.rg_product_desc)
    RadioGroup rg_product_desc;

    @BindView(R.id.rb_product_desc_jieshao)
    RadioButton rb_product_desc_jieshao;

    @BindView(R.id.rb_product_desc_jilu)
    RadioButton rb_product_desc_jilu;

    @BindView(R.id.tv_product_desc_title)
    TextView tv_product_desc_title;

    @BindView(R.id.tv_product_desc_shouyulv)
    TextView tv_product_desc_shouyulv;

    @BindView(R.id.tv_product_desc_danjia)
    TextView tv_product_desc_danjia;

    @BindView(R.id.tv_product_desc_yangzhizhouqi)
    TextView tv_product_desc_yangzhizhouqi;

    @BindView(R.id.tv_product_desc_huankuanfangshi)
    TextView tv_product_desc_huankuanfangshi;

    @BindView(R.id.tv_prodect_desc_animal_name)
    TextView tv_prodect_desc_animal_name;

    @BindView(R.id.tv_prodect_desc_num_total)
    TextView tv_prodect_desc_num_total;

    @BindView(R.id.tv_product_desc_but_button_left)
    TextView tv_product_desc_but_button_left;

    @BindView(R.id.tv_product_desc_but_button_right)
    TextView tv_product_desc_but_button_right;

    @BindView(R.id.et_product_desc_but_num)
    TextView et_product_desc_but_num;

    @BindView(R.id.tv_prodect_desc_total_price)
    TextView tv_prodect_desc_total_price;

    @BindView(R.id.rb_prodect_desc_pay_yue)
    RadioButton rb_prodect_desc_pay_yue;

    @BindView(R.id.rb_prodect_desc_pay_yinhangka)
    RadioButton rb_prodect_desc_pay_yinhangka;

    @BindView(R.id.rg_product_desc_checkbox)
    RadioGroup rg_product_desc_checkbox;

    @BindView(R.id.tv_prodect_desc_zhanghuoyue)
    TextView tv_prodect_desc_zhanghuoyue;

    @BindView(R.id.tv_prodect_desc_buy_now)
    TextView tv_prodect_desc_buy_now;

    @BindView(R.id.ll_product_desc_login_tag)
    LinearLayout ll_product_desc_login_tag;

    @BindView(R.id.ll_product_dest_diyongquan_parent)
    LinearLayout ll_product_dest_diyongquan_parent;

    @BindView(R.id.tv_product_desc_diyongquan_money)
    TextView tv_product_desc_diyongquan_money;

    @BindView(R.id.iv_product_desc_img)
    ImageView iv_product_desc_img;

    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;


    @BindView(R.id.vp_product_desc)
    NoScrollViewPager vp_product_desc;

    @BindView(R.id.tv_product_desc_user_xieyi)
    TextView tv_product_desc_user_xieyi;

    @BindView(R.id.ll_product_desc_nologin)
    LinearLayout ll_product_desc_nologin;

    @BindView(R.id.tv_prodect_desc_no_login)
    TextView tv_prodect_desc_no_login;

    /**
     * Taken from the "borrowId" intent extra and sent with every request and to
     * GoumaijiluFragment. If the extra is absent it is null, and accessNet's borrowId + "" then
     * sends the text "null".
     */
    private String borrowId;
    /**
     * Null until the first successful accessNet response. Handlers that may run before that (the
     * quantity buttons, buyNow, bindBank) check it first.
     */
    private ProductdescBean productdescBean;
    /**
     * Makes only the first switch to the second tab post EventBusLoad(true); later switches just
     * change the page.
     */
    private boolean isFirst = true;
    /**
     * Created once in HandleData with borrowId as its argument, and kept at position 1 of
     * fragmentList.
     */
    private GoumaijiluFragment goumaijiluFragment;
    private MyWebViewFragment myWebViewFragment;
    /**
     * accessNet runs many times (countdown end, returns from other screens, after payment), and
     * this flag lets the fragment and adapter setup in HandleData run only on the first successful
     * load.
     */
    private boolean isCreate = true;
    private List<TouziBean.JiluBean> data = new ArrayList<>();
    /**
     * Rewritten from the quantity field by afterTextChanged, both quantity buttons, buyNow and
     * onActivityResult. It is 0 while the field is empty.
     */
    private int buy_num = 1;//购买数量
    /**
     * The amount string sent to the server: quantity × unit price minus any voucher, clamped at 0.
     * It is the unit price only while the quantity field is empty.
     */
    private String totalPrice;
    /**
     * List order is pager order: index 0 is the web description and index 1 is the purchase
     * records, which HomeAdapter serves by position.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Set only in onActivityResult from the "redid" extra. When non-empty it is sent as redId and
     * triggers the amount range check in buyNow.
     */
    private String my_redid;
    /**
     * Amount subtracted from the gross total; null or empty means no deduction is applied.
     */
    private String myredHaveAmount;
    /**
     * my_max and my_min are set together with my_redid in onActivityResult, so they hold values
     * whenever buyNow reads them. getDoubleExtra defaults them to 0 when an extra is missing, and
     * a my_max of 0 disables the upper bound.
     */
    private Double my_max;
    private Double my_min;
    /**
     * Countdown value taken from busBorrowBean.countdown and lowered by one on each run of task,
     * which reposts itself every 1000 ms.
     */
    private long mytime;
    /**
     * Holds the parsed payment plugin result so its respCode and respDesc can choose the dialog
     * shown.
     */
    YILIANchongzhiBean yiliaNchongzhiBean;

    /**
     * Reads the intent and login state, binds the views and starts the first detail load;
     * everything else fills in asynchronously when accessNet answers.
     */
    @Override
    protected void initView() {

        setContentLayout(R.layout.activity_product_desc2);
        // Must be read before accessNet below, which sends it.
        borrowId = getIntent().getStringExtra("borrowId");
        base_title.setText("产品购买");
        // Runs after setContentLayout so the required lookups in the binder can find the layout's
        // views.
        ButterKnife.bind(this);
        // The not-logged-in block is shown or hidden from the stored "islogin" flag.
        if (SPUtils.getBoolean(this, "islogin")) {
            ll_product_desc_nologin.setVisibility(View.GONE);
        } else {
            ll_product_desc_nologin.setVisibility(View.VISIBLE);
        }
        // The dialog is closed by whichever accessNet callback fires, success or failure.
        showDialog();
        accessNet();

    }

    /**
     * Posts borrowId to one of two detail endpoints. With a stored user_id it uses the app
     * endpoint and adds userId; otherwise it uses the front endpoint without a user. The
     * response's message is the detail JSON that HandleData parses.
     */
    private void accessNet() {
        String url;
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("borrowId", borrowId + "");
        if (!TextUtils.isEmpty(SPUtils.getString(this, "user_id"))) {
            url = "https://www.farm-app.example/api/app/rxasset/getProductDetail";
            map.put("userId", SPUtils.getString(this, "user_id"));
        } else {
            url = "https://www.farm-app.example/api/appfront/rxasset/getProductDetail";

        }

        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // Only responseCode "0000" counts as success; any other code shows the server's
                // message and leaves the screen as it was.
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
                setWindowText(getString(R.string.wrong_net));
            }
        });
    }

    /**
     * Parses the detail JSON into productdescBean, then fills the labels, sets the buy button
     * state and, on the first load only, the pager. Because accessNet can call it again, every
     * step here must be safe to repeat.
     */
    private void HandleData(String mess) {
        productdescBean = new Gson().fromJson(mess, ProductdescBean.class);
        // Only ever shows the login tag, never hides it, so a false flag leaves it as the layout
        // set it.
        if (SPUtils.getBoolean(this, "islogin")) {
            ll_product_desc_login_tag.setVisibility(View.VISIBLE);
        }
        // The red id row appears only when count is above 0; its click opens DiyongquanActivity.
        if (productdescBean.count > 0) {
            ll_product_dest_diyongquan_parent.setVisibility(View.VISIBLE);
        }
        // Any exception from the image load is swallowed so the text labels below are still
        // filled.
        try {
            Glide.with(UIUtils.getContext()).load(productdescBean.busBorrowBean.imgPath).error(R.drawable.loading_yuan).crossFade().into(iv_product_desc_img);
        } catch (Exception e) {

        }
        tv_product_desc_title.setText(productdescBean.busBorrowBean.borrowTitle);
        tv_product_desc_shouyulv.setText(TwoPointUtils.saveTwo(productdescBean.busBorrowBean.annualRate.doubleValue()) + "%");
        // unitPrice is a String; Double.parseDouble throws NumberFormatException here if it is not
        // numeric, and that would stop the rest of this method.
        tv_product_desc_danjia.setText(TwoPointUtils.saveTwo(Double.parseDouble(productdescBean.busBorrowBean.unitPrice)) + "元/只");
        // isDayThe 0 shows the deadline with the day suffix; any other value uses the month
        // suffix.
        if (productdescBean.busBorrowBean.isDayThe == 0) {
            tv_product_desc_yangzhizhouqi.setText(productdescBean.busBorrowBean.deadline + "天");
        } else {
            tv_product_desc_yangzhizhouqi.setText(productdescBean.busBorrowBean.deadline + "个月");
        }
        // Only modes 1, 2 and 3 have labels; any other value leaves the text the view already had.
        if (productdescBean.busBorrowBean.paymentMode == 1) {
            tv_product_desc_huankuanfangshi.setText("按月等额本息");
        } else if (productdescBean.busBorrowBean.paymentMode == 2) {
            tv_product_desc_huankuanfangshi.setText("按月先息后本");
        } else if (productdescBean.busBorrowBean.paymentMode == 3) {
            tv_product_desc_huankuanfangshi.setText("本金+利息");
        }
        tv_prodect_desc_animal_name.setText(productdescBean.busBorrowBean.varieties);
        tv_prodect_desc_num_total.setText("(剩余" + productdescBean.lastNum + "只" + "/总数" + productdescBean.sumNum + "只)");
        // The total starts at one unit's price, matching the default buy_num of 1.
        tv_prodect_desc_total_price.setText("总价：" + TwoPointUtils.saveTwo(Double.parseDouble(productdescBean.busBorrowBean.unitPrice)) + "元");

        // With nothing left, the total and quantity are both shown as 0.
        if (productdescBean.lastNum == 0) {
            tv_prodect_desc_total_price.setText("总价：0.00元");
            et_product_desc_but_num.setText("0");
        }
        // This runs after the setText("0") above. That setText fires afterTextChanged, which sets
        // totalPrice to "0". This line overrides it with one unit's price, matching buy_num's
        // default of 1. When the quantity field holds text, the total is then recomputed from it.
        totalPrice = productdescBean.busBorrowBean.unitPrice;
        // afterTextChanged ignores its argument and reads the quantity field itself, so passing
        // null is enough to recompute totalPrice and the label.
        if (!TextUtils.isEmpty(et_product_desc_but_num.getText().toString().trim())) {
            afterTextChanged(null);
        }

        // Both userMap and its balance are checked; when either is null the balance label keeps
        // its previous text.
        if (productdescBean.userMap != null) {
            if (productdescBean.userMap.balance != null) {
                tv_prodect_desc_zhanghuoyue.setText("账户余额：" + TwoPointUtils.saveTwo(productdescBean.userMap.balance.doubleValue()) + "元");
            }
        }

        // Status 1 starts the countdown and leaves the button grey with no click listener set
        // here.
        if (productdescBean.busBorrowBean.borrowStatus == 1) {
            mytime = productdescBean.busBorrowBean.countdown;
            // Removing any pending task first keeps each reload from adding a second copy, which
            // would lower mytime twice per second.
            UIUtils.getHandler().removeCallbacks(task);
            UIUtils.getHandler().postDelayed(task, 1000);
            tv_prodect_desc_buy_now.setBackgroundResource(R.drawable.rounded_fourcon_small_gray_buy);
        } else if (productdescBean.busBorrowBean.borrowStatus == 2 && productdescBean.busBorrowBean.restRaiseTime > 0) {
            tv_prodect_desc_buy_now.setOnClickListener(this);
            tv_prodect_desc_buy_now.setText("立即购买");
            tv_prodect_desc_buy_now.setBackgroundResource(R.drawable.rounded_fourcon_small_green);
        } else if (productdescBean.busBorrowBean.borrowStatus == 3) {
            tv_prodect_desc_buy_now.setText("已售罄");
            tv_prodect_desc_buy_now.setBackgroundResource(R.drawable.rounded_fourcon_small_gray_buy);
        } else if (productdescBean.busBorrowBean.borrowStatus == 4) {
            tv_prodect_desc_buy_now.setText("已售罄");
            tv_prodect_desc_buy_now.setBackgroundResource(R.drawable.rounded_fourcon_small_gray_buy);
        } else if (productdescBean.busBorrowBean.borrowStatus == 5) {
            tv_prodect_desc_buy_now.setText("已还款");
            tv_prodect_desc_buy_now.setBackgroundResource(R.drawable.rounded_fourcon_small_gray_buy);
        } else if (productdescBean.busBorrowBean.borrowStatus == 6 || productdescBean.busBorrowBean.restRaiseTime < 0) {
            tv_prodect_desc_buy_now.setText("已售罄");
            tv_prodect_desc_buy_now.setBackgroundResource(R.drawable.rounded_fourcon_small_gray_buy);
        }

        // The adapter is set inside the second null check, after both fragments are in
        // fragmentList, so positions 0 and 1 exist when the pager first asks for them.
        if (isCreate) {
            isCreate = false;
            if (myWebViewFragment == null) {
                myWebViewFragment = new MyWebViewFragment();
                Bundle bundle = new Bundle();
                // The description comes from the first load only; later reloads skip this block
                // and the page keeps that text.
                bundle.putString("webDesc", productdescBean.busBorrowBean.detail);
                myWebViewFragment.setArguments(bundle);
                fragmentList.add(myWebViewFragment);

            }
            if (goumaijiluFragment == null) {
                goumaijiluFragment = new GoumaijiluFragment();
                Bundle gbundle = new Bundle();
                gbundle.putString("borrowId", borrowId);
                goumaijiluFragment.setArguments(gbundle);
                fragmentList.add(goumaijiluFragment);
                vp_product_desc.setAdapter(new HomeAdapter(getSupportFragmentManager()));
            }
        }


    }

    /**
     * Lowers mytime before checking it. For example, with countdown 3 the button shows the
     * formatted 2, 1 and 0 on three ticks, and the fourth tick, at -1, reloads the detail instead
     * of reposting.
     */
    private Runnable task = new Runnable() {

        @Override
        public void run() {
            mytime = mytime - 1;
            String text = DaojishiUtils.daoJiShi(mytime);
            if (mytime >= 0) {
                UIUtils.getHandler().postDelayed(this, 1000);
                tv_prodect_desc_buy_now.setText("" + text);
            } else {
                //重新发送网络请求
                accessNet();
            }

        }
    };


    /**
     * Dropping the pending task stops the countdown from touching views or starting a reload after
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        UIUtils.getHandler().removeCallbacks(task);
        super.onDestroy();
    }

    /**
     * Attaches the listeners and default selections; the buy button's listener is attached
     * separately, in HandleData.
     */
    @Override
    protected void initEvent() {

        tv_prodect_desc_no_login.setOnClickListener(this);

        tv_product_desc_user_xieyi.setOnClickListener(this);
        ll_product_dest_diyongquan_parent.setOnClickListener(this);
        // With this watcher in place, every setText on the quantity field goes through
        // afterTextChanged, including those made by the two buttons and by HandleData.
        et_product_desc_but_num.addTextChangedListener(this);
        // Checked before the change listener below is set, so this initial check neither moves the
        // pager nor posts the event.
        rg_product_desc.check(R.id.rb_product_desc_jieshao);


        // Only the bank card option gets a click handler, which runs bindBank; choosing the
        // balance option runs no code here.
        rb_prodect_desc_pay_yinhangka.setOnClickListener(this);

        rg_product_desc.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_product_desc_jieshao:
                        vp_product_desc.setCurrentItem(0, false);
                        break;

                    case R.id.rb_product_desc_jilu:
                        if (isFirst) {
                            isFirst = !isFirst;
                            EventBus.getDefault().post(new EventBusLoad(true));

                        }
                        vp_product_desc.setCurrentItem(1, false);
                        break;
                }
            }
        });
        // An empty field is first set to 1 and then parsed. The count only drops while above 1, so
        // "3" becomes "2", but "1" stays "1". Text that is not an int makes parseInt throw.
        tv_product_desc_but_button_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productdescBean == null) {
                    setWindowText(getString(R.string.wrong_net));
                } else {
                    if (TextUtils.isEmpty(et_product_desc_but_num.getText().toString().trim())) {
                        et_product_desc_but_num.setText("1");
                    }
                    buy_num = Integer.parseInt(et_product_desc_but_num.getText().toString().trim());
                    if (buy_num > 1) {
                        buy_num--;
                        et_product_desc_but_num.setText(buy_num + "");
                    }

                }


            }
        });


        // An empty field is first set to 0, so one press gives 1 when any stock is left. The count
        // never passes lastNum: with lastNum 5, "5" stays "5".
        tv_product_desc_but_button_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productdescBean == null) {
                    setWindowText(getString(R.string.wrong_net));
                } else {
                    if (TextUtils.isEmpty(et_product_desc_but_num.getText().toString().trim())) {
                        et_product_desc_but_num.setText("0");
                    }
                    buy_num = Integer.parseInt(et_product_desc_but_num.getText().toString().trim());
                    if (buy_num < productdescBean.lastNum) {
                        buy_num++;
                        et_product_desc_but_num.setText(buy_num + "");
                    }
                }
            }
        });


        // Paying from the balance is the default choice.
        rb_prodect_desc_pay_yue.setChecked(true);


    }

    @Override
    protected void initData() {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Called for every change to the quantity field and directly from HandleData. It sets buy_num,
     * and once the detail has loaded it recomputes totalPrice and the total label. For example,
     * "2" at "50.00" gives totalPrice "100.00" when no red amount is set.
     */
    @Override
    public void afterTextChanged(Editable editable) {

        // An empty field counts as 0, so the computed total is 0 times the unit price.
        if (TextUtils.isEmpty(et_product_desc_but_num.getText().toString().trim())) {
            buy_num = 0;
        } else {
            // parseInt throws NumberFormatException for text that is not an int, including digit
            // strings beyond the int range such as "99999999999".
            buy_num = Integer.parseInt(et_product_desc_but_num.getText().toString().trim());
        }

        // the unit price is not known until the product detail has loaded
        if (productdescBean == null) {
            return;
        }
        // BigDecimal built from strings keeps the product exact, with no binary rounding of the
        // unit price.
        BigDecimal num = new BigDecimal("" + buy_num);
        BigDecimal one_price = new BigDecimal(productdescBean.busBorrowBean.unitPrice);
        totalPrice = num.multiply(one_price) + "";
        // With a red amount set, totalPrice is the gross minus that amount; the label always shows
        // the rounded value.
        if (!TextUtils.isEmpty(myredHaveAmount)) {
            totalPrice = num.multiply(one_price).subtract(new BigDecimal(myredHaveAmount)).toString();
            tv_prodect_desc_total_price.setText("总价：" + TwoPointUtils.saveTwo(Double.parseDouble(totalPrice)) + "元");
            // Both the label and totalPrice are clamped to zero. For example, 1 × "50.00" − 80
            // gives "-30.00", so totalPrice becomes "0" and the label shows "0.0元".
            if (num.multiply(one_price).subtract(new BigDecimal(myredHaveAmount)).doubleValue() < 0) {
                totalPrice = "0";
                tv_prodect_desc_total_price.setText("总价：" + "0.0元");
            }
        } else {
            tv_prodect_desc_total_price.setText("总价：" + TwoPointUtils.saveTwo(Double.parseDouble(totalPrice)) + "元");
        }


    }


    /**
     * Submits the order paid from the account balance, with totalPrice as the amount, buy_num as
     * the count and redId only when a red id is chosen. A "0000" reply shows a dialog whose button
     * closes this screen; any other code shows the server's message.
     */
    private void buyByMyaccount() {

        showDialog();
        String url = "https://www.farm-app.example/api/app/rxasset/submitOrders";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("userId", SPUtils.getString(this, "user_id"));
        map.put("borrowId", borrowId);
        // By this point buyNow has normalised totalPrice through Double.parseDouble.
        map.put("amount", totalPrice);
        map.put("num", buy_num + "");
        map.put("borrowWay", "" + productdescBean.busBorrowBean.borrowWay);
        if (!TextUtils.isEmpty(my_redid)) {
            map.put("redId", my_redid);
        }
        MyDebug.show("数据", "borrowId" + borrowId + "amount" + totalPrice + "num" + buy_num + "borrowWay" + productdescBean.busBorrowBean.borrowWay + "redId" + my_redid);

        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("0000".equals(baseBean.responseCode)) {
                    final MaterialDialog buyDdialog = new MaterialDialog(ProductDesc2Activity.this);
                    // With outside taps disabled, the only way out of the dialog is its button,
                    // which also finishes the activity.
                    buyDdialog.setCanceledOnTouchOutside(false);

                    buyDdialog.btnNum(1).btnText("确定").setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    buyDdialog.dismiss();
                                    ProductDesc2Activity.this.finish();
                                }
                            });
                    buyDdialog.content("购买成功！" + "").show();

                } else {
                    setWindowText(baseBean.message);

                }


            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                setWindowText(getString(R.string.wrong_net));

            }
        });
    }


    /**
     * Asks the server to create a card payment for totalPrice with the stored cardId as bankId and
     * a fixed channel of "3". On "0000" the reply's message is the order JSON that handleBuyBand
     * passes to the payment plugin; otherwise the message is shown.
     */
    private void buyBandCard() {
        showDialog();
        String url = "https://www.farm-app.example/api/app/rxasset/rechargeAndInvestToYilian";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("userId", SPUtils.getString(this, "user_id"));
        map.put("borrowId", borrowId);
        map.put("amount", totalPrice);
        map.put("bankId", productdescBean.cardId + "");
        map.put("channel", "3");
        if (!TextUtils.isEmpty(my_redid)) {
            map.put("redId", my_redid);
        }
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("0000".equals(baseBean.responseCode)) {

                    handleBuyBand(baseBean.message);

                } else {
                    setWindowText(baseBean.message);

                }

                MyDebug.show("数据", baseBean.message);
                MyDebug.show("数据", response);
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                setWindowText(getString(R.string.wrong_net));

            }
        });
    }


    /**
     * Turns the order JSON into the plugin request, starts the payment and handles its callback.
     * If the order JSON cannot be parsed, the exception is only printed: no payment starts and no
     * message appears.
     */
    private void handleBuyBand(String result) {


        try {
            JSONObject json = new JSONObject(result);
            // These three keys are removed, and only the remaining fields are sent to the plugin
            // as upPay.Req.
            json.remove("RedirectUrl");
            json.remove("TradeId");
            json.remove("VerifyTime");
            String upPayReqString = json.toString();
            MyDebug.show(upPayReqString, "购买");
            Map<String, Object> params = new HashMap<String, Object>();

            params.put("Environment", "01");
     /* 易联支付订单信息*/
            params.put("upPay.Req", upPayReqString);
     /*商户包名*/
            params.put("thePackageName", "com.welvavan.lenongzhijia");
            // The callback reports failure through errCode and, otherwise, a JSON result whose
            // respCode chooses the dialog.
            BrinetecPluginPayIn.doPay(ProductDesc2Activity.this, params, new BrinetecPluginPayCallBack() {
                @SuppressLint("ShowToast")
                @Override
                public void callBack(String result, String errCode, String errMsg) {
                    // A non-null errCode shows a toast and a message and does not reload the
                    // detail.
                    if (errCode != null) {
                        Toast.makeText(getApplicationContext(),
                                String.format("发生异常，错误码：%s，错误描述：%s", errCode, errMsg),
                                Toast.LENGTH_LONG).show();

                        setWindowText(errMsg + "");
                    } else {

                        /*在此处根据返回码做处理*/

                        try {
                            // A result that is not JSON, or that lacks respCode or respDesc,
                            // throws JSONException here. That is only printed, and handling falls
                            // through to the Gson parse below.
                            JSONObject obj = new JSONObject(result);
                            String code = obj.getString("respCode");
                            String msg = obj.getString("respDesc");
                            // The W101 code shows its description as a toast and returns before
                            // any dialog or reload.
                            if ("W101".equals(code)) {
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        try {
                            final MaterialDialog buyDdialog = new MaterialDialog(ProductDesc2Activity.this);
                            buyDdialog.setCanceledOnTouchOutside(false);
                            // If Gson fails here, the catch below still reloads the detail.
                            yiliaNchongzhiBean = new Gson().fromJson(result, YILIANchongzhiBean.class);
                            // A null respDesc gives the fixed unknown-error dialog whatever the
                            // code. Otherwise "0000" closes the screen on confirm, "00A4" shows a
                            // still-paying message, and any other code shows respDesc.
                            if (yiliaNchongzhiBean.respDesc != null) {
                                if ("0000".equals(yiliaNchongzhiBean.respCode)) {
                                    buyDdialog.btnNum(1).btnText("确定").setOnBtnClickL(
                                            new OnBtnClickL() {
                                                @Override
                                                public void onBtnClick() {
                                                    buyDdialog.dismiss();
                                                    ProductDesc2Activity.this.finish();
                                                }
                                            });
                                    buyDdialog.content(yiliaNchongzhiBean.respDesc).show();


                                } else if ("00A4".equals(yiliaNchongzhiBean.respCode)) {
                                    buyDdialog.btnNum(1).btnText("确定").setOnBtnClickL(
                                            new OnBtnClickL() {
                                                @Override
                                                public void onBtnClick() {
                                                    buyDdialog.dismiss();
                                                }
                                            });
                                    buyDdialog.content("正在支付中.....").show();

                                } else {
                                    buyDdialog.btnNum(1).btnText("确定").setOnBtnClickL(
                                            new OnBtnClickL() {
                                                @Override
                                                public void onBtnClick() {
                                                    buyDdialog.dismiss();
                                                }
                                            });
                                    buyDdialog.content(yiliaNchongzhiBean.respDesc).show();
                                }
                            } else {
                                buyDdialog.btnNum(1).btnText("确定").setOnBtnClickL(
                                        new OnBtnClickL() {
                                            @Override
                                            public void onBtnClick() {
                                                buyDdialog.dismiss();
                                            }
                                        });
                                buyDdialog.content("未知异常").show();

                            }
                            // Reloads after every dialog choice so balance and stock labels
                            // reflect the server after the payment attempt.
                            accessNet();
                        } catch (Exception e) {
                            e.printStackTrace();
                            accessNet();
                        }
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks the quantity and red id range, then submits with every checked payment option.
     * Nothing is sent unless the product is in status 2 with restRaiseTime above 0.
     */
    private void buyNow() {
        if (productdescBean == null) {
            setWindowText(getString(R.string.wrong_net));
        } else {
            if (TextUtils.isEmpty(et_product_desc_but_num.getText().toString().trim())) {
                setWindowText("请输入购买产品的数量");
                return;
            }
            buy_num = Integer.parseInt(et_product_desc_but_num.getText().toString().trim());
            // Order of checks: an empty field, then a count of 0 or less, then a count above
            // lastNum each stop with their own message.
            if (buy_num <= 0) {
                setWindowText("购买数量必须大于0");

            } else if (buy_num > productdescBean.lastNum) {
                setWindowText("购买数量不能大于可购数量");
            } else if ((productdescBean.busBorrowBean.borrowStatus == 2 && productdescBean.busBorrowBean.restRaiseTime > 0)) {
                if (!TextUtils.isEmpty(my_redid)) {
                    // The range is checked against the gross amount, before the red amount is
                    // subtracted. For example, with my_min 100, 2 × "40.00" = 80 is rejected.
                    BigDecimal num = new BigDecimal("" + buy_num);
                    BigDecimal one_price = new BigDecimal(productdescBean.busBorrowBean.unitPrice);
                    if (Double.parseDouble(num.multiply(one_price).toString()) < my_min) {
                        setWindowText("购买金额不符合抵用券使用范围");
                        return;
                    }
                    // A my_max of 0 means no upper bound, so only my_min applies.
                    if (my_max != 0) {
                        if (Double.parseDouble(num.multiply(one_price).toString()) > my_max) {
                            setWindowText("购买金额不符合抵用券使用范围");
                            return;
                        }
                    }

                }

                // The amount is sent with its cents. For example, 3 × "33.30" = "99.90" is sent
                // as "99.9".
                totalPrice = "" + Double.parseDouble(totalPrice);
                // Each checked option starts its own request; if neither is checked, nothing is
                // sent.
                if (rb_prodect_desc_pay_yue.isChecked()) {
                    buyByMyaccount();
                }

                if (rb_prodect_desc_pay_yinhangka.isChecked()) {
                    buyBandCard();
                }

            }

        }
    }

    /**
     * Handles two results: request 1 with result 2 returns a red id and recomputes the total, and
     * request 3 with result 4 reloads the detail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            // The red id, amount and range are stored before any early return, so they take effect
            // even while the quantity field is empty.
            String redid = data.getStringExtra("redid");
            my_redid = redid;
            myredHaveAmount = data.getStringExtra("redHaveAmount");
            my_max = data.getDoubleExtra("explainRedMaxScope", 0);
            my_min = data.getDoubleExtra("explainRedMinScope", 0);
            // An empty amount clears the deduction: the row shows the choose prompt and the total
            // is the plain gross.
            if (TextUtils.isEmpty(myredHaveAmount)) {
                tv_product_desc_diyongquan_money.setText("请选择抵用券");
                if (TextUtils.isEmpty(et_product_desc_but_num.getText().toString().trim())) {
                    return;
                }

                // Reads productdescBean without a null check, so this relies on the detail having
                // loaded before the red id screen returns.
                buy_num = Integer.parseInt(et_product_desc_but_num.getText().toString().trim());
                BigDecimal num = new BigDecimal("" + buy_num);
                BigDecimal one_price = new BigDecimal(productdescBean.busBorrowBean.unitPrice);
                totalPrice = num.multiply(one_price).toString();
                tv_prodect_desc_total_price.setText("总价：" + TwoPointUtils.saveTwo(Double.parseDouble(totalPrice)) + "元");
            } else {
                tv_product_desc_diyongquan_money.setText("￥" + TwoPointUtils.saveTwo(Double.parseDouble(myredHaveAmount)));
                if (TextUtils.isEmpty(et_product_desc_but_num.getText().toString().trim())) {
                    return;
                }

                buy_num = Integer.parseInt(et_product_desc_but_num.getText().toString().trim());
                BigDecimal num = new BigDecimal("" + buy_num);
                BigDecimal one_price = new BigDecimal(productdescBean.busBorrowBean.unitPrice);
                totalPrice = num.multiply(one_price).subtract(new BigDecimal(myredHaveAmount)).toString();

                tv_prodect_desc_total_price.setText("总价：" + TwoPointUtils.saveTwo(Double.parseDouble(totalPrice)) + "元");
                // Same clamp as afterTextChanged. For example, 2 × "30.00" − 80 = -20, so
                // totalPrice becomes "0".
                double difference = num.multiply(one_price).subtract(new BigDecimal(myredHaveAmount)).doubleValue();
                if (difference < 0) {
                    totalPrice = "0";
                    tv_prodect_desc_total_price.setText("总价：" + "0.0元");
                }
            }

            // The voucher id was already stored above, before the early returns, together with
            // the amount and range.
            my_redid = redid;

        }

        // Returning from ShimingActivity with result 4 reloads the detail, which can then include
        // a cardId.
        if (requestCode == 3 && resultCode == 4) {
            accessNet();

        }

    }

    /**
     * Sends the user to ShimingActivity when no cardId is stored and resets the choice to balance;
     * with a cardId, the bank option stays checked.
     */
    private void bindBank() {
        if (productdescBean == null) {
            return;
        }
        if (TextUtils.isEmpty(productdescBean.cardId)) {
            //没有绑定银行卡
            Intent bangka = new Intent(this, ShimingActivity.class);
            // Appending "" turns a null idNo or realName into the text "null" in the extra.
            bangka.putExtra("idCard", productdescBean.userMap.idNo + "");
            bangka.putExtra("realName", productdescBean.userMap.realName + "");
            startActivityForResult(bangka, 3);
            rb_prodect_desc_pay_yue.setChecked(true);
            rb_prodect_desc_pay_yinhangka.setChecked(false);
        }

    }


    /**
     * Dispatches clicks for the bank card option, buy button, red id row, login link and agreement
     * link.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rb_prodect_desc_pay_yinhangka:
                bindBank();
                break;
            case R.id.tv_prodect_desc_buy_now:
                // totalPrice is first set in HandleData, which is also the only place the buy
                // listener is attached, so the detail has loaded whenever this check passes.
                if (!TextUtils.isEmpty(totalPrice)) {
                    // A missing cardId sends the user to ShimingActivity even when paying by
                    // balance, so buyNow runs only once a card is stored.
                    if (TextUtils.isEmpty(productdescBean.cardId)) {
                        Intent bangka = new Intent(this, ShimingActivity.class);
                        bangka.putExtra("idCard", productdescBean.userMap.idNo + "");
                        bangka.putExtra("realName", productdescBean.userMap.realName + "");
                        startActivityForResult(bangka, 3);
                        rb_prodect_desc_pay_yue.setChecked(true);
                        rb_prodect_desc_pay_yinhangka.setChecked(false);
                        return;
                    }
                    buyNow();
                }
                break;
            case R.id.ll_product_dest_diyongquan_parent:
                Intent diyongquan = new Intent(this, DiyongquanActivity.class);
                diyongquan.putExtra("product", true);
                // Request code 1 matches the red id branch of onActivityResult, which expects
                // result code 2.
                startActivityForResult(diyongquan, 1);
                break;
            case R.id.tv_prodect_desc_no_login:
                Intent login = new Intent(this, LoginActivity.class);
                startActivity(login);
                break;
            case R.id.tv_product_desc_user_xieyi:
                Intent xieyi = new Intent(this, LoadWebActivity.class);
                xieyi.putExtra("title", "用户购买协议");
                xieyi.putExtra("link", "https://www.farm-app.example/api/h5/page/contract/contract_template.jsp");
                startActivity(xieyi);
                // The reload starts right after the agreement page opens, not when the user comes
                // back from it.
                accessNet();
                break;
        }
    }

    /**
     * Serves the pager from fragmentList by position; its fixed count of 2 matches the two
     * fragments added in HandleData before the adapter is set.
     */
    class HomeAdapter extends FragmentPagerAdapter {

        public HomeAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }


        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

}
