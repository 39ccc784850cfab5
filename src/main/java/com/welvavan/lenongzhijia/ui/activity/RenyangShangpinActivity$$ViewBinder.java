/*
 * Butter Knife binder for RenyangShangpinActivity: bind returns an InnerUnbinder whose constructor
 * looks up the radio group, its three radio buttons and the content frame by id and stores them in
 * the activity's fields. unbind later clears those fields and drops the stored activity, so each
 * binder can be unbound only once.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

/**
 * 购买记录
 */
public class RenyangShangpinActivity$$ViewBinder<T extends com.welvavan.lenongzhijia.ui.activity.RenyangShangpinActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the bound activity so unbind can reach the same fields that the constructor set.
     */
    protected static class InnerUnbinder<T extends com.welvavan.lenongzhijia.ui.activity.RenyangShangpinActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The quoted field name is the description Butter Knife puts in its error if the view
            // is missing or has the wrong type.
            target.rg_goumaijilu = finder.findRequiredViewAsType(source, R.id.rg_goumaijilu, "field 'rg_goumaijilu'", RadioGroup.class);
            target.rb_goumai_lingyangzhong = finder.findRequiredViewAsType(source, R.id.rb_goumai_lingyangzhong, "field 'rb_goumai_lingyangzhong'", RadioButton.class);
            target.rb_goumai_shouyizhong = finder.findRequiredViewAsType(source, R.id.rb_goumai_shouyizhong, "field 'rb_goumai_shouyizhong'", RadioButton.class);
            target.rb_goumai_yishouyi = finder.findRequiredViewAsType(source, R.id.rb_goumai_yishouyi, "field 'rb_goumai_yishouyi'", RadioButton.class);
            target.fl_renyangshangpin_content = finder.findRequiredViewAsType(source, R.id.fl_renyangshangpin_content, "field 'fl_renyangshangpin_content'", FrameLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is set to null at the end of the first unbind, so a second call fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.rg_goumaijilu = null;
            target.rb_goumai_lingyangzhong = null;
            target.rb_goumai_shouyizhong = null;
            target.rb_goumai_yishouyi = null;
            target.fl_renyangshangpin_content = null;

            this.target = null;
        }
    }
}
