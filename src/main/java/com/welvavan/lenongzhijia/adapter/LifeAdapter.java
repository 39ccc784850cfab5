/*
 * Lists life articles through RecyclerBaseAdapter. Each row has a title, a publish time, three
 * image views and a tap target that opens LoadVideoActivity with the article's title and content.
 * All rows share view type 0 and the item_life layout.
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
import com.welvavan.lenongzhijia.bean.LifeBean;
import com.welvavan.lenongzhijia.holder.LifeHolder;
import com.welvavan.lenongzhijia.ui.activity.LoadVideoActivity;
import com.squareup.picasso.Picasso;

/**
 * 生活
 */

public class LifeAdapter extends RecyclerBaseAdapter<LifeBean.Life> {
    public LifeAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Returns 0 for any position, so one LifeHolder type serves all rows.
     */
    @Override
    public int myGetItemViewType(int positon) {
        return 0;
    }

    @Override
    public <Life> RecyclerView.ViewHolder normalHolder(ViewGroup parent, int viewType) {
        return new LifeHolder(LayoutInflater.from(activity).inflate(R.layout.item_life, parent, false));
    }

    @Override
    public void handleData(RecyclerView.ViewHolder holder, final int position) {
        ((LifeHolder) holder).tv_title.setText(data.get(position).title);
        ((LifeHolder) holder).tv_right.setText(data.get(position).publishTimeStr);

        // imgPath is loaded as given, with no GetImgLinkUtils prefix. The same path fills all
        // three image views, so one item shows one picture three times.
        if (!TextUtils.isEmpty(data.get(position).imgPath)) {
            Picasso.with(activity).load(data.get(position).imgPath).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(((LifeHolder) holder).iv_img_1);
            Picasso.with(activity).load(data.get(position).imgPath).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(((LifeHolder) holder).iv_img_2);
            Picasso.with(activity).load(data.get(position).imgPath).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(((LifeHolder) holder).iv_img_3);
        } else {
            // With no path, pending loads on all three recycled views are cancelled and their
            // drawables cleared. They then show nothing, neither the placeholder nor an earlier
            // item's image.
            Picasso.with(activity).cancelRequest(((LifeHolder) holder).iv_img_1);
            Picasso.with(activity).cancelRequest(((LifeHolder) holder).iv_img_2);
            Picasso.with(activity).cancelRequest(((LifeHolder) holder).iv_img_3);
            ((LifeHolder) holder).iv_img_1.setImageDrawable(null);
            ((LifeHolder) holder).iv_img_2.setImageDrawable(null);
            ((LifeHolder) holder).iv_img_3.setImageDrawable(null);
        }

        ((LifeHolder) holder).ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same extra keys as FengCaiAdapter, "title" and "descrition", and passes
                // content as the description.
                Intent content = new Intent(activity, LoadVideoActivity.class);
                content.putExtra("title", data.get(position).title);
                content.putExtra("descrition", data.get(position).content);
                activity.startActivity(content);
            }
        });

    }
}
