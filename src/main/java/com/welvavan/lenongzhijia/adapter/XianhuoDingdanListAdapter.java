/*
 * Binds orders of type XianhuoDingdanListBean.ListBean, using the data list and the activity that
 * RecyclerBaseAdapter supplies. Each row shows the order number, product, quantity, total and
 * time. The order's orderStatus picks a status label and which action buttons appear. Those
 * buttons either open another activity with the order's values, or pass a status code and the
 * order id to the UpdateDataListener given through setListener. That listener has to be set before
 * a cancel or confirm button is tapped.
 */
package com.welvavan.lenongzhijia.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.base.RecyclerBaseAdapter;
import com.welvavan.lenongzhijia.holder.XianhuoDingdanListHolder;
import com.welvavan.lenongzhijia.listener.UpdateDataListener;
import com.welvavan.lenongzhijia.newbean.XianhuoDingdanListBean;
import com.welvavan.lenongzhijia.ui.activity.DingdanXianhuoXiangqingActivity;
import com.welvavan.lenongzhijia.ui.activity.ZhifuActivity;
import com.welvavan.lenongzhijia.utils.GetImgLinkUtils;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.squareup.picasso.Picasso;

import java.io.Serializable;

public class XianhuoDingdanListAdapter extends RecyclerBaseAdapter<XianhuoDingdanListBean.ListBean> {

    /**
     * Receives ("1", id) after a confirmed cancel and ("2", id) from the confirm button. It is
     * read only when one of those buttons is clicked.
     */
    private UpdateDataListener listener;

    public void setListener(UpdateDataListener listener) {
        this.listener = listener;
    }

