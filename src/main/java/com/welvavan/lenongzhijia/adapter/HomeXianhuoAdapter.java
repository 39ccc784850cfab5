/*
 * Lists spot-goods products on the home screen, reusing HomeHolder and home_item like the adoption
 * list. Unlike that list, it fills the price view with a currency sign followed by saveTwo of
 * persentPrice. The activity given to setActivity inflates the rows and, on a tap, starts
 * XianhuoXiangqingActivity with the product id. setData swaps the list and redraws it, and
 * clearAllData empties it.
 */
package com.welvavan.lenongzhijia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.holder.HomeHolder;
import com.welvavan.lenongzhijia.newbean.HomeXianhuoBean;
import com.welvavan.lenongzhijia.ui.activity.XianhuoXiangqingActivity;
import com.welvavan.lenongzhijia.utils.GetImgLinkUtils;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 首页现货列表
 */

public class HomeXianhuoAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private ArrayList<HomeXianhuoBean.Xianhuo> data = new ArrayList<>();

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stores the passed list by reference, so clearAllData clears the caller's list too. The list
     * must not be null, because getItemCount calls size on it.
     */
    public void setData(ArrayList<HomeXianhuoBean.Xianhuo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void clearAllData() {
        data.clear();
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeHolder(LayoutInflater.from(activity).inflate(R.layout.home_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HomeHolder) {
            ((HomeHolder) holder).tv_title.setText(data.get(position).productName);
            ((HomeHolder) holder).tv_price.setText("￥" + TwoPointUtils.saveTwo(data.get(position).persentPrice));

            // A null or empty imageUrl cancels any earlier load on this recycled view and shows
            // the loading drawable. Otherwise the URL is the GetImgLinkUtils prefix plus imageUrl.
            if (!TextUtils.isEmpty(data.get(position).imageUrl)) {
                Picasso.with(activity).load(GetImgLinkUtils.getLocalLink() + data.get(position).imageUrl).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(((HomeHolder) holder).iv_img);
            } else {
                Picasso.with(activity).cancelRequest(((HomeHolder) holder).iv_img);
                ((HomeHolder) holder).iv_img.setImageResource(R.drawable.img_loading);
            }

            ((HomeHolder) holder).rl_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The product id travels under the key productId. position is fixed at bind
                    // time, so the tap reads data at that index.
                    Intent xianhuo = new Intent(activity, XianhuoXiangqingActivity.class);
                    xianhuo.putExtra("productId", data.get(position).id);
                    activity.startActivity(xianhuo);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
