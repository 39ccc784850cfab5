/*
 * Shows the signed-in user's shopping cart, lets the user select rows, change quantities and
 * delete items, and sends the selected items to checkout. Every cart row lives in data. The
 * adapter draws from it, the check boxes and quantity buttons write isChose and amount back into
 * it, and calcData recomputes the total from it after each change. onResume clears the list and
 * refetches the cart, and handleData fills it. The checkout button goes through getChoseList,
 * sureJiesuan and handleResultData to open the order screen, which can close this one by answering
 * with result code 2.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.BaseActivity;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.ShopCarBean;
import com.welvavan.lenongzhijia.bean.UpLoadBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.MyMath;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The activity itself listens only to the checkout button; the other controls get their own
 * anonymous listeners.
 */
public class JiesuanLiebiaoActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.lv_jiesuan_liebiao)
    ListView lv_jiesuan_liebiao;
    @BindView(R.id.rb_quanxuan)
    CheckBox rb_quanxuan;
    @BindView(R.id.tv_jiesuan)
    TextView tv_jiesuan;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    private JieSuanAdapter jieSuanAdapter;
    /**
     * Rows in the order the server sent them; an index here is the list position the adapter draws
     * and the delete request uses, and each row's isChose and amount hold the user's edits until
     * the next reload.
     */
    private List<ShopCarBean.ItemsBean> data = new ArrayList<>();
    private ShopCarBean shopCarBean;
    /**
     * Sum of price times amount over the chosen rows, rebuilt from zero by calcData.
     */
    private double totalPrice;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_jiesuan_liebiao);
        ButterKnife.bind(this);
        base_title.setText("欢乐集市");
    }

    @Override
    protected void initEvent() {
        tv_jiesuan.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        jieSuanAdapter = new JieSuanAdapter();
        lv_jiesuan_liebiao.setAdapter(jieSuanAdapter);
        rb_quanxuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so its new state decides whether every
                // row is marked chosen or every row cleared; the rows are redrawn and the total
                // recomputed either way.
                if (rb_quanxuan.isChecked()) {
                    rb_quanxuan.setChecked(true);
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).isChose = true;
                    }
                    jieSuanAdapter.notifyDataSetChanged();
                } else {
                    rb_quanxuan.setChecked(false);
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).isChose = false;
                    }
                    jieSuanAdapter.notifyDataSetChanged();
                }
                calcData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen drops local selections and edited quantities and reloads the
        // cart from the server; this relies on initData having created jieSuanAdapter.
        rb_quanxuan.setChecked(false);
        data.clear();
        jieSuanAdapter.notifyDataSetChanged();
        getCarList();
    }

    private void getCarList() {
        showDialog();
        String url = "https://www.shop.example/api/app/rxasset/buyerCartList";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        // The cart is selected by the user id kept in shared preferences under "user_id".
        map.put("userId", SPUtils.getString(this, "user_id"));
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // Only responseCode "0000" counts as success; any other code shows the server's
                // message as the window text and leaves the list as onResume cleared it.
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
                ShowToast.show("网络连接错误");
            }
        });
    }

    private void handleData(String mess) {
        // The message field carries the cart as a JSON string; if parsing throws, the screen shows
        // the empty notice with a zero total and returns.
        try {
            shopCarBean = new Gson().fromJson(mess, ShopCarBean.class);
        } catch (Exception e) {
            tv_no_data.setVisibility(View.VISIBLE);
            tv_total_price.setText("合计：￥0.00");
            return;
        }
        // A missing cart, a missing item list and zero items all count as empty; calcData then
        // writes the zero total because data is empty.
        if (shopCarBean.buyerCart == null || shopCarBean.buyerCart.items == null || shopCarBean.buyerCart.items.size() == 0) {
            tv_no_data.setVisibility(View.VISIBLE);
            calcData();
            return;
        }
        tv_no_data.setVisibility(View.GONE);
        // addAll appends, so a repeated fetch adds no duplicate rows only because onResume clears
        // data first.
        data.addAll(shopCarBean.buyerCart.items);
        jieSuanAdapter.notifyDataSetChanged();
        calcData();
    }


    /**
     * Draws each cart row from data at the given position and wires its controls back into that
     * row.
     */
    class JieSuanAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            JieSuanHolder holder;
            // A row view is inflated only when none is offered for reuse; its child views are
            // cached in a JieSuanHolder stored as the view's tag, so a reused view skips the
            // findViewById calls.
            if (convertView == null) {
                convertView = UIUtils.inflate(R.layout.item_jiesuan_liebiao);
                holder = new JieSuanHolder();
                holder.et_num = (EditText) convertView.findViewById(R.id.et_num);
                holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
                holder.tv_add = (TextView) convertView.findViewById(R.id.tv_add);
                holder.tv_lost = (TextView) convertView.findViewById(R.id.tv_lost);
                holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                holder.rb_check = (CheckBox) convertView.findViewById(R.id.rb_check);
                convertView.setTag(holder);
            } else {
                holder = (JieSuanHolder) convertView.getTag();
            }
            // Picasso is asked to load only when a URL is present, showing img_loading while
            // loading and on error.
            if (!TextUtils.isEmpty(data.get(position).imgUrl)) {
                Picasso.with(JiesuanLiebiaoActivity.this).load(data.get(position).imgUrl).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(holder.iv_img);
            }
            holder.tv_title.setText(data.get(position).productName);
            // Listeners are set again on every call because a reused view may now show another
            // position; the title and the image both open product details for that row's
            // productId.
            holder.tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(JiesuanLiebiaoActivity.this, HuanleJishiMairouActivity.class);
                    intent.putExtra("productId", data.get(position).productId);
                    startActivity(intent);
                }
            });
            holder.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(JiesuanLiebiaoActivity.this, HuanleJishiMairouActivity.class);
                    intent.putExtra("productId", data.get(position).productId);
                    startActivity(intent);
                }
            });
            // persentPrice is held as a string, so Double.parseDouble throws NumberFormatException
            // if it is not numeric; a value such as "12.5" is parsed and passed through
            // TwoPointUtils.saveTwo before display.
            holder.tv_price.setText("优惠价：" + TwoPointUtils.saveTwo(Double.parseDouble(data.get(position).persentPrice)) + "元");
            holder.et_num.setText(data.get(position).amount + "");
            final JieSuanHolder finalHolder = holder;
            // The row box is set from isChose instead of keeping the reused view's state, so the
            // check mark follows the data.
            if (data.get(position).isChose) {
                finalHolder.rb_check.setChecked(true);
            } else {
                finalHolder.rb_check.setChecked(false);
            }
            holder.rb_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checking a row turns select-all on only when every row is now chosen, and
                    // unchecking any row always turns it off. With three rows of which two are
                    // chosen, checking the third turns select-all on.
                    if (finalHolder.rb_check.isChecked()) {
                        finalHolder.rb_check.setChecked(true);
                        data.get(position).isChose = true;
                        boolean isTrue = true;
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).isChose == false) {
                                isTrue = false;
                            }
                        }
                        if (isTrue) {
                            rb_quanxuan.setChecked(true);
                        }
                    } else {
                        finalHolder.rb_check.setChecked(false);
                        data.get(position).isChose = false;
                        rb_quanxuan.setChecked(false);
                    }
                    calcData();
                }
            });
            holder.tv_lost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quantity never drops below 1, so at amount 1 the click changes nothing.
                    int num = data.get(position).amount;
                    if (num > 1) {
                        num--;
                        data.get(position).amount = num;
                        finalHolder.et_num.setText(num + "");
                        calcData();
                    }
                }
            });
            holder.tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The incremented value is kept only if it does not exceed stock; with amount
                    // 5 and stock 5 the candidate 6 is rejected and nothing changes.
                    int num = data.get(position).amount;
                    num++;
                    if (num <= data.get(position).stock) {
                        data.get(position).amount = num;
                        finalHolder.et_num.setText(num + "");
                        calcData();
                    }
                }
            });
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion asks for confirmation first. Touching outside does not dismiss the
                    // dialog, the first button (取消) only closes it, and only the second (确定) sends
                    // the delete request.
                    final MaterialDialog buyDdialog = new MaterialDialog(JiesuanLiebiaoActivity.this);
                    buyDdialog.setCanceledOnTouchOutside(false);
                    buyDdialog.btnNum(2).btnText("取消", "确定").content("是否删除" + data.get(position).productName).setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    buyDdialog.dismiss();
                                }
                            }, new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    buyDdialog.dismiss();
                                    deleteShopCarItem(position);
                                }
                            }
                    );
                    buyDdialog.show();
                }
            });
            return convertView;
        }
    }

    /**
     * Holds one row's child views so getView can reach them without looking them up again.
     */
    class JieSuanHolder {
        EditText et_num;
        ImageView iv_img;
        TextView tv_title;
        TextView tv_lost;
        TextView tv_add;
        TextView tv_delete;
        TextView tv_price;
        CheckBox rb_check;
    }

    /**
     * Collects the chosen rows for checkout and stops with a window message if the cart is empty
     * or nothing is chosen.
     */
    private void getChoseList() {
        if (data == null || data.size() == 0) {
            setWindowText("购物车还没有商品");
            return;
        }
        ArrayList<UpLoadBean> product = new ArrayList<>();
        for (int a = 0; a < data.size(); a++) {
            if (data.get(a).isChose) {
                UpLoadBean bean = new UpLoadBean();
                bean.amount = data.get(a).amount;
                bean.productId = data.get(a).productId;
                // The line subtotal is the unit price times the amount, both handed to MyMath.mul
                // as strings; for example, price "12.5" with amount 2 gives 25, sent as a string.
                bean.subOrderTotalMoney = "" + MyMath.mul(data.get(a).persentPrice, data.get(a).amount + "");
                product.add(bean);
            }
        }
        if (product.size() == 0) {
            setWindowText("请选择需要结算的商品");
            return;
        }
        sureJiesuan(product);
    }

    private void sureJiesuan(ArrayList<UpLoadBean> list) {
        showDialog();
        String url = "https://www.shop.example/api/app/rxasset/settlementCart";
        // The selected items go as one JSON array string in the "json" parameter, alongside the
        // user id.
        String listData = new Gson().toJson(list);
        MyDebug.show("listData", listData);
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("userId", SPUtils.getString(this, "user_id"));
        map.put("json", listData);
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("0000".equals(baseBean.responseCode)) {
                    MyDebug.show("详情", baseBean.message);
                    handleResultData(baseBean.message);
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                ShowToast.show("网络连接错误");
            }
        });
    }

    private void handleResultData(String mess) {
        // The order screen gets the rows chosen in data at the time of the reply, not anything
        // from the server's message.
        ArrayList<ShopCarBean.ItemsBean> myData = new ArrayList<>();
        for (int a = 0, length = data.size(); a < length; a++) {
            if (data.get(a).isChose) {
                myData.add(data.get(a));
            }
        }
        Intent jiesuo = new Intent(this, TijiaodingdanXianhuoActivity.class);
        // Extra comeFromShopCar 1 and request code 2 mark this launch. The list goes in as a
        // Serializable ArrayList, so each ItemsBean must be serializable for the extra to be
        // written.
        jiesuo.putExtra("comeFromShopCar", 1);
        jiesuo.putExtra("list", myData);
        startActivityForResult(jiesuo, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the order screen started with request code 2, answering with result code 2, closes
        // the cart; any other result leaves it open, and onResume reloads it.
        if (requestCode == 2 && resultCode == 2) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jiesuan:
                getChoseList();
                break;
        }
    }

    /**
     * position is the row index at the time of the tap; it is used again when the reply arrives to
     * remove that row.
     */
    private void deleteShopCarItem(final int position) {
        showDialog();
        String url = "https://www.shop.example/api/app/rxasset/removeCart";
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("userId", SPUtils.getString(this, "user_id"));
        // The server removes the row by product id, sent as productIdStr.
        map.put("productIdStr", data.get(position).productId);
        MyOKhttp.post(url, map, this, new AccessNetListener() {
            @Override
            public void success(String response) {
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("0000".equals(baseBean.responseCode)) {
                    MyDebug.show("详情", baseBean.message);
                    deleteData(baseBean.message, position);
                } else {
                    // On a non-success code the message is shown as a toast and the row stays in
                    // the list.
                    ShowToast.show(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                ShowToast.show("网络连接错误");
            }
        });
    }

    /**
     * Shows the server's message and removes the row locally instead of reloading, then recomputes
     * the total and shows or hides the empty notice.
     */
    private void deleteData(String mess, int position) {
        ShowToast.show(mess);
        data.remove(position);
        jieSuanAdapter.notifyDataSetChanged();
        calcData();
        if (data.size() == 0) {
            tv_no_data.setVisibility(View.VISIBLE);
        } else {
            tv_no_data.setVisibility(View.GONE);
        }
    }

    private void calcData() {
        // Resetting to zero on each call makes the total reflect the current choices and amounts
        // instead of accumulating across calls.
        totalPrice = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChose) {
                // Each chosen row adds price times amount, both passed to MyMath as strings;
                // chosen rows "12.5" x2 and "3" x1 give 25 and then 28.
                totalPrice = MyMath.add(totalPrice + "", MyMath.mul(data.get(i).persentPrice, data.get(i).amount + "") + "");
            }
        }
        tv_total_price.setText("合计：￥" + TwoPointUtils.saveTwo(totalPrice));
        // An empty list forces the literal zero text, replacing whatever saveTwo produced.
        if (data.size() == 0) {
            tv_total_price.setText("合计：￥0.00");
        }
    }
}
