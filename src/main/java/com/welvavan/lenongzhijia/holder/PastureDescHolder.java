/*
 * Holds a single PhotoView from the row; its lookup uses the generic findViewById, so the result
 * type is inferred from the field with no explicit cast.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.weight.PhotoView;

public class PastureDescHolder extends RecyclerView.ViewHolder{
    public PhotoView iv_holder_img;


    public PastureDescHolder(View itemView) {
        super(itemView);
        iv_holder_img = itemView.findViewById(R.id.iv_holder_img);
    }
}
