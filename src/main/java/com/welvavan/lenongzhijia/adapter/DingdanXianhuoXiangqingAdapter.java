/*
 * Shows the line items of one spot-goods order in a RecyclerView, each row with an image, name,
 * quantity and unit price. The constructor copies the given list into the adapter's own list, so
 * later changes to the caller's list are not seen here.
 */
package com.welvavan.lenongzhijia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.holder.DingdanXianhuoXiangqingHolder;
import com.welvavan.lenongzhijia.newbean.XianhuodingdanDescBean;
import com.welvavan.lenongzhijia.utils.GetImgLinkUtils;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DingdanXianhuoXiangqingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mActivity;
    private RecyclerView mRecyclerView;
    /**
     * Filled once in the constructor and never changed by this class afterwards, so getItemCount
     * stays at the constructor's size.
     */
    private ArrayList<XianhuodingdanDescBean.BeanList> data = new ArrayList<>();

    /**
     * The raw ArrayList is added unchecked, so its elements must be
     * XianhuodingdanDescBean.BeanList or the reads in onBindViewHolder fail with
     * ClassCastException. A null list throws at addAll.
     */
    public DingdanXianhuoXiangqingAdapter(Activity activity, RecyclerView recyclerView, ArrayList data) {
        this.data.addAll(data);
        mActivity = activity;
        mRecyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DingdanXianhuoXiangqingHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_dingdan_xianhuo_xiangqing, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DingdanXianhuoXiangqingHolder) {
            // The image URL is the GetImgLinkUtils prefix plus imageUrl. The price text puts
            // saveTwo of subOrderPrice between the label and the currency suffix.
            Picasso.with(mActivity).load(GetImgLinkUtils.getLocalLink() + data.get(position).imageUrl).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(((DingdanXianhuoXiangqingHolder) holder).iv_img);
            ((DingdanXianhuoXiangqingHolder) holder).tv_xiangqing_title.setText(data.get(position).subOrderName);
            ((DingdanXianhuoXiangqingHolder) holder).tv_xianhuo_num.setText("数量：" + data.get(position).orderAmount);
            ((DingdanXianhuoXiangqingHolder) holder).tv_xiangqing_price.setText("单价：" + TwoPointUtils.saveTwo(data.get(position).subOrderPrice) + "元");
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
