/*
 * RecyclerView row holder that resolves five TextViews from the row view once, at construction, so
 * bind code can set them without repeated findViewById searches.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;

public class CaifuHolder extends RecyclerView.ViewHolder {

    public TextView tv_chongzhi;
    public TextView tv_money;
    public TextView tv_status;
    public TextView tv_see_desc;
    public TextView tv_time;

    public CaifuHolder(View itemView) {
        // super must run first; it stores itemView, which RecyclerView uses when recycling this
        // holder.
        super(itemView);
        tv_chongzhi = (TextView) itemView.findViewById(R.id.tv_chongzhi);
        tv_money = (TextView) itemView.findViewById(R.id.tv_money);
        tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        tv_see_desc = (TextView) itemView.findViewById(R.id.tv_see_desc);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
    }
}
