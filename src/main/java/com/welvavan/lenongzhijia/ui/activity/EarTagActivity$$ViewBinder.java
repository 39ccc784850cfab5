/*
 * Binds the seven TextView fields of an EarTagActivity from a source and clears them on unbind.
 * The constructor does all the lookups immediately. The returned InnerUnbinder keeps the target so
 * that unbind can null each field, and it may do so only once.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class EarTagActivity$$ViewBinder<T extends EarTagActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // A fresh unbinder is made per call, and each holds its own reference to the target.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends EarTagActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType throws when the id is missing or the view is not a TextView,
            // naming the field from the quoted description. Fields assigned before the failing
            // lookup stay set.
            target.tv_eartag_tag = finder.findRequiredViewAsType(source, R.id.tv_eartag_tag, "field 'tv_eartag_tag'", TextView.class);
            target.tv_eartag_see = finder.findRequiredViewAsType(source, R.id.tv_eartag_see, "field 'tv_eartag_see'", TextView.class);
            target.tv_eartag_name = finder.findRequiredViewAsType(source, R.id.tv_eartag_name, "field 'tv_eartag_name'", TextView.class);
            target.tv_eartag_status = finder.findRequiredViewAsType(source, R.id.tv_eartag_status, "field 'tv_eartag_status'", TextView.class);
            target.tv_eartag_farmname = finder.findRequiredViewAsType(source, R.id.tv_eartag_farmname, "field 'tv_eartag_farmname'", TextView.class);
            target.tv_eartag_homename = finder.findRequiredViewAsType(source, R.id.tv_eartag_homename, "field 'tv_eartag_homename'", TextView.class);
            target.tv_eartag_desc = finder.findRequiredViewAsType(source, R.id.tv_eartag_desc, "field 'tv_eartag_desc'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a repeat call throws instead of passing
            // unnoticed.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.tv_eartag_tag = null;
            target.tv_eartag_see = null;
            target.tv_eartag_name = null;
            target.tv_eartag_status = null;
            target.tv_eartag_farmname = null;
            target.tv_eartag_homename = null;
            target.tv_eartag_desc = null;
            // Dropping the target last is what makes the repeat-call check above work.
            this.target = null;
        }
    }
}
