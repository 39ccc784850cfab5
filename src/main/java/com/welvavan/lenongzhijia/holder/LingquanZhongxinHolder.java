/*
 * Row holder mixing the app's RoundProgressBar with two RelativeLayouts, two ImageViews and six
 * TextViews, each found by id in the constructor and stored in a public field so binding code can
 * update the row without further searches.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.weight.RoundProgressBar;

public class LingquanZhongxinHolder extends RecyclerView.ViewHolder {
    public RoundProgressBar rpb_quan;
    public RelativeLayout rl_parent;
    public ImageView iv_img;
    public ImageView iv_img_two;
    public TextView tv_price;
    public TextView tv_desc;
    public TextView tv_desc_two;
    public TextView tv_time;
    public TextView tv_over;
    public TextView tv_lingqu;
    public RelativeLayout rl_round;

    public LingquanZhongxinHolder(View itemView) {
        super(itemView);
        // The cast to RoundProgressBar requires the layout to declare that class or a subclass
        // under rpb_quan, otherwise construction fails with ClassCastException.
        rpb_quan = (RoundProgressBar) itemView.findViewById(R.id.rpb_quan);
        rl_parent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
        iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        iv_img_two = (ImageView) itemView.findViewById(R.id.iv_img_two);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        tv_desc_two = (TextView) itemView.findViewById(R.id.tv_desc_two);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_over = (TextView) itemView.findViewById(R.id.tv_over);
        tv_lingqu = (TextView) itemView.findViewById(R.id.tv_lingqu);
        // rl_round is a second RelativeLayout looked up apart from rl_parent; both ids must exist
        // in the row layout for their fields to be non-null.
        rl_round = (RelativeLayout) itemView.findViewById(R.id.rl_round);
    }
}
