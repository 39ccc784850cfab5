/*
 * Holds the views of one RecyclerView row whose container is looked up directly and whose image
 * and three TextViews live inside an included sub-layout.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.lenongzhijia.R;

public class XianhuoShangpinHolder extends RecyclerView.ViewHolder{
    public RelativeLayout rl_xianhuo_parent ;
    public ImageView iv_xianhuo_img ;
    public TextView tv_xianhuo_title ;
    public TextView tv_xianhuo_price ;
    public TextView tv_xianhuo_cheep ;

    public XianhuoShangpinHolder(View itemView) {
        super(itemView);
        rl_xianhuo_parent = (RelativeLayout) itemView.findViewById(R.id.rl_xianhuo_parent);
        // The inner views are searched within the view with id xianhuo_include rather than the
        // whole row; if that view is absent, the chained findViewById throws NullPointerException.
        iv_xianhuo_img = (ImageView) itemView.findViewById(R.id.xianhuo_include).findViewById(R.id.iv_xianhuo_img);
        tv_xianhuo_title = (TextView) itemView.findViewById(R.id.xianhuo_include).findViewById(R.id.tv_xianhuo_title);
        tv_xianhuo_price = (TextView) itemView.findViewById(R.id.xianhuo_include).findViewById(R.id.tv_xianhuo_price);
        tv_xianhuo_cheep = (TextView) itemView.findViewById(R.id.xianhuo_include).findViewById(R.id.tv_xianhuo_cheep);
    }
}
