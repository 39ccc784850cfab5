/*
 * Lists showcase entries through RecyclerBaseAdapter, taking its activity and data fields.
 * normalHolder inflates item_fengcai, and handleData fills the image, title, range and address,
 * then wires the whole row to open LoadVideoActivity with the entry's title and content.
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
import com.welvavan.lenongzhijia.holder.FengCaiHolder;
import com.welvavan.lenongzhijia.newbean.MyFengcaiBean;
import com.welvavan.lenongzhijia.ui.activity.LoadVideoActivity;
import com.welvavan.lenongzhijia.utils.GetImgLinkUtils;
import com.squareup.picasso.Picasso;

public class FengCaiAdapter extends RecyclerBaseAdapter<MyFengcaiBean.Fengcai> {
    public FengCaiAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Always returns 0, so every row uses the single FengCaiHolder layout.
     */
    @Override
    public int myGetItemViewType(int positon) {
        return 0;
    }

    @Override
    public <Fengcai> RecyclerView.ViewHolder normalHolder(ViewGroup parent, int viewType) {
        return new FengCaiHolder(LayoutInflater.from(activity).inflate(R.layout.item_fengcai, parent, false));
    }

    @Override
    public void handleData(RecyclerView.ViewHolder holder, final int position) {
        // A null or empty imgPath skips loading. cancelRequest stops any earlier load still
        // pending for this recycled view, so it cannot later overwrite the loading drawable set
        // next.
        if (!TextUtils.isEmpty(data.get(position).imgPath)) {
            Picasso.with(activity).load(GetImgLinkUtils.getLocalLink() + data.get(position).imgPath).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(((FengCaiHolder) holder).iv_img);
        } else {
            Picasso.with(activity).cancelRequest(((FengCaiHolder) holder).iv_img);
            ((FengCaiHolder) holder).iv_img.setImageResource(R.drawable.img_loading);
        }
        ((FengCaiHolder) holder).tv_content.setText(data.get(position).title);
        ((FengCaiHolder) holder).tv_fanwei.setText("养殖范围：" + data.get(position).keyword);
        ((FengCaiHolder) holder).tv_address.setText("地址：" + data.get(position).description);

        ((FengCaiHolder) holder).ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras go under the keys "title" and "descrition", and the receiving activity
                // must read them with exactly that spelling. The entry's content, not its
                // description, is what gets passed.
                Intent content = new Intent(activity, LoadVideoActivity.class);
                content.putExtra("title", data.get(position).title);
                content.putExtra("descrition", data.get(position).content);
                activity.startActivity(content);
            }
        });
    }
}
