/*
 * Binds one row of a RecyclerView list to its widgets: two ImageViews and eight TextViews are
 * found by id once in the constructor and kept in public fields, which an adapter then writes into
 * each time the row is bound to new data.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;

public class XianhuoDingdanListHolder extends RecyclerView.ViewHolder{

    public ImageView iv_dingdanlist_img ;
    public ImageView iv_sure_status;
    public TextView tv_dingdan_num ;
    public TextView tv_renyang_status ;
    public TextView tv_dingdanlist_title ;
    public TextView tv_dingdanlist_num ;
    public TextView tv_dingdanlist_price ;
    public TextView tv_shangpin_status ;
    public TextView tv_xiangqing ;
    public TextView tv_end_time ;

    /**
     * Lookups run against the passed itemView only, so the layout inflated for this view type must
     * contain all ten ids; a missing one leaves its field null and a mismatched widget class
     * throws ClassCastException.
     */
    public XianhuoDingdanListHolder(View itemView) {
        super(itemView);
        iv_dingdanlist_img = (ImageView) itemView.findViewById(R.id.iv_dingdanlist_img);
        iv_sure_status = (ImageView) itemView.findViewById(R.id.iv_sure_status);
        tv_dingdan_num = (TextView) itemView.findViewById(R.id.tv_dingdan_num);
        tv_renyang_status = (TextView) itemView.findViewById(R.id.tv_renyang_status);
        tv_dingdanlist_title = (TextView) itemView.findViewById(R.id.tv_dingdanlist_title);
        tv_dingdanlist_num = (TextView) itemView.findViewById(R.id.tv_dingdanlist_num);
        tv_dingdanlist_price = (TextView) itemView.findViewById(R.id.tv_dingdanlist_price);
        tv_shangpin_status = (TextView) itemView.findViewById(R.id.tv_shangpin_status);
        tv_xiangqing = (TextView) itemView.findViewById(R.id.tv_xiangqing);
        tv_end_time = (TextView) itemView.findViewById(R.id.tv_end_time);
    }
}
