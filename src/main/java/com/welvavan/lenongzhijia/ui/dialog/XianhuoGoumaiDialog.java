/*
 * A bottom sheet that lets the user pick how many units of one product to buy, capped by its
 * stock, and then either posts that count to the shopping-cart API or opens the order submission
 * screen. The constructor copies the product's price, id, name and image into a one-item list.
 * onCreate binds the views, wires the clicks and fills in the product data, and onClick routes
 * each tap. The chosen count lives in both buyNum and the quantity box, and each step reads the
 * box before changing the field.
 */
package com.welvavan.lenongzhijia.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.bean.BaseBean;
import com.welvavan.lenongzhijia.bean.ShopCarBean;
import com.welvavan.lenongzhijia.bean.XianhuoXiangqingBean;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.listener.DialogResultListener;
import com.welvavan.lenongzhijia.ui.activity.TijiaodingdanXianhuoActivity;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 说明：商品详情-购买
 */
public class XianhuoGoumaiDialog extends BaseDialog implements View.OnClickListener {


    /**
     * Must really be an Activity, since it starts the next screen and is passed to showDialog and
     * the network and preference helpers; a Context that is not an Activity fails the cast in the
     * constructor.
     */
    private Activity mActivity;


    private View rl_dialog_parent;
    private TextView tv_dialog_title;
    private TextView tv_dialog_desc;

    private TextView tv_dialog_single_price;
    private TextView tv_dialog_lastNum;
    private TextView tv_dialog_small;
    private EditText et_dialog_buynum;
    private TextView tv_dialog_add;
    private ImageView iv_dialog_img;

    private TextView tv_next_page;


    /**
     * 传过来的产品的详情对象
     */
    private XianhuoXiangqingBean xiangqingBean;

    /**
     * 要买商品的数量
     */
    private int buyNum = 0;
    /**
     * Holds exactly one item, built in the constructor; its amount is set only at the moment the
     * order screen is opened.
     */
    private List<ShopCarBean.ItemsBean> product = new ArrayList<>();


    private DialogResultListener listener;

    /**
     * @param type 1 加入购物车 2 跳转到提交订单页面
     */
    private int type;


    public XianhuoGoumaiDialog(Context context,
                               XianhuoXiangqingBean bean, int type,
                               DialogResultListener listener) {
        super(context, R.style.style_from_bottom_with_no_space_dialog);
        this.mActivity = (Activity) context;
        this.xiangqingBean = bean;
        this.type = type;

        this.listener = listener;

        // ItemsBean is a non-static inner class, so a ShopCarBean instance is needed to create it.
        ShopCarBean.ItemsBean itemsBean = new ShopCarBean().new ItemsBean();
        itemsBean.persentPrice = bean.productModel.persentPrice;
        itemsBean.productId = bean.productModel.id;
        itemsBean.productName = bean.productModel.productName;
        itemsBean.imgUrl = bean.productModel.imageUrl;

        product.add(itemsBean);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goumai);

        rl_dialog_parent = findViewById(R.id.rl_dialog_parent);

        tv_dialog_title = ((TextView) findViewById(R.id.tv_dialog_title));
        tv_dialog_desc = ((TextView) findViewById(R.id.tv_dialog_desc));

        tv_dialog_single_price = ((TextView) findViewById(R.id.tv_dialog_single_price));
        tv_dialog_lastNum = ((TextView) findViewById(R.id.tv_dialog_lastNum));
        tv_dialog_small = ((TextView) findViewById(R.id.tv_dialog_small));
        tv_dialog_add = ((TextView) findViewById(R.id.tv_dialog_add));
        et_dialog_buynum = ((EditText) findViewById(R.id.et_dialog_buynum));
        // With focus disabled the user cannot type into the box, so its text only ever comes from
        // initData, addNum and lostNum and always parses as an integer.
        et_dialog_buynum.setFocusable(false);

        iv_dialog_img = ((ImageView) findViewById(R.id.iv_dialog_img));

        tv_next_page = ((TextView) findViewById(R.id.tv_next_page));

        // Any other type keeps the layout's default label, and a tap on the next-page button then
        // does nothing.
        if (type == 1) {
            tv_next_page.setText("确定");
        } else if (type == 2) {
            tv_next_page.setText("下一步");
        }

        initEvent();

