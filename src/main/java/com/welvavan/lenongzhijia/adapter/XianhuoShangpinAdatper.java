/*
 * Binds XianhuoListBean.XianhuoList products held by RecyclerBaseAdapter. Each row shows an image,
 * the product name, the original price struck through and the current price. Tapping a row opens
 * HuanleJishiMairouActivity for that product.
 */
package com.welvavan.lenongzhijia.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.bean.XianhuoListBean;
import com.welvavan.lenongzhijia.holder.XianhuoShangpinHolder;
import com.welvavan.lenongzhijia.ui.activity.HuanleJishiMairouActivity;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.squareup.picasso.Picasso;

public class XianhuoShangpinAdatper extends RecyclerBaseAdapter<XianhuoListBean.XianhuoList> {

    public XianhuoShangpinAdatper(RecyclerView mRecyclerView) {
        super(mRecyclerView);
    }

    @Override
    public int myGetItemViewType(int positon) {
        // One view type, 0, serves every row.
        return 0;
    }

    @Override
    public <XianhuoList> RecyclerView.ViewHolder normalHolder(ViewGroup parent, int viewType) {
        return new XianhuoShangpinHolder(LayoutInflater.from(activity).inflate(R.layout.item_xianhuoshangpin,parent,false));
    }

    @Override
    public void handleData(RecyclerView.ViewHolder holder, final int position) {
        // The original price gets STRIKE_THRU_TEXT_FLAG OR-ed into its existing paint flags, so
        // the flags already set, anti-aliasing among them, are kept. Every row sets it, so a
        // recycled view always shows the strike.
        if(holder instanceof XianhuoShangpinHolder){
            // imageUrl is loaded as given, without the GetImgLinkUtils base. Both prices are
            // strings that must parse as doubles: a null throws NullPointerException and
            // non-numeric text throws NumberFormatException during the bind.
            Picasso.with(activity).load(data.get(position).imageUrl).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(((XianhuoShangpinHolder) holder).iv_xianhuo_img);
            ((XianhuoShangpinHolder) holder).tv_xianhuo_title.setText(data.get(position).productName);
            ((XianhuoShangpinHolder) holder).tv_xianhuo_price.setText(TwoPointUtils.saveTwo(Double.parseDouble(data.get(position).originalPrice))+"元");
            ((XianhuoShangpinHolder) holder).tv_xianhuo_price.getPaint().setAntiAlias(true);
            ((XianhuoShangpinHolder) holder).tv_xianhuo_price.getPaint().setFlags(((XianhuoShangpinHolder) holder).tv_xianhuo_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            ((XianhuoShangpinHolder) holder).tv_xianhuo_cheep.setText(TwoPointUtils.saveTwo(Double.parseDouble(data.get(position).persentPrice))+"元");
            ((XianhuoShangpinHolder) holder).rl_xianhuo_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent xianhuo = new Intent(activity, HuanleJishiMairouActivity.class);
                    // The id is read at click time from the captured position and passed under
                    // "productId".
                    xianhuo.putExtra("productId",data.get(position).id);
                    activity.startActivity(xianhuo);
                }
            });
        }
    }
}
