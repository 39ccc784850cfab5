/*
 * Binds adoption-order rows into a RecyclerView through RecyclerBaseAdapter, which supplies the
 * activity and data fields used here. normalHolder inflates each row, handleData fills it from the
 * order at that position, and tapping the details link opens DingdanXiangqingActivity for that
 * order. All rows share one view type, so one holder kind serves the whole list.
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
import com.welvavan.lenongzhijia.holder.DingdanListHolder;
import com.welvavan.lenongzhijia.newbean.RenyangDingdanListBean;
import com.welvavan.lenongzhijia.ui.activity.DingdanXiangqingActivity;
import com.welvavan.lenongzhijia.utils.GetImgLinkUtils;
import com.welvavan.lenongzhijia.utils.TwoPointUtils;
import com.squareup.picasso.Picasso;

/**
 * 认养订单列表
 */

public class DingdanListAdapter extends RecyclerBaseAdapter<RenyangDingdanListBean.Data> {
    public DingdanListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Returns 0 for every position, so all rows share one layout and holder type.
     */
    @Override
    public int myGetItemViewType(int positon) {
        return 0;
    }

    @Override
    public void handleData(RecyclerView.ViewHolder holder, final int position) {
        // Only DingdanListHolder rows get order data; other holders are left as they are.
        // investAmount must hold a number string because it goes through Double.parseDouble before
        // saveTwo: "100" becomes 100.0, and a non-numeric value throws NumberFormatException.
        if (holder instanceof DingdanListHolder) {
            // The image URL is the GetImgLinkUtils prefix followed by imgPath, and the loading
            // drawable shows both while loading and after a failure.
            Picasso.with(activity).load(GetImgLinkUtils.getLocalLink() + data.get(position).imgPath).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(((DingdanListHolder) holder).iv_dingdanlist_img);
            ((DingdanListHolder) holder).tv_dingdanlist_title.setText(data.get(position).borrowTitle);
            ((DingdanListHolder) holder).tv_dingdanlist_num.setText("数量：" + data.get(position).num);
            ((DingdanListHolder) holder).tv_dingdan_num.setText("订单号:" + data.get(position).id);
            ((DingdanListHolder) holder).tv_dingdanlist_price.setText("种养金额:" + TwoPointUtils.saveTwo(Double.parseDouble(data.get(position).investAmount)) + "元");
            ((DingdanListHolder) holder).tv_end_time.setText(data.get(position).investTime);

            // Maps borrowStatus to the status label: "2" gives the first label, "3" and "4" share
            // the second, and "5" defers to earnType. borrowStatus must not be null, since equals
            // is called on it. For any other code no text is set, so the view keeps whatever text
            // it already had.
            if (data.get(position).borrowStatus.equals("2")) {
                ((DingdanListHolder) holder).tv_renyang_status.setText("待分配");
            } else if (data.get(position).borrowStatus.equals("3") || data.get(position).borrowStatus.equals("4")) {
                ((DingdanListHolder) holder).tv_renyang_status.setText("种养中");
            } else if (data.get(position).borrowStatus.equals("5")) {
                // With status "5", earnType "1" and "2" each pick a label, and earnType must be
                // non-null here.
                if (data.get(position).earnType.equals("1")) {
                    ((DingdanListHolder) holder).tv_renyang_status.setText("已还款");
                } else if (data.get(position).earnType.equals("2")) {
                    ((DingdanListHolder) holder).tv_renyang_status.setText("待发货");
                    // A non-empty trackNumber overrides the label just set, so an earnType "2"
                    // order that has a tracking number shows the shipped label instead of the
                    // waiting one.
                    if(!TextUtils.isEmpty(data.get(position).trackNumber)){
                        ((DingdanListHolder) holder).tv_renyang_status.setText("已发货");
                    }
                }
            }

            // Independent of status, earnType also picks the earnings-mode label; any other value
            // leaves that view unset.
            if (data.get(position).earnType.equals("1")) {
                ((DingdanListHolder) holder).tv_shouyi_status.setText("委托销售");
            } else if (data.get(position).earnType.equals("2")) {
                ((DingdanListHolder) holder).tv_shouyi_status.setText("收获实物");
            }

            // TextUtils.isEmpty is true for both null and "", so either case shows the dashed
            // placeholder name.
            if (TextUtils.isEmpty(data.get(position).consigneeName)) {
                ((DingdanListHolder) holder).tv_shouhuoren.setText("收货人：----");
            } else {
                ((DingdanListHolder) holder).tv_shouhuoren.setText("收货人:" + data.get(position).consigneeName);
            }


            ((DingdanListHolder) holder).tv_xiangqing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time, so the click reads whichever order sits
                    // at that index in data when tapped. Its id goes to the details screen under
                    // the key investId.
                    Intent xiangqing = new Intent(activity, DingdanXiangqingActivity.class);
                    xiangqing.putExtra("investId", data.get(position).id);
                    activity.startActivity(xiangqing);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder normalHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView attaches the row itself, while the
        // parent still supplies the layout params.
        return new DingdanListHolder(LayoutInflater.from(activity).inflate(R.layout.item_dingdan_list, parent, false));
    }
}
