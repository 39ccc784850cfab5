/*
 * Shows a fixed list of ShopCarBean.ItemsBean rows with an image, the product name, the quantity
 * and the discounted price. The constructor copies the given elements into the adapter's own list.
 * addData appends more and redraws the list, and each row binds straight from that copy.
 */
package com.welvavan.lenongzhijia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.bean.ShopCarBean;
import com.welvavan.lenongzhijia.holder.XianhuotijiaoHolder;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class XianhuotijiaoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ShopCarBean.ItemsBean> data;
    private Activity mActivity;
    private RecyclerView mRecyclerView;

    /**
     * Copies the raw list's elements into a new ArrayList, so later changes to the caller's list
     * do not show here. The elements must be ShopCarBean.ItemsBean, because the cast happens only
     * at bind. A null list throws NullPointerException from addAll.
     */
    public XianhuotijiaoAdapter(Activity activity,RecyclerView recyclerView,ArrayList data) {
        this.data = new ArrayList<>();
        this.data.addAll(data);
        this.mActivity = activity;
        this.mRecyclerView = recyclerView;
    }

    /**
     * Appends and calls notifyDataSetChanged, so every row rebinds. A null argument throws before
     * the notify is reached.
     */
    public void addData(ArrayList data){
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use item_xianhuo_dingdan, inflated without attaching to parent.
        return new XianhuotijiaoHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_xianhuo_dingdan,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof XianhuotijiaoHolder) {
            // imgUrl is loaded as given, with no base prefix, and an empty one clears the image.
            // persentPrice must parse as a double.
            if(!TextUtils.isEmpty(data.get(position).imgUrl)){
                Picasso.with(mActivity).load(data.get(position).imgUrl).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(((XianhuotijiaoHolder) holder).iv_xianhuo_img);
            }else{
                Picasso.with(mActivity).cancelRequest(((XianhuotijiaoHolder) holder).iv_xianhuo_img);
                ((XianhuotijiaoHolder) holder).iv_xianhuo_img.setImageDrawable(null);
            }
            ((XianhuotijiaoHolder) holder).tv_xianhuo_desc.setText(data.get(position).productName);
            ((XianhuotijiaoHolder) holder).tv_xianhuo_num.setText("X"+data.get(position).amount);
            ((XianhuotijiaoHolder) holder).tv_xianhuo_price.setText("优惠价："+ TwoPointUtils.saveTwo(Double.parseDouble(data.get(position).persentPrice))+"元");
        }
    }

    @Override
    public int getItemCount() {
        // Counts the adapter's own copy, not the list passed to the constructor.
        return data.size();
    }

}
