/*
 * Binds XianhuoListBean.Xianhuo products to item_xianhuo cells. Each cell shows the name, the
 * current and original prices formatted by TwoPointUtils, and an image loaded through Picasso, and
 * the add-to-cart button's text and background follow stock. Tapping the cell opens
 * XianhuoXiangqingActivity with the productId. Tapping add-to-cart sends a logged-out user to
 * LoginActivity. For a logged-in user with stock above zero, it calls addInShopCar, which sends a
 * GET through MyOKhttp and reports the outcome in a toast.
 */
package com.welvavan.lenongzhijia.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.holder.XianhuoHolder;
import com.welvavan.lenongzhijia.http.MyOKhttp;
import com.welvavan.lenongzhijia.listener.AccessNetListener;
import com.welvavan.lenongzhijia.newbean.BaseBean;
import com.welvavan.lenongzhijia.newbean.XianhuoListBean;
import com.welvavan.lenongzhijia.ui.activity.LoginActivity;
import com.welvavan.lenongzhijia.ui.activity.XianhuoXiangqingActivity;
import com.welvavan.lenongzhijia.utils.GetImgLinkUtils;
import com.welvavan.lenongzhijia.utils.MyDebug;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.ShowToast;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.welvavan.lenongzhijia.utils.UIUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

public class XianhuoAdapter extends RecyclerBaseAdapter<XianhuoListBean.Xianhuo> {
    public XianhuoAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Always returns 0, so all cells share the single layout inflated in normalHolder.
     */
    @Override
    public int myGetItemViewType(int positon) {
        return 0;
    }

    @Override
    public <Xianhuo> RecyclerView.ViewHolder normalHolder(ViewGroup parent, int viewType) {
        return new XianhuoHolder(LayoutInflater.from(activity).inflate(R.layout.item_xianhuo, parent, false));
    }

    @Override
    public void handleData(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof XianhuoHolder){
            ((XianhuoHolder)holder).tv_title.setText(data.get(position).productName);
            ((XianhuoHolder)holder).tv_price_new.setText("￥"+ TwoPointUtils.saveTwo(data.get(position).persentPrice));
            ((XianhuoHolder)holder).tv_price_old.setText("￥"+TwoPointUtils.saveTwo(data.get(position).originalPrice));
            ((XianhuoHolder)holder).ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The product is looked up by the position captured at bind time when the
                    // click happens.
                    Intent xianhuo = new Intent(activity, XianhuoXiangqingActivity.class);
                    xianhuo.putExtra("productId",data.get(position).id);
                    activity.startActivity(xianhuo);
                }
            });
            // Picasso runs only for a non-empty imageUrl, prefixed with
            // GetImgLinkUtils.getLocalLink(). Otherwise any pending load is cancelled and iv_img
            // shows img_loading. Loading and failure both show img_loading.
            if(!TextUtils.isEmpty(data.get(position).imageUrl)){
                Picasso.with(activity).load(GetImgLinkUtils.getLocalLink()+data.get(position).imageUrl).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(((XianhuoHolder)holder).iv_img);
            } else {
                Picasso.with(activity).cancelRequest(((XianhuoHolder)holder).iv_img);
                ((XianhuoHolder)holder).iv_img.setImageResource(R.drawable.img_loading);
            }

            ((XianhuoHolder)holder).tv_add_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login flag is read when the button is clicked, so a login made after
                    // binding takes effect without rebinding. LoginActivity receives type "1".
                    if(!SPUtils.getBoolean(UIUtils.getContext(),"islogin")){
                        Intent login = new Intent(activity, LoginActivity.class);
                        login.putExtra("type","1");
                        activity.startActivity(login);
                    } else {
                        // Stock is checked again here. A logged-in tap on a sold-out item does
                        // nothing.
                        if (data.get(position).stock>0){
                            addInShopCar(position);
                        }
                    }
                }
            });

            // Stock of 0 or below shows the sold-out text and gray background. Any positive stock
            // shows the pink add-to-cart button.
            if(data.get(position).stock>0){
                ((XianhuoHolder)holder).tv_add_car.setText("加入购物车");
                ((XianhuoHolder)holder).tv_add_car.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.four_rounded_small_pink_into));
            }else{
                ((XianhuoHolder)holder).tv_add_car.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.four_rounded_small_gray_into));
                ((XianhuoHolder)holder).tv_add_car.setText("已售罄");
            }
        }
    }

    // Asks the server to put the product at this position into the buyer's cart
    private void addInShopCar(int position) {
        // The product id is appended as the last path segment of the cart endpoint.
        String url = "https://www.farm-adoption.example/api/market/cart/saveProductToBuyerCart/"+data.get(position).id;
        // The listener receives either the raw response text in success or the exception in
        // failed.
        MyOKhttp.get(url,activity,new AccessNetListener(){

            @Override
            public void success(String response) {
                MyDebug.show("加入购物车",response);
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(response,BaseBean.class);
                // A status of "1" counts as success. Any other status shows the server's own
                // message text in the toast.
                if("1".equals(baseBean.status)){
                    ShowToast.show("加入购物车成功！");
                }else{
                    ShowToast.show(baseBean.message);
                }
            }
            @Override
            public void failed(Exception e) {
                // Any network exception gives the same generic toast, and its message is written
                // to the debug log.
                ShowToast.show("网络连接错误");
                MyDebug.show("加入购物车",e.getMessage());
            }
        });
    }
}