    public XianhuoDingdanListAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView);
    }

    /**
     * Every row uses view type 0, so one holder layout serves the whole list.
     */
    @Override
    public int myGetItemViewType(int positon) {
        return 0;
    }

    @Override
    public <ListBean> RecyclerView.ViewHolder normalHolder(ViewGroup parent, int viewType) {
        return new XianhuoDingdanListHolder(LayoutInflater.from(activity).inflate(R.layout.item_xianhuo_dingdan_list,parent,false));
    }

    @Override
    public void handleData(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof XianhuoDingdanListHolder){
            ((XianhuoDingdanListHolder) holder).tv_xiangqing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent xianhuo = new Intent(activity, DingdanXianhuoXiangqingActivity.class);
                    // The whole bean is passed as a Serializable extra under "bean". The cast
                    // fails at click time unless ListBean implements Serializable.
                    xianhuo.putExtra("bean",(Serializable) data.get(position));
                    activity.startActivity(xianhuo);
                }
            });
            // The image path is joined to the GetImgLinkUtils base as given. img_loading shows
            // while the image loads and if it fails.
            Picasso.with(activity).load(GetImgLinkUtils.getLocalLink()+data.get(position).imageUrl).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(((XianhuoDingdanListHolder) holder).iv_dingdanlist_img);
            ((XianhuoDingdanListHolder) holder).tv_dingdan_num.setText("订单号："+data.get(position).orderNumber);
            // Status 1 (待付款) shows the pay button, and the side button uses the button_cancel
            // background and asks before cancelling. Status 2 (待收货) hides the pay button and shows
            // button_confirm. Statuses 3 (已完成), 4 (已取消) and 5 (待发货) hide both buttons and only set
            // the label text and its colour.
            if(data.get(position).orderStatus==1){
                ((XianhuoDingdanListHolder) holder).tv_shangpin_status.setVisibility(View.VISIBLE);
                ((XianhuoDingdanListHolder) holder).tv_shangpin_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens ZhifuActivity with "type" set to 2, the order number under "order"
                        // and orderMoney under "totalPrice".
                        Intent buyNow = new Intent(activity,ZhifuActivity.class);
                        buyNow.putExtra("type",2);
                        buyNow.putExtra("order",data.get(position).orderNumber);
                        buyNow.putExtra("totalPrice",data.get(position).orderMoney);
                        activity.startActivity(buyNow);
                    }
                });
                ((XianhuoDingdanListHolder) holder).tv_renyang_status.setText("待付款");
                ((XianhuoDingdanListHolder) holder).tv_renyang_status.setTextColor(Color.parseColor("#FFB505"));
                ((XianhuoDingdanListHolder) holder).iv_sure_status.setVisibility(View.VISIBLE);
                ((XianhuoDingdanListHolder) holder).iv_sure_status.setBackgroundResource(R.drawable.button_cancel);
                ((XianhuoDingdanListHolder) holder).iv_sure_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Touching outside does not close this dialog, so the user has to pick one
                        // of its two buttons. The first (再想想) only closes it. The second (确定)
                        // closes it and sends the cancel.
                        final MaterialDialog mDdialog = new MaterialDialog(activity);
                        mDdialog.setCanceledOnTouchOutside(false);
                        mDdialog.btnNum(2).content("您确定要取消订单？").btnText("再想想", "确定");
                        mDdialog.setOnBtnClickL(
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        mDdialog.dismiss();
                                    }
                                },
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        mDdialog.dismiss();
                                        // Sends status code "1" with the bean's id. The dialog is
                                        // dismissed first, so it is already closed while the
                                        // listener does its work.
                                        listener.updateData("1",data.get(position).id);
                                    }
                                });
                        mDdialog.show();
                    }
                });
            }else if(data.get(position).orderStatus==2){
                ((XianhuoDingdanListHolder) holder).tv_shangpin_status.setVisibility(View.GONE);
                ((XianhuoDingdanListHolder) holder).tv_renyang_status.setText("待收货");
                ((XianhuoDingdanListHolder) holder).tv_renyang_status.setTextColor(Color.parseColor("#FFB505"));
                ((XianhuoDingdanListHolder) holder).iv_sure_status.setVisibility(View.VISIBLE);
                ((XianhuoDingdanListHolder) holder).iv_sure_status.setBackgroundResource(R.drawable.button_confirm);
                ((XianhuoDingdanListHolder) holder).iv_sure_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends "2" with the bean's id on a single tap, with no confirmation
                        // dialog, unlike the cancel path.
                        listener.updateData("2",data.get(position).id);
                    }
                });
            }else if(data.get(position).orderStatus==3){
                ((XianhuoDingdanListHolder) holder).tv_shangpin_status.setVisibility(View.GONE);
                ((XianhuoDingdanListHolder) holder).tv_renyang_status.setText("已完成");
                ((XianhuoDingdanListHolder) holder).tv_renyang_status.setTextColor(Color.parseColor("#00BE6B"));
                ((XianhuoDingdanListHolder) holder).iv_sure_status.setVisibility(View.GONE);
            }else if(data.get(position).orderStatus==4){
                ((XianhuoDingdanListHolder) holder).tv_shangpin_status.setVisibility(View.GONE);
                ((XianhuoDingdanListHolder) holder).tv_renyang_status.setText("已取消");
                ((XianhuoDingdanListHolder) holder).tv_renyang_status.setTextColor(Color.parseColor("#8B9399"));
                ((XianhuoDingdanListHolder) holder).iv_sure_status.setVisibility(View.GONE);
            }else if(data.get(position).orderStatus==5){
                ((XianhuoDingdanListHolder) holder).tv_shangpin_status.setVisibility(View.GONE);
                ((XianhuoDingdanListHolder) holder).tv_renyang_status.setText("待发货");
                ((XianhuoDingdanListHolder) holder).tv_renyang_status.setTextColor(Color.parseColor("#FFB505"));
                ((XianhuoDingdanListHolder) holder).iv_sure_status.setVisibility(View.GONE);
            }
            ((XianhuoDingdanListHolder) holder).tv_dingdanlist_title.setText(data.get(position).productName);
            ((XianhuoDingdanListHolder) holder).tv_dingdanlist_num.setText("数量："+data.get(position).orderAmount);
            ((XianhuoDingdanListHolder) holder).tv_dingdanlist_price.setText("总价："+TwoPointUtils.saveTwo(data.get(position).orderMoney)+"元");
            ((XianhuoDingdanListHolder) holder).tv_end_time.setText(data.get(position).subOrderTimeStr);
        }
    }
}
