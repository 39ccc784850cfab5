package com.welvavan.lenongzhijia.behavior.page;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * One page of the product detail screen: a vertically scrolling container that takes part in
 * nested scrolling, so the lists inside the second page scroll together with it.
 */
public class Page extends NestedScrollView {

    public Page(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
