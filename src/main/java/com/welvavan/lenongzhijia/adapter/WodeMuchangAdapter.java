/*
 * Binds MyMuchangBean.ShePengBean records to item_wodemuchang rows, using the activity and data
 * inherited from RecyclerBaseAdapter. The caller sets a mode with setType before rows are bound.
 * Mode "1" replaces the purchase price and start date with placeholders; any other value, null
 * included, shows the real figures. handleData fills each row's texts and formats money through
 * TwoPointUtils. It also opens RenyangXiangqingActivity with the row's borrowId when the title is
 * tapped, and labels and colours the status by earnType.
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
import com.welvavan.lenongzhijia.holder.WodeMuchangHolder;
import com.welvavan.lenongzhijia.newbean.MyMuchangBean;
import com.welvavan.lenongzhijia.ui.activity.RenyangXiangqingActivity;
import com.welvavan.lenongzhijia.utils.MyMath;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;

public class WodeMuchangAdapter extends RecyclerBaseAdapter<MyMuchangBean.ShePengBean> {
    /**
     * Read on every bind. It is null until setType runs, and a null mode takes the same path as
     * any value other than "1".
     */
    private String type;
    public WodeMuchangAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public void setType(String type){
        this.type = type;
    }

    /**
     * A single view type means every row goes through normalHolder and uses the same layout.
     */
    @Override
    public int myGetItemViewType(int positon) {
        return 0;
    }

    @Override
    public <ShePengBean> RecyclerView.ViewHolder normalHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the inflated row itself.
        return new WodeMuchangHolder(LayoutInflater.from(activity).inflate(R.layout.item_wodemuchang, parent, false));
    }

    @Override
    public void handleData(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof WodeMuchangHolder){
            ((WodeMuchangHolder)holder).tv_title.setText(data.get(position).borrowTitle);
            ((WodeMuchangHolder)holder).tv_num.setText("数量："+data.get(position).num);
            ((WodeMuchangHolder)holder).tv_pay_money.setText("支付本金："+TwoPointUtils.saveTwo(data.get(position).investAmount)+"元");
            ((WodeMuchangHolder)holder).tv_jiangli_money.setVisibility(View.GONE);
            ((WodeMuchangHolder)holder).tv_jiangli_money.setText("奖励："+ TwoPointUtils.saveTwo(data.get(position).reward)+"元");
            // In any mode but "1", the price is investAmount plus recievedInterest, added as
            // strings by MyMath.add and then passed to saveTwo. For example, 1000 and 80.5 become
            // one sum shown with a "元" suffix.
            if("1".equals(type)){
                ((WodeMuchangHolder)holder).tv_shouyi_money.setText("公司收购价：----");
            }else{
                ((WodeMuchangHolder)holder).tv_shouyi_money.setText("公司收购价："+ TwoPointUtils.saveTwo(MyMath.add(data.get(position).investAmount+"",data.get(position).recievedInterest+""))+"元");
            }

            // Only the first ten characters of investTime are kept, so a non-empty value must be
            // at least ten characters long. Mode "1" shows "未入栏" instead.
            if(data.get(position).investTime !=null && !TextUtils.isEmpty(data.get(position).investTime)){
                if("1".equals(type)){
                    ((WodeMuchangHolder)holder).tv_start_time.setText("开始时间：未入栏");
                }else{
                    ((WodeMuchangHolder)holder).tv_start_time.setText("开始时间："+data.get(position).investTime.substring(0,10));
                }
            }else{
                ((WodeMuchangHolder)holder).tv_start_time.setText("开始时间:------");
            }
            // The end date does not depend on the mode. It takes the first ten characters when
            // present and dashes otherwise.
            if(data.get(position).endTime!=null && !TextUtils.isEmpty(data.get(position).endTime)){
                ((WodeMuchangHolder)holder).tv_end_time.setText("结束时间："+data.get(position).endTime.substring(0,10));
            }else{
                ((WodeMuchangHolder)holder).tv_end_time.setText("结束时间:------");
            }

            ((WodeMuchangHolder)holder).tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captured the position at bind time and reads data when the
                    // click happens.
                    Intent desc = new Intent(activity, RenyangXiangqingActivity.class);
                    desc.putExtra("borrowId",data.get(position).borrowId);
                    activity.startActivity(desc);
                }
            });
            // Only earnType values 1, 2 and 3 set the text and colour. Any other value leaves the
            // label untouched.
            if(data.get(position).earnType == 1){
                ((WodeMuchangHolder)holder).tv_shouyi_status.setText("委托销售");
                ((WodeMuchangHolder)holder).tv_shouyi_status.setTextColor(activity.getResources().getColor(R.color.total_green));
            }else if(data.get(position).earnType == 2){
                ((WodeMuchangHolder)holder).tv_shouyi_status.setText("收获实物");
                ((WodeMuchangHolder)holder).tv_shouyi_status.setTextColor(activity.getResources().getColor(R.color.yellow));
            }else if(data.get(position).earnType == 3){
                ((WodeMuchangHolder)holder).tv_shouyi_status.setText("商城转卖");
                ((WodeMuchangHolder)holder).tv_shouyi_status.setTextColor(activity.getResources().getColor(R.color.gray));
            }
        }
    }
}
