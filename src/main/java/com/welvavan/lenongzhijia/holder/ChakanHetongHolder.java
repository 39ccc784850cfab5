/*
 * Caches four TextViews from a row layout as public fields; whoever creates this holder must
 * inflate a layout containing each of these ids.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;

public class ChakanHetongHolder extends RecyclerView.ViewHolder {
    public TextView tv_title;
    public TextView tv_hetong_see;
    public TextView tv_hetong_num;
    public TextView tv_hetong_time;

    public ChakanHetongHolder(View itemView) {
        super(itemView);
        // findViewById searches only itemView's subtree; a missing id yields null here, and the
        // failure shows later when that field is used.
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_hetong_see = (TextView) itemView.findViewById(R.id.tv_hetong_see);
        tv_hetong_num = (TextView) itemView.findViewById(R.id.tv_hetong_num);
        tv_hetong_time = (TextView) itemView.findViewById(R.id.tv_hetong_time);
    }
}
