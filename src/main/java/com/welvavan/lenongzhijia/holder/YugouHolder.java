/*
 * A holder that caches no views; the row stays as inflated.
 */
package com.welvavan.lenongzhijia.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class YugouHolder extends RecyclerView.ViewHolder {

    public YugouHolder(View itemView) {
        super(itemView);
    }
}
