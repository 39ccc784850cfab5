/*
 * Shows a fixed list of ShopCarGetBean.Item rows, each with a quantity, the original and current
 * price, the product name and an image. The constructor copies the given elements into the
 * adapter's own list. addData appends more and redraws the list. onBindViewHolder reads the item
 * at the requested position from that copy and fills the holder created by onCreateViewHolder.
 */
package com.welvavan.lenongzhijia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.holder.XianhuodingdanHolder;
import com.welvavan.lenongzhijia.newbean.ShopCarGetBean;
import com.welvavan.lenongzhijia.utils.GetImgLinkUtils;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class XianhuoDingdanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ShopCarGetBean.Item> data;
    private Activity mActivity;
    private RecyclerView mRecyclerView;

    /**
     * The raw ArrayList is copied element by element into a new list, so later changes to the
     * caller's list are not seen here. Its elements must be ShopCarGetBean.Item, because they are
     * cast to that type only when a row is bound. A null list makes addAll throw
     * NullPointerException before any field is set.
     */
    public XianhuoDingdanAdapter(Activity activity,RecyclerView recyclerView,ArrayList data) {
        this.data = new ArrayList<>();
        this.data.addAll(data);
        this.mActivity = activity;
        this.mRecyclerView = recyclerView;
    }

    /**
     * Appends to the end and calls notifyDataSetChanged, so every visible row rebinds, not only
     * the new ones. With two items held and three added, getItemCount goes from 2 to 5.
     */
    public void addData(ArrayList data){
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates item_xianhuodingdan without attaching it to parent, since RecyclerView
        // attaches it itself.
        return new XianhuodingdanHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_xianhuodingdan,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       if(holder instanceof XianhuodingdanHolder){
           ((XianhuodingdanHolder) holder).tv_buy_num.setText("X "+data.get(position).amount);
           ((XianhuodingdanHolder) holder).tv_price_old.setText("￥"+ TwoPointUtils.saveTwo(data.get(position).originalPrice));
           ((XianhuodingdanHolder) holder).tv_price_new.setText("￥"+TwoPointUtils.saveTwo(data.get(position).persentPrice));
           ((XianhuodingdanHolder) holder).tv_title.setText(data.get(position).productName);
           // imageUrl is a relative path joined to the GetImgLinkUtils base. A null or empty path
           // cancels any pending load and shows img_loading.
           if(!TextUtils.isEmpty(data.get(position).imageUrl)){
               Picasso.with(mActivity).load(GetImgLinkUtils.getLocalLink()+data.get(position).imageUrl).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(((XianhuodingdanHolder) holder).iv_img);
           }else{
               Picasso.with(mActivity).cancelRequest(((XianhuodingdanHolder) holder).iv_img);
               ((XianhuodingdanHolder) holder).iv_img.setImageResource(R.drawable.img_loading);
           }
       }     }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
