/*
 * Binds the activity's eleven view fields to views found in a layout source, and clears them again
 * later. bind returns an InnerUnbinder whose constructor does all the lookups, so the fields are
 * filled as soon as bind returns. The unbinder keeps the target so that unbind can null the same
 * eleven fields.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.support.design.widget.TabLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.weight.NoScrollViewPager;

public class XianhuoXiangqingActivity$$ViewBinder<T extends XianhuoXiangqingActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The source is passed on to each lookup, and the returned object is the only handle for
        // clearing the bindings later.
        return new XianhuoXiangqingActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends XianhuoXiangqingActivity> implements Unbinder {
        protected T target;

        /**
         * The target is stored first so unbind can reach it. Each findRequiredViewAsType call
         * fails at bind time if the id is absent or the view has a different type, and the quoted
         * field name appears in that error.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {

            this.target = target;
            target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
            target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
            target.tv_buy_price = finder.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'tv_buy_price'", TextView.class);
            target.tv_price_old = finder.findRequiredViewAsType(source, R.id.tv_price_old, "field 'tv_price_old'", TextView.class);
            target.tv_kucun = finder.findRequiredViewAsType(source, R.id.tv_kucun, "field 'tv_kucun'", TextView.class);
            target.tv_buy_now = finder.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tv_buy_now'", TextView.class);
            target.tv_add_car = finder.findRequiredViewAsType(source, R.id.tv_add_car, "field 'tv_add_car'", TextView.class);
            target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
            target.tab_layout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
            target.rl_shop_car = finder.findRequiredViewAsType(source, R.id.rl_shop_car, "field 'rl_shop_car'", RelativeLayout.class);
            target.iv_shop_car = finder.findRequiredViewAsType(source, R.id.iv_shop_car, "field 'iv_shop_car'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws rather than silently
            // doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.iv_img = null;
            target.tv_title = null;
            target.tv_buy_price = null;
            target.tv_price_old = null;
            target.tv_kucun = null;
            target.tv_buy_now = null;
            target.tv_add_car = null;
            target.viewpager = null;
            target.tab_layout = null;
            target.rl_shop_car = null;
            target.iv_shop_car = null;

            // Dropping the reference releases the activity and arms the double-unbind check above.
            this.target = null;
        }
    }
}
