/*
 * Lists ZixunCenterBean.Center news items held by RecyclerBaseAdapter. Each row shows the title,
 * description, visit count, source, publish time, a type label and an image. Tapping a row opens
 * LoadVideoActivity with that item's title and content.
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
import com.welvavan.lenongzhijia.holder.ZixunZhongxinHolder;
import com.welvavan.lenongzhijia.newbean.ZixunCenterBean;
import com.welvavan.lenongzhijia.ui.activity.LoadVideoActivity;
import com.welvavan.lenongzhijia.utils.GetImgLinkUtils;
import com.squareup.picasso.Picasso;

public class ZixunZhongxinAdapter extends RecyclerBaseAdapter<ZixunCenterBean.Center> {

    public ZixunZhongxinAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView);
    }

    @Override
    public int myGetItemViewType(int positon) {
        return 0;
    }

    @Override
    public <Center> RecyclerView.ViewHolder normalHolder(ViewGroup parent, int viewType) {
        return new ZixunZhongxinHolder(LayoutInflater.from(activity).inflate(R.layout.item_zixunzhongxin,parent,false));
    }

    @Override
    public void handleData(RecyclerView.ViewHolder holder, final int position) {
        // visits gets "" appended so that setText receives text. A bare int would be taken as a
        // string resource id.
        if(holder instanceof ZixunZhongxinHolder){
            ((ZixunZhongxinHolder) holder).tv_big_title.setText(data.get(position).title);
            ((ZixunZhongxinHolder) holder).tv_small_title.setText(data.get(position).description);
            ((ZixunZhongxinHolder) holder).tv_see_num.setText(data.get(position).visits+"");
            ((ZixunZhongxinHolder) holder).tv_name.setText("来源："+data.get(position).source);
            ((ZixunZhongxinHolder) holder).tv_time.setText(data.get(position).publishTimeStr);
            // Types 1, 3 and 4 get their own labels (媒体报道, 行业资讯, 最新动态). Any other value, 2
            // included, shows 其他.
            if(data.get(position).type==1){
                ((ZixunZhongxinHolder) holder).tv_type.setText("类型：媒体报道");
            }else if(data.get(position).type==3){
                ((ZixunZhongxinHolder) holder).tv_type.setText("类型：行业资讯");
            }else if(data.get(position).type==4){
                ((ZixunZhongxinHolder) holder).tv_type.setText("类型：最新动态");
            }else{
                ((ZixunZhongxinHolder) holder).tv_type.setText("类型：其他");
            }
            ((ZixunZhongxinHolder) holder).ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured, so title and content are read from data at the moment
                    // of the tap.
                    Intent content = new Intent(activity, LoadVideoActivity.class);
                    content.putExtra("title",data.get(position).title);
                    // The "descrition" extra carries the content field, not the description shown
                    // in tv_small_title.
                    content.putExtra("descrition",data.get(position).content);
                    activity.startActivity(content);
                }
            });
            // imgPath is a relative path joined to the GetImgLinkUtils base. A null or empty path
            // cancels any pending load and shows img_loading.
            if(!TextUtils.isEmpty(data.get(position).imgPath)){
                Picasso.with(activity).load(GetImgLinkUtils.getLocalLink()+data.get(position).imgPath).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(((ZixunZhongxinHolder) holder).iv_photo);
            }else{
                Picasso.with(activity).cancelRequest(((ZixunZhongxinHolder) holder).iv_photo);
                ((ZixunZhongxinHolder) holder).iv_photo.setImageResource(R.drawable.img_loading);
            }

        }
    }
}
