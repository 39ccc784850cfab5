/*
 * Shows adoption items on the home screen. setActivity must be called before any rows are created,
 * because onCreateViewHolder inflates through the stored activity and clicks start
 * RenyangXiangqingActivity from it. setData and clearAllData change the list and redraw it, and
 * each bound row shows a title and image with the price view hidden.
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
import com.welvavan.lenongzhijia.newbean.HomeRenyangBean;
import com.welvavan.lenongzhijia.ui.activity.RenyangXiangqingActivity;
import com.welvavan.lenongzhijia.utils.GetImgLinkUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 首页
 */

public class HomeAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private ArrayList<HomeRenyangBean.Renyang> data = new ArrayList<>();

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so clearAllData empties the caller's list
     * as well. Passing null makes getItemCount throw.
     */
    public void setData(ArrayList<HomeRenyangBean.Renyang> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * notifyDataSetChanged makes RecyclerView rebind, so the rows vanish right after the clear.
     */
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
            ((HomeHolder) holder).tv_title.setText(data.get(position).borrowTitle);
            ((HomeHolder) holder).tv_price.setVisibility(View.GONE);

            ((HomeHolder) holder).rl_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the adoption details for the item at the bound position, sending its
                    // id as borrowId.
                    Intent renyang = new Intent(activity, RenyangXiangqingActivity.class);
                    renyang.putExtra("borrowId", data.get(position).id);
                    activity.startActivity(renyang);
                }
            });

            // With no imgPath, any pending load is cancelled so a recycled row cannot later show
            // the previous item's image, and the loading drawable is shown instead.
            if (!TextUtils.isEmpty(data.get(position).imgPath)) {
                Picasso.with(activity).load(GetImgLinkUtils.getLocalLink() + data.get(position).imgPath).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(((HomeHolder) holder).iv_img);
            } else {
                Picasso.with(activity).cancelRequest(((HomeHolder) holder).iv_img);
                ((HomeHolder) holder).iv_img.setImageResource(R.drawable.img_loading);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
