/*
 * Binds WodeShepengBean.ShePengBean records to item_wodeshepeng rows. Each row shows the title,
 * investId as the batch, and a category icon and label chosen by borrowWay, plus quantity,
 * adoption amount and expected income. A type string picks one of three display modes. "1" hides
 * the contract link and shows pending dates, while "2" and "3" show the link and the real start
 * and end dates. Tapping the link opens LoadWebActivity on a contract page. Its query is built
 * from the row's borrowId and investId and the user_id stored through SPUtils.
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
import com.welvavan.lenongzhijia.bean.WodeShepengBean;
import com.welvavan.lenongzhijia.holder.WodeShepengHolder;
import com.welvavan.lenongzhijia.ui.activity.LoadWebActivity;
import com.welvavan.lenongzhijia.utils.SPUtils;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;

public class WodeShepengAdapter extends RecyclerBaseAdapter<WodeShepengBean.ShePengBean> {
    public WodeShepengAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Always returns 0, so every row is inflated from the same layout in normalHolder.
     */
    @Override
    public int myGetItemViewType(int positon) {
        return 0;
    }

    @Override
    public <ShePengBean> RecyclerView.ViewHolder normalHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new WodeShepengHolder(LayoutInflater.from(activity).inflate(R.layout.item_wodeshepeng, parent, false));
    }

    @Override
    public void handleData(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof WodeShepengHolder){
            ((WodeShepengHolder)holder).tv_title.setText(data.get(position).borrowTitle);
            ((WodeShepengHolder)holder).tv_pici.setText(data.get(position).investId);

            // borrowWay 1 and 4 both map to sheep, 2 to pig and 3 to eggs. Any other value leaves
            // the icon and category label untouched.
            if(data.get(position).borrowWay == 1 || data.get(position).borrowWay == 4){
                ((WodeShepengHolder)holder).tv_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_sheep, 0, 0, 0);
                ((WodeShepengHolder)holder).tv_leibie.setText("类别：羊");
            }else if(data.get(position).borrowWay == 2){
                ((WodeShepengHolder)holder).tv_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_pig, 0, 0, 0);
                ((WodeShepengHolder)holder).tv_leibie.setText("类别：猪");
            }else if(data.get(position).borrowWay == 3){
                ((WodeShepengHolder)holder).tv_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_chicken, 0, 0, 0);
                ((WodeShepengHolder)holder).tv_leibie.setText("类别：鸡蛋");
            }
            ((WodeShepengHolder)holder).tv_num.setText("数量:"+data.get(position).num);
            ((WodeShepengHolder)holder).tv_renyangjine.setText("认养金额："+TwoPointUtils.saveTwo(data.get(position).investAmount)+"元");
            ((WodeShepengHolder)holder).tv_yujishouyi.setText("预计收益："+TwoPointUtils.saveTwo(data.get(position).recievedInterest)+"元");

            // type.equals is called on type itself, so type must be non-null when rows bind. A
            // value outside "1", "2" and "3" changes neither the link's visibility nor the dates.
            if(type.equals("1")){
                ((WodeShepengHolder)holder).tv_chankanhetong.setVisibility(View.GONE);
                ((WodeShepengHolder)holder).tv_start_time.setText("开始时间：待入栏");
                ((WodeShepengHolder)holder).tv_end_time.setText("结束时间：--");
            }else if(type.equals("2")){
                ((WodeShepengHolder)holder).tv_chankanhetong.setVisibility(View.VISIBLE);
                // Takes the first ten characters of investTimeStr, so a non-empty value needs at
                // least ten characters. A null or empty value shows dashes.
                if(data.get(position).investTimeStr !=null && !TextUtils.isEmpty(data.get(position).investTimeStr)){
                    ((WodeShepengHolder)holder).tv_start_time.setText("开始时间："+data.get(position).investTimeStr.substring(0,10));
                }else{
                    ((WodeShepengHolder)holder).tv_start_time.setText("开始时间:---");
                }
                // The same ten-character rule applies to endTimeStr, with dashes when it is
                // absent.
                if(data.get(position).endTimeStr!=null && !TextUtils.isEmpty(data.get(position).endTimeStr)){
                    ((WodeShepengHolder)holder).tv_end_time.setText("结束时间："+data.get(position).endTimeStr.substring(0,10));
                }else{
                    ((WodeShepengHolder)holder).tv_end_time.setText("结束时间:---");
                }
            }else if(type.equals("3")){
                ((WodeShepengHolder)holder).tv_chankanhetong.setVisibility(View.VISIBLE);

                // Mode "3" fills the dates exactly as mode "2" does. Only the branch condition
                // differs.
                if(data.get(position).investTimeStr !=null && !TextUtils.isEmpty(data.get(position).investTimeStr)){
                    ((WodeShepengHolder)holder).tv_start_time.setText("开始时间："+data.get(position).investTimeStr.substring(0,10));
                }else{
                    ((WodeShepengHolder)holder).tv_start_time.setText("开始时间:---");
                }
                if(data.get(position).endTimeStr!=null && !TextUtils.isEmpty(data.get(position).endTimeStr)){
                    ((WodeShepengHolder)holder).tv_end_time.setText("结束时间："+data.get(position).endTimeStr.substring(0,10));
                }else{
                    ((WodeShepengHolder)holder).tv_end_time.setText("结束时间:---");
                }
            }

            ((WodeShepengHolder)holder).tv_chankanhetong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // borrowId, investId and user_id are joined into the query without encoding.
                    // user_id is read from SPUtils at click time, not at bind time.
                    String url = "https://www.farm-adoption.example/api/appfront/rxasset/toinverstorcontract?borrowId="+data.get(position).borrowId+"&investId="+data.get(position).investId+"&userId="+SPUtils.getString(activity,"user_id");
                    // The URL goes under the "link" extra and the fixed contract title under
                    // "title".
                    Intent chankan = new Intent(activity, LoadWebActivity.class);
                    chankan.putExtra("link",url);
                    chankan.putExtra("title","种养合同");
                    activity.startActivity(chankan);
                }
            });
        }
    }
}
