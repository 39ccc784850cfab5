/*
 * Binds MyYouhuiquanBean.Lingquan coupon records to item_wodeyouhuiquan cards. setType picks the
 * base background: yellow for "3" and green otherwise. voucherType 1 picks an icon and scope text
 * from scope. voucherType 2 forces a yellow background and a spot-goods icon. Each card shows the
 * spending threshold, the amount and a start-to-end range. Tapping tv_lingqu closes the current
 * screen, posts EventBusMain(0) on the default EventBus, and starts MainActivity. It then starts
 * RenyangActivity or XianhuoActivity depending on voucherType.
 */
package com.welvavan.lenongzhijia.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.eventbus.EventBusMain;
import com.welvavan.lenongzhijia.holder.WodeyouhuiquanHolder;
import com.welvavan.lenongzhijia.newbean.MyYouhuiquanBean;
import com.welvavan.lenongzhijia.ui.activity.MainActivity;
import com.welvavan.lenongzhijia.ui.activity.RenyangActivity;
import com.welvavan.lenongzhijia.ui.activity.XianhuoActivity;

import de.greenrobot.event.EventBus;

public class WodeyouhuiquanAdapter extends RecyclerBaseAdapter<MyYouhuiquanBean.Lingquan> {
    /**
     * Stays null until setType runs. The comparison below is written as "3".equals(type), so a
     * null type binds as the green case.
     */
    private String type;
    public WodeyouhuiquanAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Only one view type exists, so normalHolder always builds a WodeyouhuiquanHolder.
     */
    @Override
    public int myGetItemViewType(int positon) {
        return 0;
    }

    public void setType(String type){
        this.type = type;
    }

    @Override
    public <Lingquan> RecyclerView.ViewHolder normalHolder(ViewGroup parent, int viewType) {
        return new WodeyouhuiquanHolder(LayoutInflater.from(activity).inflate(R.layout.item_wodeyouhuiquan, parent, false));
    }

    @Override
    public void handleData(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof WodeyouhuiquanHolder){
            // The background is set first so the voucherType 2 branch below can override it with
            // yellow whatever the mode is.
            if("3".equals(type)){
                ((WodeyouhuiquanHolder)holder).rl_parent.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_yellow));
            }else{
                ((WodeyouhuiquanHolder)holder).rl_parent.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_green));
            }

            // Within voucherType 1, scope 0 means all adoption products, 1 and 4 both mean sheep,
            // 2 pig, 3 chicken and 5 cow. Other scope values leave the icon and text as the holder
            // last had them.
            if(data.get(position).voucherType == 1){
                if(data.get(position).scope == 0){
                    ((WodeyouhuiquanHolder)holder).iv_img.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.quan_icon_all));
                    ((WodeyouhuiquanHolder)holder).tv_desc_two.setText("[认养产品通用]");
                }else if(data.get(position).scope == 1 || data.get(position).scope == 4){
                    ((WodeyouhuiquanHolder)holder).iv_img.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.quan_icon_sheep));
                    ((WodeyouhuiquanHolder)holder).tv_desc_two.setText("[仅限认养羊类产品]");
                }else if(data.get(position).scope == 2){
                    ((WodeyouhuiquanHolder)holder).iv_img.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.quan_icon_pig));
                    ((WodeyouhuiquanHolder)holder).tv_desc_two.setText("[仅限认养猪类产品]");
                }else if(data.get(position).scope == 3){
                    ((WodeyouhuiquanHolder)holder).iv_img.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.quan_icon_chicken));
                    ((WodeyouhuiquanHolder)holder).tv_desc_two.setText("[仅限认养鸡类产品]");
                }else if(data.get(position).scope == 5){
                    ((WodeyouhuiquanHolder)holder).iv_img.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.quan_icon_cow));
                    ((WodeyouhuiquanHolder)holder).tv_desc_two.setText("[仅限认养牛类产品]");
                }
            }else if(data.get(position).voucherType == 2){
                ((WodeyouhuiquanHolder)holder).rl_parent.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_yellow));
                ((WodeyouhuiquanHolder)holder).iv_img.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.quan_icon_rou));
                ((WodeyouhuiquanHolder)holder).tv_desc_two.setText("[购买现货商品通用]");
            }

            ((WodeyouhuiquanHolder)holder).tv_desc.setText("消费"+data.get(position).startAmount+"元可用");
            ((WodeyouhuiquanHolder)holder).tv_price.setText(data.get(position).voucherHaveAmount);
            ((WodeyouhuiquanHolder)holder).tv_time.setText(data.get(position).startTime.substring(0,10)+"-"+data.get(position).endTime.substring(0,10));
            ((WodeyouhuiquanHolder)holder).tv_time.setText(data.get(position).startTime.substring(0,10)+"-"+data.get(position).endTime.substring(0,10));

            ((WodeyouhuiquanHolder)holder).tv_lingqu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finish only marks this screen for closing, so the activity can still start
                    // the screens below from within this handler.
                    activity.finish();

                    Intent main = new Intent(activity, MainActivity.class);
                    // The event is posted before MainActivity is started, so only subscribers
                    // already registered at this moment receive EventBusMain(0).
                    EventBus.getDefault().post(new EventBusMain(0));
                    // MainActivity is started first so that the product list started next opens on
                    // top of it.
                    activity.startActivity(main);

                    // voucherType 1 leads to the adoption list. Any other value, including 2,
                    // leads to the spot-goods list.
                    if(data.get(position).voucherType == 1){
                        Intent renyang = new Intent(activity, RenyangActivity.class);
                        activity.startActivity(renyang);
                    }else{
                        Intent xianhuyo = new Intent(activity, XianhuoActivity.class);
                        activity.startActivity(xianhuyo);
                    }
                }
            });
        }
    }
}
