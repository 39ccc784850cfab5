/*
 * Binds the twelve view fields of a DuixianJinduActivity to views looked up from a source, and
 * later clears them. bind creates an InnerUnbinder, and its constructor performs every lookup at
 * once and keeps the target. The returned Unbinder is the only handle needed to release those
 * references, and unbind may be called just once.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class DuixianJinduActivity$$ViewBinder<T extends DuixianJinduActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call creates a new InnerUnbinder, so every bind produces its own unbinder holding
        // the given target.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends DuixianJinduActivity> implements Unbinder {
        /**
         * Holds the bound activity until unbind runs. After that it is null, which marks the
         * bindings as released.
         */
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType throws if the id is absent or the view is not of the given
            // class, and the quoted field name goes into that error. A failure stops the
            // constructor, leaving fields assigned before it already set.
            target.ll_parent_three = finder.findRequiredViewAsType(source, R.id.ll_parent_three, "field 'll_parent_three'", LinearLayout.class);
            target.tv_three_desc = finder.findRequiredViewAsType(source, R.id.tv_three_desc, "field 'tv_three_desc'", TextView.class);
            target.tv_three_time_one = finder.findRequiredViewAsType(source, R.id.tv_three_time_one, "field 'tv_three_time_one'", TextView.class);
            target.tv_three_time_two = finder.findRequiredViewAsType(source, R.id.tv_three_time_two, "field 'tv_three_time_two'", TextView.class);
            target.tv_three_time_three = finder.findRequiredViewAsType(source, R.id.tv_three_time_three, "field 'tv_three_time_three'", TextView.class);
            target.ll_parent_two = finder.findRequiredViewAsType(source, R.id.ll_parent_two, "field 'll_parent_two'", LinearLayout.class);
            target.tv_two_time_one = finder.findRequiredViewAsType(source, R.id.tv_two_time_one, "field 'tv_two_time_one'", TextView.class);
            target.tv_two_time_two = finder.findRequiredViewAsType(source, R.id.tv_two_time_two, "field 'tv_two_time_two'", TextView.class);
            target.tv_bank_message = finder.findRequiredViewAsType(source, R.id.tv_bank_message, "field 'tv_bank_message'", TextView.class);
            target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
            target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
            target.iv_status = finder.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws instead of silently doing
            // nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.ll_parent_three = null;
            target.tv_three_desc = null;
            target.tv_three_time_one = null;
            target.tv_three_time_two = null;
            target.tv_three_time_three = null;
            target.ll_parent_two = null;
            target.tv_two_time_one = null;
            target.tv_two_time_two = null;
            target.tv_bank_message = null;
            target.tv_money = null;
            target.tv_time = null;
            target.iv_status = null;
            // Clearing the reference after nulling the fields is what lets the null check above
            // detect repeat calls.
            this.target = null;
        }
    }
}
