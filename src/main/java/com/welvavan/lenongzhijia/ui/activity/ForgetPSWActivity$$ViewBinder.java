/*
 * Generated ButterKnife binding for the first forgot-password screen. bind returns an unbinder
 * that fills the activity's code button, next-step text, and phone, code and ID-number inputs from
 * source. unbind resets those five fields to null, so binding has to come before any of them is
 * used.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class ForgetPSWActivity$$ViewBinder<T extends ForgetPSWActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ForgetPSWActivity> implements Unbinder {
    protected T target;

    /**
     * Lookups run in the listed order; each takes a resource id, casts to the named widget class,
     * and passes the field name for ButterKnife's missing-view message.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tv_forget1_next_step = finder.findRequiredViewAsType(source, R.id.tv_forget1_next_step, "field 'tv_forget1_next_step'", TextView.class);
      target.et_forget1_phone = finder.findRequiredViewAsType(source, R.id.et_forget1_phone, "field 'et_forget1_phone'", EditText.class);
      target.et_fortet1_code = finder.findRequiredViewAsType(source, R.id.et_fortet1_code, "field 'et_fortet1_code'", EditText.class);
      target.et_forget1_idnum = finder.findRequiredViewAsType(source, R.id.et_forget1_idnum, "field 'et_forget1_idnum'", EditText.class);
      target.bt_forget1_getcode = finder.findRequiredViewAsType(source, R.id.bt_forget1_getcode, "field 'bt_forget1_getcode'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because target is cleared at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_forget1_next_step = null;
      target.et_forget1_phone = null;
      target.et_fortet1_code = null;
      target.et_forget1_idnum = null;
      target.bt_forget1_getcode = null;

      this.target = null;
    }
  }
}
