/*
 * Both touch methods return false, so the pager neither steals touches from its pages nor consumes
 * them. The one-argument setCurrentItem jumps straight to the page.
 */
package com.welvavan.lenongzhijia.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that ignores swipes and switches pages without the sliding animation (tabs call
 * setCurrentItem(int)).
 */
public class NoScrollNoAnimationViewPager extends ViewPager {

    public NoScrollNoAnimationViewPager(Context context) {
        super(context);
    }

    public NoScrollNoAnimationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * The two-argument setCurrentItem is not overridden, so calling it with true still animates.
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
