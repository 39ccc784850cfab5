/*
 * ViewHolder for a list row with nine TextViews and one ImageView, all resolved by id in the
 * constructor and kept as public fields so binding code can reach them directly.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;

public class DingdanListHolder extends RecyclerView.ViewHolder {
    public TextView tv_dingdan_num;
    public TextView tv_renyang_status;
    public TextView tv_dingdanlist_title;
    public TextView tv_dingdanlist_num;
    public TextView tv_dingdanlist_price;
    public TextView tv_shouyi_status;
    public TextView tv_xiangqing;
    public TextView tv_end_time;
    public ImageView iv_dingdanlist_img;
    public TextView tv_shouhuoren;

    public DingdanListHolder(View itemView) {
        // The view passed in becomes itemView; every lookup below searches only its subtree, so
        // these ids must belong to this row's layout rather than the enclosing screen.
        super(itemView);
        tv_dingdan_num = (TextView) itemView.findViewById(R.id.tv_dingdan_num);
        tv_renyang_status = (TextView) itemView.findViewById(R.id.tv_renyang_status);
        tv_dingdanlist_title = (TextView) itemView.findViewById(R.id.tv_dingdanlist_title);
        tv_dingdanlist_num = (TextView) itemView.findViewById(R.id.tv_dingdanlist_num);
        tv_dingdanlist_price = (TextView) itemView.findViewById(R.id.tv_dingdanlist_price);
        tv_shouyi_status = (TextView) itemView.findViewById(R.id.tv_shouyi_status);
        tv_xiangqing = (TextView) itemView.findViewById(R.id.tv_xiangqing);
        tv_end_time = (TextView) itemView.findViewById(R.id.tv_end_time);
        // The single image lookup comes last, but order among these lookups does not matter since
        // none depends on another.
        iv_dingdanlist_img = (ImageView) itemView.findViewById(R.id.iv_dingdanlist_img);
        tv_shouhuoren = (TextView) itemView.findViewById(R.id.tv_shouhuoren);
    }
}
