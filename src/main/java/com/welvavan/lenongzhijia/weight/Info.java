package com.welvavan.lenongzhijia.weight;

import android.graphics.RectF;

/**
 * Where a PhotoView sat on screen when it was read: the view's rectangle and the rectangle its
 * image was drawn in, both in screen coordinates. Another PhotoView animates from or back to it.
 */
public class Info {
    final RectF mRect = new RectF();
    final RectF mImgRect = new RectF();

    Info(RectF rect, RectF imgRect) {
        mRect.set(rect);
        mImgRect.set(imgRect);
    }
}
