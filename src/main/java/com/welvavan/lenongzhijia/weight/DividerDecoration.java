/*
 * getItemOffsets reserves height px under every item, and onDraw paints that strip for each
 * attached child. The gap is therefore drawn under the last item too.
 */
package com.welvavan.lenongzhijia.weight;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Puts a light grey gap of the given height (px) below each RecyclerView item. */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int height;
    private final Paint paint = new Paint();

    public DividerDecoration(int height) {
        this.height = height;
        paint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The strip spans the child's width, from its bottom edge down by height, which is
            // exactly the space getItemOffsets reserved.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
        }
    }
}
