/*
 * Shows one product by its borrowId and lets the user pick a quantity and an optional voucher. The
 * purchase is paid either from the account balance or through a bank-card payment plugin. initView
 * binds views and calls accessNet, whose response HandleData parses into productdescBean; the
 * price, quantity and buy checks read that bean, so those handlers first test it for null. The
 * quantity field's TextWatcher, the plus and minus buttons and the voucher result all recompute
 * the shared totalPrice string that both purchase requests send as the amount. A one-second
 * countdown runnable and the payment callback call accessNet again to refresh the page, and a
 * second tab pages investment records into a RecyclerView whose last row is a load-more footer.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.ProductdescBean;
import com.welvavan.lenongzhijia.bean.TouziBean;
import com.welvavan.lenongzhijia.bean.YILIANchongzhiBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.utils.DaojishiUtils;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.welvavan.lenongzhijia.weight.DividerDecoration;
import com.google.gson.Gson;
import com.brinetec.android.plugin.BrinetecPluginPayCallBack;
import com.brinetec.android.plugin.BrinetecPluginPayIn;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDescActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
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
    TextView tv_prodect_desc_num_total;//数量总数
    @BindView(R.id.tv_product_desc_but_button_left)
    TextView tv_product_desc_but_button_left;
    @BindView(R.id.tv_product_desc_but_button_right)
    TextView tv_product_desc_but_button_right;
    @BindView(R.id.et_product_desc_but_num)
    TextView et_product_desc_but_num;
    @BindView(R.id.tv_prodect_desc_total_price)
    TextView tv_prodect_desc_total_price;//总价格
    @BindView(R.id.rb_prodect_desc_pay_yue)
    RadioButton rb_prodect_desc_pay_yue;
    @BindView(R.id.rb_prodect_desc_pay_yinhangka)
    RadioButton rb_prodect_desc_pay_yinhangka;
    @BindView(R.id.rg_product_desc_checkbox)//选择购买方式
            RadioGroup rg_product_desc_checkbox;
    @BindView(R.id.tv_prodect_desc_zhanghuoyue)
    TextView tv_prodect_desc_zhanghuoyue;
    @BindView(R.id.tv_prodect_desc_buy_now)
    TextView tv_prodect_desc_buy_now;
    @BindView(R.id.et_product_desc_webview)
    WebView et_product_desc_webview;
    @BindView(R.id.ll_product_desc_web_parent)
    LinearLayout ll_product_desc_web_parent;
    @BindView(R.id.ll_product_desc_login_tag)
    LinearLayout ll_product_desc_login_tag;//登录login_tag显示
    @BindView(R.id.lmrv_product_desc_list)
    RecyclerView lmrv_product_desc_list;
    /**
     * True until the records tab is first selected; that first selection loads page one, and later
     * pages come only from footer taps.
     */
    private boolean isFirst = true;
    private String borrowId;
    /**
     * Investment records gathered across pages; the adapter shows them in order, with one footer
     * row after the last.
     */
    private List<TouziBean.JiluBean> data = new ArrayList<>();
    /**
     * Starts at 1, but each reader parses the quantity field again before use, so the field's text
     * decides what is bought.
     */
    private int buy_num = 1;//购买的数量
    private DescAdapter descAdapter;
    /**
     * The footer text for each state is set in DescAdapter.onBindViewHolder; at -1 no branch
     * matches, and the footer keeps its layout text.
     */
    private int myState = -1;//投资记录加载更多的状态 1 正常 2 没有更多 3网络错误
    /**
     * Next page to request; handleJilu increments it after each successful page, so it is one past
     * the last page already loaded.
     */
    private int curPage = 1;
    private int pageSize = 10;
    private ProductdescBean productdescBean;
    /**
     * Page count from the latest records response; while curPage is at most this value, the footer
     * may request another page.
     */
    private int totalPage = 1;
    /**
     * Amount sent with either purchase request, kept as a decimal string. It is set to the unit
     * price on load, then recomputed as quantity times price minus any voucher, floored at "0".
     */
    private String totalPrice;
    @BindView(R.id.nest_scllow)
    NestedScrollView nest_scllow;
    /**
     * Seconds left, counted down by task; it is copied from the product's countdown when the
     * product's status is 1.
     */
    private long mytime;//倒计时
    /**
     * Voucher value as a decimal string; empty or null means no voucher is applied to totalPrice.
     */
    private String myredHaveAmount;
    /**
     * Voucher id sent as redId; a non-empty value also makes buyNow check the voucher's amount
     * range.
     */
    private String my_redid;
    @BindView(R.id.ll_product_dest_diyongquan_parent)
    LinearLayout ll_product_dest_diyongquan_parent;//抵用券布局
    @BindView(R.id.tv_product_desc_diyongquan_money)
    TextView tv_product_desc_diyongquan_money;//抵用券金额
    @BindView(R.id.iv_product_desc_img)
    ImageView iv_product_desc_img;//产品图片
    /**
     * Voucher amount range, read in onActivityResult with 0 as the default; buyNow treats an upper
     * bound of 0 as no upper limit.
     */
    private Double my_max;
    private Double my_min;
    /**
     * Countdown tick: it decrements mytime, shows the text DaojishiUtils makes from it on the buy
     * button, and reposts itself one second later while mytime is still 0 or more. Once mytime
     * goes negative it stops reposting and reloads the product, so the button follows the new
     * status. Example: a countdown of 2 gives ticks showing 1 and 0, and the third tick, about
     * three seconds in, calls accessNet.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            mytime--;
            String text = DaojishiUtils.daoJiShi(mytime);
            if (mytime >= 0) {
                UIUtils.getHandler().postDelayed(this, 1000);
                tv_prodect_desc_buy_now.setText("" + text);
            } else {
                accessNet();
            }
        }
    };

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_product_desc);
        // Product key for every request on this screen; the detail, records and both purchase
        // calls send it as borrowId.
        borrowId = getIntent().getStringExtra("borrowId");
        base_title.setText("产品购买");
        // Binding comes before accessNet because HandleData writes into these fields when the
        // response arrives.
        ButterKnife.bind(this);
        accessNet();
    }

    /**
     * Loads the product detail and hands it to HandleData. It runs on start, when the countdown
     * ends, after a payment callback and when the card screen returns. A response code other than
     * "0000" shows the server message and leaves the previous bean and views as they were.
     */
    private void accessNet() {
        showDialog();
        String url = "https://www.farm-invest.example/api/app/rxasset/getProductDetail";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("borrowId", "" + borrowId);
        // userId is added only when one is stored, so the request still goes out for a user who
        // has none saved.
        if (!TextUtils.isEmpty(SPUtils.getString(ProductDescActivity.this, "user_id"))) {
            map.put("userId", SPUtils.getString(ProductDescActivity.this, "user_id"));//用户id
        }
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                // message holds the product JSON as a string, which HandleData parses a second
                // time.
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
                setWindowText(getString(R.string.wrong_net));
            }
        });
    }

    /**
     * 处理后台返回的数据
     *
     * @param mess
     */
    private void HandleData(String mess) {
        // Replaces the bean on every load, so a refresh after payment or countdown rereads the
        // remaining count, status and balance.
        productdescBean = new Gson().fromJson(mess, ProductdescBean.class);
        // The login-only block is shown here and never hidden again by this class.
        if (SPUtils.getBoolean(ProductDescActivity.this, "islogin")) {
            ll_product_desc_login_tag.setVisibility(View.VISIBLE);
        }
        // A count above zero shows the voucher row, whose click opens the voucher picker.
        if (productdescBean.count > 0) {
            ll_product_dest_diyongquan_parent.setVisibility(View.VISIBLE);
        }
        tv_product_desc_title.setText(productdescBean.busBorrowBean.borrowTitle);//标题
        tv_product_desc_shouyulv.setText("" + TwoPointUtils.saveTwo(productdescBean.busBorrowBean.annualRate.doubleValue()) + "%");//收益率
        tv_product_desc_danjia.setText("" + productdescBean.busBorrowBean.unitPrice + "/只");//单价
        // isDayThe 0 labels the period in days; any other value labels it in months.
        if (productdescBean.busBorrowBean.isDayThe.intValue() == 0) {
            tv_product_desc_yangzhizhouqi.setText("" + productdescBean.busBorrowBean.deadline+"天");//养殖周期
        } else {
            tv_product_desc_yangzhizhouqi.setText("" + productdescBean.busBorrowBean.deadline+"个月");//养殖周期
        }
        // Payment modes 1 to 3 map to fixed labels; any other value leaves the previous text.
        if (productdescBean.busBorrowBean.paymentMode.intValue() == 1) {
            tv_product_desc_huankuanfangshi.setText("按月等额本息");//还款方式
        } else if (productdescBean.busBorrowBean.paymentMode.intValue() == 2) {
            tv_product_desc_huankuanfangshi.setText("按月先息后本");//还款方式
        } else if (productdescBean.busBorrowBean.paymentMode.intValue() == 3) {
            tv_product_desc_huankuanfangshi.setText("本金+利息");//还款方式
        }
        tv_prodect_desc_animal_name.setText(productdescBean.busBorrowBean.varieties);//动物名称
        // lastNum shown here also caps the plus button and the quantity check in buyNow.
        tv_prodect_desc_num_total.setText("("+"剩余" + productdescBean.lastNum + "只/总数" + productdescBean.sumNum+"只)");//剩余与总数
        // The total starts as one unit price; if the quantity field already has text, the call
        // below replaces it with the computed total.
        tv_prodect_desc_total_price.setText("总价：" + productdescBean.busBorrowBean.unitPrice);//总价格
        totalPrice = productdescBean.busBorrowBean.unitPrice;//总价格
        // afterTextChanged ignores its argument and reads the field itself, so passing null is
        // fine. This prices the current quantity against the freshly loaded unit price and any
        // voucher.
        if (!TextUtils.isEmpty(et_product_desc_but_num.getText().toString().trim())) {
            afterTextChanged(null);
        }
        if (productdescBean.userMap != null) {
            tv_prodect_desc_zhanghuoyue.setText("账户余额：" + TwoPointUtils.saveTwo(productdescBean.userMap.balance.doubleValue()));//账户余额
        }
        // Status picks the buy button's text and colour: 1 runs the countdown, 2 with time left
        // offers purchase, 3, 4 and 6 or negative remaining time show sold out, and 5 shows
        // repaid. Status 2 with restRaiseTime exactly 0 matches no branch and keeps the previous
        // look.
        if (productdescBean.busBorrowBean.borrowStatus.intValue() == 1) {
            mytime = productdescBean.busBorrowBean.countdown;
            // Any tick already queued is removed first, so repeated loads never run two countdowns
            // at once.
            UIUtils.getHandler().removeCallbacks(task);
            UIUtils.getHandler().postDelayed(task, 1000);//倒计时开启
            tv_prodect_desc_buy_now.setBackgroundResource(R.drawable.rounded_fourcon_small_green);//立即购买的颜色变绿色
        } else if (productdescBean.busBorrowBean.borrowStatus.intValue() == 2 && productdescBean.busBorrowBean.restRaiseTime > 0) {
            tv_prodect_desc_buy_now.setText("立即购买");
            tv_prodect_desc_buy_now.setBackgroundResource(R.drawable.rounded_fourcon_small_green);//立即购买的颜色变绿色
        } else if (productdescBean.busBorrowBean.borrowStatus.intValue() == 3) {
            tv_prodect_desc_buy_now.setText("已售罄");
            tv_prodect_desc_buy_now.setBackgroundResource(R.drawable.rounded_fourcon_small_gray_buy);//立即购买的颜色变灰色
        } else if (productdescBean.busBorrowBean.borrowStatus.intValue() == 4) {
            tv_prodect_desc_buy_now.setText("已售罄");
            tv_prodect_desc_buy_now.setBackgroundResource(R.drawable.rounded_fourcon_small_gray_buy);//立即购买的颜色变灰色
        } else if (productdescBean.busBorrowBean.borrowStatus.intValue() == 5) {
            tv_prodect_desc_buy_now.setText("已还款");
            tv_prodect_desc_buy_now.setBackgroundResource(R.drawable.rounded_fourcon_small_gray_buy);//立即购买的颜色变灰色
        } else if (productdescBean.busBorrowBean.borrowStatus.intValue() == 6 || productdescBean.busBorrowBean.restRaiseTime < 0) {
            tv_prodect_desc_buy_now.setText("已售罄");
            tv_prodect_desc_buy_now.setBackgroundResource(R.drawable.rounded_fourcon_small_gray_buy);//立即购买的颜色变灰色
        }
        // Renders the product's HTML detail from the response with no base URL.
        et_product_desc_webview.loadDataWithBaseURL(null, productdescBean.busBorrowBean.detail, "text/html", "utf-8", null);
        et_product_desc_webview.getSettings().setJavaScriptEnabled(true);
        et_product_desc_webview.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void initEvent() {
        // The voucher row, buy button and card option all go to onClick below; edits to the
        // quantity field go to afterTextChanged.
        ll_product_dest_diyongquan_parent.setOnClickListener(this);//选择抵用券监听
        tv_prodect_desc_buy_now.setOnClickListener(this);
        et_product_desc_but_num.addTextChangedListener(this);
        // The tab is checked before its listener is attached, so this first selection does not run
        // the tab switch; the first records fetch waits for the user.
        rg_product_desc.check(R.id.rb_product_desc_jieshao);
        rb_prodect_desc_pay_yinhangka.setOnClickListener(this);
        rg_product_desc.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_product_desc_jieshao:
                        ll_product_desc_web_parent.setVisibility(View.VISIBLE);
                        lmrv_product_desc_list.setVisibility(View.GONE);
                        break;
                    case R.id.rb_product_desc_jilu:
                        ll_product_desc_web_parent.setVisibility(View.GONE);
                        lmrv_product_desc_list.setVisibility(View.VISIBLE);
                        // Only the first switch to records fetches page one; returning to the tab
                        // keeps the list already loaded.
                        if (isFirst) {
                            accessTozijilu();
                            isFirst = false;
                        }
                        break;
                }
            }
        });
