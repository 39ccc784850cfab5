/*
 * Connects six views of the real-name and bank-card layout to the matching fields of a
 * ShimingActivity, and clears them again. bind builds an InnerUnbinder, whose constructor looks up
 * each view by id in the source and assigns it. unbind later sets the same fields to null. Each
 * lookup uses Finder's required-view call, so binding stops with an error if a view is missing or
 * has the wrong type.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class ShimingActivity$$ViewBinder<T extends ShimingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShimingActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the target so that unbind can clear the same six fields later.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ll_shiming_parent = finder.findRequiredViewAsType(source, R.id.ll_shiming_parent, "field 'll_shiming_parent'", LinearLayout.class);
      target.et_shiming_name = finder.findRequiredViewAsType(source, R.id.et_shiming_name, "field 'et_shiming_name'", EditText.class);
      target.et_shiming_choseback = finder.findRequiredViewAsType(source, R.id.et_shiming_choseback, "field 'et_shiming_choseback'", EditText.class);
      target.et_shiming_shenfenzhenghao = finder.findRequiredViewAsType(source, R.id.et_shiming_shenfenzhenghao, "field 'et_shiming_shenfenzhenghao'", EditText.class);
      target.et_shiming_bank_num = finder.findRequiredViewAsType(source, R.id.et_shiming_bank_num, "field 'et_shiming_bank_num'", EditText.class);
      target.tv_shiming_tijiao = finder.findRequiredViewAsType(source, R.id.tv_shiming_tijiao, "field 'tv_shiming_tijiao'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_shiming_parent = null;
      target.et_shiming_name = null;
      target.et_shiming_choseback = null;
      target.et_shiming_shenfenzhenghao = null;
      target.et_shiming_bank_num = null;
      target.tv_shiming_tijiao = null;

      // Dropping the reference makes this unbinder single-use and stops it holding on to the
      // activity.
      this.target = null;
    }
  }
}
