/*
 * Holds references to the nine TextViews of one RecyclerView row, looked up once when the holder
 * is built so an adapter can fill them on each bind without searching the view tree again.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;

public class WodeShepengHolder extends RecyclerView.ViewHolder {
    public TextView tv_title;
    public TextView tv_pici;
    public TextView tv_chankanhetong;
    public TextView tv_leibie;
    public TextView tv_num;
    public TextView tv_renyangjine;
    public TextView tv_yujishouyi;
    public TextView tv_start_time;
    public TextView tv_end_time;

    /**
     * Each lookup searches only itemView's subtree by id; an id absent from the inflated row
     * leaves its field null, and a view of another class at that id throws ClassCastException.
     */
    public WodeShepengHolder(View itemView) {
        super(itemView);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_pici = (TextView) itemView.findViewById(R.id.tv_pici);
        tv_chankanhetong = (TextView) itemView.findViewById(R.id.tv_chankanhetong);
        tv_leibie = (TextView) itemView.findViewById(R.id.tv_leibie);
        tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        tv_renyangjine = (TextView) itemView.findViewById(R.id.tv_renyangjine);
        tv_yujishouyi = (TextView) itemView.findViewById(R.id.tv_yujishouyi);
        tv_start_time = (TextView) itemView.findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) itemView.findViewById(R.id.tv_end_time);
    }
}