//左侧按钮
        tv_product_desc_but_button_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the product loads there is no remaining count to check, so only the
                // network error text is shown. An empty field is treated as 1, and the value never
                // drops below 1. Each setText fires afterTextChanged, which recomputes the total.
                if (productdescBean == null) {
                    setWindowText(getString(R.string.wrong_net));
                } else {
                    if (TextUtils.isEmpty(et_product_desc_but_num.getText().toString().trim())) {
                        et_product_desc_but_num.setText("1");
                    }
                    buy_num = Integer.parseInt(et_product_desc_but_num.getText().toString().trim());
                    if (buy_num > 1) {
                        buy_num--;
                        et_product_desc_but_num.setText("" + buy_num);
                    }
                }
            }
        });
//右侧按钮
        tv_product_desc_but_button_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productdescBean == null) {
                    setWindowText(getString(R.string.wrong_net));
                } else {
                    // Here an empty field counts as 0, so one tap makes it 1. Increments stop at
                    // lastNum: with lastNum 5, a field at 5 stays at 5.
                    if (TextUtils.isEmpty(et_product_desc_but_num.getText().toString().trim())) {
                        et_product_desc_but_num.setText("0");
                    }
                    buy_num = Integer.parseInt(et_product_desc_but_num.getText().toString().trim());
                    if (buy_num < productdescBean.lastNum) {
                        buy_num++;
                        et_product_desc_but_num.setText("" + buy_num);
                    }
                }
            }
        });
        // Balance payment is the default; choosing card payment without a bound card switches back
        // to it in onClick.
        rb_prodect_desc_pay_yue.setChecked(true);
    }

    /**
     * 投资记录
     */
    private void accessTozijilu() {
        // Fetches page curPage of records, pageSize rows long, into handleJilu. It runs on the
        // first records tab selection and on footer taps.
        showDialog();
        String url = "https://www.farm-invest.example/api/app/rxasset/getInvestRecord";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("borrowId", borrowId);
        map.put("curPage", "" + curPage);
        map.put("pageSize", "" + pageSize);

        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("0000".equals(baseBean.responseCode)) {
                    handleJilu(baseBean.message);
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                // A network failure shows the error text in the footer; curPage is unchanged, so
                // the next footer tap retries the same page.
                myState = 3;
                descAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Appends one page of records and updates paging. With pageCount 2, the first page moves
     * curPage from 1 to 2 and the footer stays open; the second moves it to 3, which exceeds 2 and
     * sets the no-more state. A null list also sets that state.
     */
    private void handleJilu(String mess) {
        TouziBean touziBean = new Gson().fromJson(mess, TouziBean.class);
        totalPage = touziBean.pageUtil.pageCount;
        curPage++;
        if (touziBean.list != null) {
            data.addAll(touziBean.list);
        } else {
            myState = 2;
        }
        if (curPage > totalPage) {
            myState = 2;
        }
        // notifyDataSetChanged rebinds the footer too, so its text follows myState.
        descAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lmrv_product_desc_list.setLayoutManager(linearLayoutManager);
        lmrv_product_desc_list.setNestedScrollingEnabled(false);
        DividerDecoration decoration = new DividerDecoration(16);
        lmrv_product_desc_list.addItemDecoration(decoration);
        lmrv_product_desc_list.setHasFixedSize(true);
        // The records failure path and handleJilu both notify this adapter after changing data or
        // myState.
        descAdapter = new DescAdapter();
        lmrv_product_desc_list.setAdapter(descAdapter);
    }

    /**
     * Shows the records followed by one footer row. Item1 (0) is the footer view type and Item2
     * (1) the record row. getItemViewType gives Item1 only at position data.size(): with 3
     * records, positions 0 to 2 are records and 3 is the footer, and an empty list still shows the
     * footer.
     */
    class DescAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int Item1 = 0;
        private int Item2 = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The footer type inflates the loading layout; every other type inflates a record row.
            return viewType == Item1 ? new MyViewTwoHolder(UIUtils.inflate(R.layout.loading_bottom)) : new MyViewHolder(UIUtils.inflate(R.layout.item_touzijilu));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Record rows index data directly by position, which works because the only row after
            // them is the footer.
            if (holder instanceof MyViewTwoHolder) {
                if (myState == 1) {
                    ((MyViewTwoHolder) holder).tv_loading_more.setText("点击加载更多...");
                } else if (myState == 2) {
                    ((MyViewTwoHolder) holder).tv_loading_more.setText("已是最后一条数据");
                } else if (myState == 3) {
                    ((MyViewTwoHolder) holder).tv_loading_more.setText(getString(R.string.wrong_net));
                }
                ((MyViewTwoHolder) holder).load_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Footer taps request the next page only while pages remain; past the last
                        // page they just show the end text.
                        if (curPage <= totalPage) {
                            accessTozijilu();
                        } else {
                            ((MyViewTwoHolder) holder).tv_loading_more.setText("已是最后一条数据");
                        }
                    }
                });
            } else if (holder instanceof MyViewHolder) {
                ((MyViewHolder) holder).time.setText("" + data.get(position).investTimeStr);
                ((MyViewHolder) holder).money.setText("" + data.get(position).investAmount);
                ((MyViewHolder) holder).phone.setText("" + data.get(position).mobilePhone);
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the footer.
            return data.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == data.size() ? Item1 : Item2;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView time;
            private TextView money;
            private TextView phone;

            public MyViewHolder(View itemView) {
                super(itemView);
                time = (TextView) itemView.findViewById(R.id.tv_touzijilu_time);
                money = (TextView) itemView.findViewById(R.id.tv_touzijilu_money);
                phone = (TextView) itemView.findViewById(R.id.tv_touzijilu_phone);
            }
        }

        class MyViewTwoHolder extends RecyclerView.ViewHolder {
            private TextView tv_loading_more;
            private RelativeLayout load_parent;

            public MyViewTwoHolder(View itemView) {
                super(itemView);
                tv_loading_more = (TextView) itemView.findViewById(R.id.tv_loading_more);
                load_parent = (RelativeLayout) itemView.findViewById(R.id.load_parent);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Recomputes totalPrice and the total label from the field's text on every edit. Before
        // the product loads there is no unit price, so nothing happens.
        if (productdescBean == null) {
            return;
        }
        // An empty field counts as 0, which gives a total of 0, or 0 after flooring when a voucher
        // is applied.
        if (TextUtils.isEmpty(et_product_desc_but_num.getText().toString().trim())) {
            buy_num = 0;
        } else {
            buy_num = Integer.parseInt(et_product_desc_but_num.getText().toString().trim());
        }
        // BigDecimal keeps the decimal string exact: quantity 3 at unit price "100.50" gives
        // "301.50" rather than a rounded double.
        BigDecimal num = new BigDecimal("" + buy_num);
        BigDecimal one_price = new BigDecimal(productdescBean.busBorrowBean.unitPrice);
        totalPrice = "" + num.multiply(one_price);
        // With a voucher, its amount is subtracted and a negative result is floored to "0". For
        // example, 3 at "100" with a voucher of "50" gives "250", and with a voucher of "400"
        // gives "0".
        if (!TextUtils.isEmpty(myredHaveAmount)) {
            totalPrice = num.multiply(one_price).subtract(new BigDecimal(myredHaveAmount)).toString();
            tv_prodect_desc_total_price.setText("总价：" + totalPrice);
            double difference = num.multiply(one_price).subtract(new BigDecimal(myredHaveAmount)).doubleValue();
            if (difference < 0) {
                totalPrice = "0";
                tv_prodect_desc_total_price.setText("总价：0");
            }
        } else {
            tv_prodect_desc_total_price.setText("总价：" + totalPrice);
        }
    }

    /**
     * 使用账户余额购买
     */
    private void buyByMyaccount() {
        // Submits a balance-paid order using buy_num as parsed by buyNow and totalPrice as last
        // computed by the watcher or voucher result. The voucher id is added only when a voucher
        // is chosen.
        showDialog();
        String url = "https://www.farm-invest.example/api/app/rxasset/submitOrders";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("userId", SPUtils.getString(ProductDescActivity.this, "user_id"));//用户id
        map.put("borrowId", borrowId);//标id
        map.put("amount", totalPrice);//购买总价
        map.put("num", "" + buy_num);//购买数量
        map.put("borrowWay", "" + productdescBean.busBorrowBean.borrowWay);
        if (!TextUtils.isEmpty(my_redid)) {
            map.put("redId", my_redid);//如果选用抵用券 传递id
        }
        MyDebug.show("数据", "borrowId" + borrowId + "amount" + totalPrice + "num" + buy_num + "borrowWay" + productdescBean.busBorrowBean.borrowWay + "redId" + my_redid);
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // On "0000", a one-button dialog that ignores outside taps reports success, and
                // its button closes this screen; any other code shows the server message.
                if ("0000".equals(baseBean.responseCode)) {
                    final MaterialDialog buyDdialog = new MaterialDialog(ProductDescActivity.this);
                    buyDdialog.setCanceledOnTouchOutside(false);//点击外部不消失
                    buyDdialog.btnNum(1).btnText("确定").setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            buyDdialog.dismiss();
                            finish();
                        }
                    });
                    buyDdialog.content("购买成功！").show();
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
     * 易联银行卡购买
     */
    private void buyBandCard() {
        // Asks the server for a card payment request for totalPrice against the bound cardId, with
        // channel "3". On "0000" its message goes to handleBuyBand, which passes it to the payment
        // plugin.
        showDialog();
        String url = "https://www.farm-invest.example/api/app/rxasset/rechargeAndInvestToYilian";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("userId", SPUtils.getString(ProductDescActivity.this, "user_id"));//用户id
        map.put("borrowId", borrowId);//标id
        map.put("amount", totalPrice);//购买总价
        map.put("bankId", "" + productdescBean.cardId);//卡id
        map.put("channel", "3");
        if (!TextUtils.isEmpty(my_redid)) {
            map.put("redId", my_redid);//如果选用抵用券 传递id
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

    YILIANchongzhiBean yiliaNchongzhiBean;//易联银联充值

    /**
     * Turns the server's JSON into the plugin's request. Three keys are removed, the rest is
     * passed as the "upPay.Req" string with fixed environment and package values, and the plugin
     * reports back through callBack. A message that is not valid JSON is only logged, and no
     * payment starts.
     */
    private void handleBuyBand(String result) {
        try {
            final JSONObject json = new JSONObject(result);
            json.remove("RedirectUrl");
            json.remove("TradeId");
            json.remove("VerifyTime");
            String upPayReqString = json.toString();
            MyDebug.show(upPayReqString, "购买");
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("Environment", "01");
            params.put("upPay.Req", upPayReqString);
            params.put("thePackageName", "com.welvavan.lenongzhijia");
            // 发起支付
            BrinetecPluginPayIn.doPay(this, params, new BrinetecPluginPayCallBack() {
                @Override
                @SuppressLint("ShowToast")
                public void callBack(String result, String errCode, String errMsg) {
                    // A non-null errCode means the plugin failed; it is shown both as a toast and
                    // as window text, and the page is not refreshed.
                    if (errCode != null) { // 支付发生异常
                        Toast.makeText(getApplicationContext(), String
                                        .format("发生异常，错误码：%s，错误描述：%s",
                                                errCode, errMsg), Toast.LENGTH_LONG)
                                .show();
                        setWindowText("" + errMsg);
                    } else {
                        try {
                            JSONObject obj = new JSONObject(result);
                            String code = obj.getString("respCode");
                            String msg = obj.getString("respDesc");
                            // Response code "W101" shows its description as a toast and returns,
                            // skipping the dialog and the refresh. A parse failure here only logs
                            // and falls through to the dialog logic.
                            if ("W101".equals(code)) {
                                Toast.makeText(getApplicationContext(), msg,
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            final MaterialDialog buyDdialog = new MaterialDialog(ProductDescActivity.this);
                            buyDdialog.setCanceledOnTouchOutside(false);//点击外部不消失
                            // Outcome dialog: "0000" shows respDesc and closes the screen on
                            // confirm, "00A4" shows an in-progress message, any other code shows
                            // respDesc, and a missing respDesc shows an unknown-error text. In
                            // each of these cases, and when parsing throws, the product is
                            // reloaded so the remaining count and balance are reread.
                            yiliaNchongzhiBean = new Gson().fromJson(result, YILIANchongzhiBean.class);
                            if (yiliaNchongzhiBean.respDesc != null) {
                                if ("0000".equals(yiliaNchongzhiBean.respCode)) {
                                    buyDdialog.btnNum(1).btnText("确定").setOnBtnClickL(new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick() {
                                            buyDdialog.dismiss();
                                            finish();
                                        }
                                    });
                                    buyDdialog.content(yiliaNchongzhiBean.respDesc).show();
                                } else if ("00A4".equals(yiliaNchongzhiBean.respCode)) {
                                    buyDdialog.btnNum(1).btnText("确定").setOnBtnClickL(new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick() {
                                            buyDdialog.dismiss();
                                        }
                                    });
                                    buyDdialog.content("正在支付中.....").show();
                                } else {
                                    buyDdialog.btnNum(1).btnText("确定").setOnBtnClickL(new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick() {
                                            buyDdialog.dismiss();
                                        }
                                    });
                                    buyDdialog.content(yiliaNchongzhiBean.respDesc).show();
                                }
                            } else {
                                buyDdialog.btnNum(1).btnText("确定").setOnBtnClickL(new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        buyDdialog.dismiss();
                                    }
                                });
                                buyDdialog.content("未知异常").show();
                            }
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
     * 当点击购买按钮的时候
     */
    private void buyNow() {
        // Checks run in order: product loaded, field non-empty, quantity within 1 to lastNum, then
        // status 2 with time left. If the status check fails, nothing is shown. Example: with
        // lastNum 5, a quantity of 6 shows the over-limit text and stops.
        if (productdescBean == null) {
            setWindowText(getString(R.string.wrong_net));
        } else if (TextUtils.isEmpty(et_product_desc_but_num.getText().toString().trim())) {
            setWindowText("请输入购买产品的数量");
        } else {
            buy_num = Integer.parseInt(et_product_desc_but_num.getText().toString().trim());//购买数量
            if (buy_num > productdescBean.lastNum) {
                setWindowText("购买数量不能大于可购数量");
            } else if (buy_num < 1) {
                setWindowText("购买数量必须大于0");
            } else if (productdescBean.busBorrowBean.borrowStatus.intValue() == 2 && productdescBean.busBorrowBean.restRaiseTime > 0) {
                // With a voucher, quantity times unit price must be at least my_min and, unless
                // my_max is 0, at most my_max. With min 100 and max 0, two units at "40" (80) are
                // refused and three (120) pass.
                if (!TextUtils.isEmpty(my_redid)) {
                    BigDecimal num = new BigDecimal("" + buy_num);
                    BigDecimal one_price = new BigDecimal(productdescBean.busBorrowBean.unitPrice);
                    if (Double.parseDouble(num.multiply(one_price).toString()) < my_min) {
                        setWindowText("购买金额不符合抵用券使用范围");
                        return;
                    }
                    if (my_max != 0 && Double.parseDouble(num.multiply(one_price).toString()) > my_max) {
                        setWindowText("购买金额不符合抵用券使用范围");
                        return;
                    }
                }
                // Each checked method is submitted; onClick unchecks the card option when no card
                // is bound.
                if (rb_prodect_desc_pay_yue.isChecked()) {
                    buyByMyaccount();
                }
                if (rb_prodect_desc_pay_yinhangka.isChecked()) {
                    buyBandCard();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes any pending countdown tick, so it cannot run accessNet or touch views after the
        // screen is gone.
        UIUtils.getHandler().removeCallbacks(task);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择抵用券回传
        if (requestCode == 1 && resultCode == 2) {
            // Voucher picker result (request 1, result 2). The id, amount and range are stored
            // first, then the total is recomputed the same way as in afterTextChanged. An empty
            // amount means the voucher is cleared and plain quantity times price is used; an empty
            // quantity field leaves the total as it is.
            String redid = data.getStringExtra("redid");
            my_redid = redid;
            myredHaveAmount = data.getStringExtra("redHaveAmount");
            // Missing range extras read as 0, which buyNow treats as no lower and no upper bound.
            my_max = data.getDoubleExtra("explainRedMaxScope", 0);
            my_min = data.getDoubleExtra("explainRedMinScope", 0);
            tv_product_desc_diyongquan_money.setText("￥" + myredHaveAmount);
            if (TextUtils.isEmpty(myredHaveAmount)) {
                tv_product_desc_diyongquan_money.setText("请选择抵用券");
                if (TextUtils.isEmpty(et_product_desc_but_num.getText().toString().trim())) {
                    return;
                }
                buy_num = Integer.parseInt(et_product_desc_but_num.getText().toString().trim());
                BigDecimal num = new BigDecimal("" + buy_num);
                BigDecimal one_price = new BigDecimal(productdescBean.busBorrowBean.unitPrice);
                totalPrice = num.multiply(one_price).toString();
                tv_prodect_desc_total_price.setText("总价：" + totalPrice);
            } else {
                if (TextUtils.isEmpty(et_product_desc_but_num.getText().toString().trim())) {
                    return;
                }
                buy_num = Integer.parseInt(et_product_desc_but_num.getText().toString().trim());
                BigDecimal num = new BigDecimal("" + buy_num);
                BigDecimal one_price = new BigDecimal(productdescBean.busBorrowBean.unitPrice);
                // Same flooring as in afterTextChanged: a voucher larger than the order leaves
                // totalPrice at "0".
                totalPrice = num.multiply(one_price).subtract(new BigDecimal(myredHaveAmount)).toString();
                tv_prodect_desc_total_price.setText("总价：" + totalPrice);
                double difference = num.multiply(one_price).subtract(new BigDecimal(myredHaveAmount)).doubleValue();
                if (difference < 0) {
                    totalPrice = "0";
                    tv_prodect_desc_total_price.setText("总价：0");
                }
            }
            my_redid = redid;
        }
        if (requestCode == 3 && resultCode == 4) {
            // Request 3 with result 4 returns from the card screen opened in onClick. Reloading
            // rereads cardId, which decides whether card payment opens that screen again.
            accessNet();
        }
    }

    @Override
    public void onClick(View view) {
        // One listener serves the voucher row, the buy button and the card option.
        switch (view.getId()) {
            //选择抵用券监听
            case R.id.ll_product_dest_diyongquan_parent:
                Intent diyongquan = new Intent(ProductDescActivity.this, DiyongquanActivity.class);
                diyongquan.putExtra("product", true);//产品投资传值
                startActivityForResult(diyongquan, 1);
                break;
            case R.id.tv_prodect_desc_buy_now:
                // The buy button does nothing until a product load has set totalPrice.
                if (!TextUtils.isEmpty(totalPrice)) {
                    buyNow();
                }
                break;
            case R.id.rb_prodect_desc_pay_yinhangka:
                // With no bound card, choosing card payment opens the card screen with the user's
                // id number and real name. It then reverts the selection to balance, so the next
                // purchase goes through the balance.
                if (productdescBean != null && TextUtils.isEmpty(productdescBean.cardId)) {
                    Intent bangka = new Intent(ProductDescActivity.this, ShimingActivity.class);
                    bangka.putExtra("idCard", "" + productdescBean.userMap.idNo);
                    bangka.putExtra("realName", "" + productdescBean.userMap.realName);
                    startActivityForResult(bangka, 3);
                    rb_prodect_desc_pay_yue.setChecked(true);
                    rb_prodect_desc_pay_yinhangka.setChecked(false);
                }
                break;
        }
    }
}
