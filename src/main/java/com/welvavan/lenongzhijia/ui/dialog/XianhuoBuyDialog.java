/*
 * A quantity picker opened from XianhuoXiangqingActivity either adds the product to the cart or
 * requests an order confirmation, depending on the type passed in. onCreate binds views, initEvent
 * wires clicks and seeds the field with 1, and initData fills title, price and image and stores
 * bean.data in the data list. The plus, minus and confirm handlers re-parse et_num each time and
 * hold the quantity to 1..99 and to the stock captured at construction. sure() then sends a GET
 * through MyOKhttp: the order path parses the reply into ShopCarGetBean and opens
 * XianhuoTijiaodingdanActivity, while the cart path calls the activity's changePoint().
 */
package com.welvavan.lenongzhijia.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.ShopCarGetBean;
import com.welvavan.lenongzhijia.newbean.XianhuoXiangqingBean;
import com.welvavan.lenongzhijia.ui.activity.XianhuoTijiaodingdanActivity;
import com.welvavan.lenongzhijia.ui.activity.XianhuoXiangqingActivity;
import com.welvavan.lenongzhijia.utils.GetImgLinkUtils;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class XianhuoBuyDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Typed as XianhuoXiangqingActivity because addInShopCar calls its changePoint(); the
     * constructor cast throws ClassCastException for any other context.
     */
    private XianhuoXiangqingActivity mActivity;
    private ImageView iv_img;
    private TextView tv_title, tv_price;
    private TextView tv_lost;
    private EditText et_num;
    private TextView tv_add, tv_sure;
    private View rl_dialog_parent;

    private XianhuoXiangqingBean bean;
    private int stock;

    private int choseNum = 1;
    /**
     * Holds bean.data once initData has run; addInShopCar takes the product id from its first
     * element.
     */
    private List<XianhuoXiangqingBean.Data> data = new ArrayList<>();
    /**
     * In sure(), 1 selects add-to-cart and 2 selects the order confirmation; with any other value
     * a valid confirm does nothing.
     */
    private int type;

    public XianhuoBuyDialog(Context context, XianhuoXiangqingBean bean,int type) {
        super(context, R.style.style_from_bottom_with_no_space_dialog);
        mActivity = (XianhuoXiangqingActivity) context;
        this.bean = bean;
        this.stock = bean.data.stock;
        this.type = type;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xianhuobuy);

        iv_img = (ImageView) findViewById(R.id.iv_img);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_lost = (TextView) findViewById(R.id.tv_lost);
        et_num = (EditText) findViewById(R.id.et_num);
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        rl_dialog_parent = findViewById(R.id.rl_dialog_parent);

        initEvent();
        initData();
        mDdialog.setCanceledOnTouchOutside(false);
    }

    private void initEvent() {
        tv_lost.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        rl_dialog_parent.setOnClickListener(this);

        et_num.setText("1");
    }

    private void initData() {
        tv_title.setText(bean.data.productName);
        tv_price.setText("￥" + TwoPointUtils.saveTwo(bean.data.persentPrice));
        // imageUrl is a path relative to GetImgLinkUtils.getLocalLink(); only null skips the load.
        if (bean.data.imageUrl != null) {
            Picasso.with(mActivity).load(GetImgLinkUtils.getLocalLink() + bean.data.imageUrl)
                    .placeholder(R.drawable.bannerloading).error(R.drawable.bannerloading).into(iv_img);
        }
        data.add(bean.data);
    }

    private void addData() {
        if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
            et_num.setText("0");
        }
        choseNum = Integer.parseInt(et_num.getText().toString().trim());
        choseNum++;
        // The fixed cap of 99 is checked before stock. With stock 150 and the field at 99, the
        // step to 100 shows the 99 message; with stock 5 and the field at 5, it shows the stock
        // message. Either way choseNum is restored and the field is unchanged.
        if (choseNum > 99) {
            setWindowText("购买数量不能大于99");
            choseNum--;
        } else if (choseNum > stock) {
            setWindowText("购买数量超出库存");
            choseNum--;
        } else {
            et_num.setText(choseNum + "");
        }
    }

    private void lostData() {
        // An empty field becomes 2 so the decrement shows 1; at 1, the step to 0 is refused and
        // the field keeps 1.
        if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
            et_num.setText("2");
        }
        choseNum = Integer.parseInt(et_num.getText().toString().trim());
        choseNum--;
        if (choseNum < 1) {
            setWindowText("购买数量必须大于0");
            choseNum++;
        } else {
            et_num.setText(choseNum + "");
        }
    }

    private void sure() {
        // Checks run in this order: empty, below 1, above 99, above stock. Only a quantity that
        // passes all four reaches a network call.
        if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
            setWindowText("请输入商品数量");
        } else {
            choseNum = Integer.parseInt(et_num.getText().toString().trim());
            if (choseNum < 1) {
                setWindowText("购买数量必须大于0");
            } else if (choseNum > 99) {
                setWindowText("购买数量不能大于99");
            } else if (choseNum > stock) {
                setWindowText("购买数量超出库存");
            } else {
                if (type == 1){
                    addInShopCar(choseNum);
                }else if (type == 2){
                    tijiaoDingdan();
                }
            }
        }
    }

    /**
     * 提交订单
     */
    private void tijiaoDingdan() {
        // The product id goes in the path and the chosen quantity in the amount query parameter of
        // a GET request.
        String url = "https://www.shop.example/api/market/order/getConfirmProductOrder/" + bean.data.id + "?amount=" + choseNum;
        MyDebug.show("URL-------", url);
        MyOKhttp.get(url, mActivity, new AccessNetListener() {
            @Override
            public void success(String response) {
                // closeDialog() runs first on both success and failure, before the reply is
                // parsed.
                closeDialog();
                BaseBean baseBean = new Gson().fromJson(response,BaseBean.class);
                MyDebug.show("购物车获取订单",response);
                // status is compared as the string "1"; any other value passes the server's
                // message to setWindowText and leaves this dialog open.
                if ("1".equals(baseBean.status)) {
                    handleResultData(response);
                } else {
                    setWindowText(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                closeDialog();
                MyDebug.show("现货信息---", e.getMessage());
                ShowToast.show("网络连接错误");
            }
        });
    }

    /**
     * 解析订单数据并跳转到提交订单页面
     */
    private void handleResultData(String mess) {
        MyDebug.show("一键购买", mess);
        // The same response is parsed a second time, now as ShopCarGetBean, to reach data.items
        // for the order screen.
        ShopCarGetBean shopCarGetBean = new Gson().fromJson(mess, ShopCarGetBean.class);
        Intent intent = new Intent(mActivity, XianhuoTijiaodingdanActivity.class);
        intent.putExtra("list", shopCarGetBean.data.items);
        intent.putExtra("comeFromShopCar", 2);
        intent.putExtra("requestType", "2");//代表从现货详情过去的,是一键购买
        mActivity.startActivity(intent);
        dismiss();
    }


    /**
     * Unlike tijiaoDingdan, this path never calls closeDialog(). On success it dismisses, shows a
     * toast and calls mActivity.changePoint(). On a status other than "1" or a network failure it
     * only shows a toast and stays open.
     */
    private void addInShopCar(int choseNum) {
        String url = "https://www.shop.example/api/market/cart/saveProductToBuyerCart/" + data.get(0).id + "?amount=" + choseNum;
        MyOKhttp.get(url, mActivity, new AccessNetListener() {
            @Override
            public void success(String response) {
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if ("1".equals(baseBean.status)) {
                    XianhuoBuyDialog.this.dismiss();
                    MyDebug.show("详情", baseBean.message);
                    ShowToast.show("加入购物车成功！");

                    mActivity.changePoint();
                } else {
                    ShowToast.show(baseBean.message);
                }
            }

            @Override
            public void failed(Exception e) {
                MyDebug.show("加入购物车---", e.getMessage());
                ShowToast.show("网络连接错误");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_lost:
                lostData();
                break;
            case R.id.tv_add:
                addData();
                break;
            case R.id.tv_sure:
                sure();
                break;
            // Tapping the outer layout dismisses the dialog without sending any request.
            case R.id.rl_dialog_parent:
                dismiss();
                break;
            default:
                break;
        }
    }


}