        initData();

    }

    private void initEvent() {
        rl_dialog_parent.setOnClickListener(this);
        tv_dialog_small.setOnClickListener(this);
        tv_dialog_add.setOnClickListener(this);
        tv_next_page.setOnClickListener(this);

    }

    private void initData() {
        // No request is made when the small image URL is null or empty, so the layout's own image
        // stays.
        if (!TextUtils.isEmpty(xiangqingBean.smallImageUrl)) {
            Picasso
                    .with(getContext())
                    .load(xiangqingBean.smallImageUrl)
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.img_loading)
                    .into(iv_dialog_img);
        }

        tv_dialog_title.setText(xiangqingBean.productModel.productName);

        // persentPrice is stored as a string and must parse as a double, or this throws
        // NumberFormatException.
        tv_dialog_single_price.setText("优惠价：" + TwoPointUtils.saveTwo(Double.parseDouble(xiangqingBean.productModel.persentPrice)) + "元");
        tv_dialog_lastNum.setText("剩余数量：" + xiangqingBean.productModel.stock);
        // An empty stock starts the count at 0, which the plus and minus buttons cannot change and
        // the next-page check rejects with a toast; otherwise the count starts at 1.
        if (xiangqingBean.productModel.stock > 0) {
            et_dialog_buynum.setText("1");
        } else {
            et_dialog_buynum.setText("0");
        }


        buyNum = Integer.parseInt(et_dialog_buynum.getText().toString().trim());
    }

    /**
     * Steps up by one while below stock: with stock 3 the count goes 1, 2, 3, and further taps
     * leave it at 3.
     */
    private void addNum() {
        buyNum = Integer.parseInt(et_dialog_buynum.getText().toString().trim());

        if (buyNum < xiangqingBean.productModel.stock) {
            buyNum++;
            et_dialog_buynum.setText("" + buyNum);
        }

    }

    /**
     * Steps down by one but never below 1, so a count of 1 stays 1 and a count of 0 stays 0.
     */
    private void lostNum() {
        buyNum = Integer.parseInt(et_dialog_buynum.getText().toString().trim());
        if (buyNum > 1) {
            buyNum--;
            et_dialog_buynum.setText("" + buyNum);
        }
    }


    private void addInShopCar() {

        showDialog(mActivity);
        String url = "https://shop.example/api/app/rxasset/setProductForShoppingCart";

        // The form carries the saved user id, the product id and the chosen count, all as text.
        TreeMap<String, String> map = MyOKhttp.getTreeMap();
        map.put("userId", SPUtils.getString(mActivity, "user_id"));
        map.put("productId", xiangqingBean.productModel.id);
        map.put("amount", buyNum + "");

        MyOKhttp.post(url, map, mActivity, new AccessNetListener() {
            @Override
            public void success(String response) {
                // Both callbacks close the loading dialog first, so it never stays up after the
                // request ends.
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // Only the response code "0000" counts as success; any other code shows the
                // server's message and leaves this sheet open for another try.
                if ("0000".equals(baseBean.responseCode)) {
                    MyDebug.show("详情", baseBean.message);
                    handleData(baseBean.message);
                } else {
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
     * Tells the caller through the listener that the item was added, then closes the sheet.
     */
    private void handleData(String mess) {
        listener.getResult();
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_dialog_parent:
                this.dismiss();
                break;
            case R.id.tv_dialog_small:
                //--
                lostNum();
                break;
            case R.id.tv_dialog_add:
                //++
                addNum();
                break;
            case R.id.tv_next_page:
                //下一步、确定
                if (buyNum < 1) {
                    ShowToast.show("库存不足");
                    break;
                }
                if (type == 1) {
                    addInShopCar();
                } else if (type == 2) {
                    //跳转到提交订单页面
                    dismiss();
                    // The single item's amount is filled in just before sending, so the order
                    // screen gets the current count; comeFromShopCar is set to 2 alongside the
                    // list.
                    product.get(0).amount = buyNum;
                    Intent tijiaodingdan = new Intent(mActivity, TijiaodingdanXianhuoActivity.class);
                    tijiaodingdan.putExtra("list", (Serializable) product);
                    tijiaodingdan.putExtra("comeFromShopCar", 2);
                    mActivity.startActivity(tijiaodingdan);
                }
                break;
            default:
                break;
        }

    }

}
