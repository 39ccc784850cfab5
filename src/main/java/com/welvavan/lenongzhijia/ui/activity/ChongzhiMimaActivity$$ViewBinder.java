/*
 * Fills the four annotated view fields of ChongzhiMimaActivity from the given source when bound,
 * and clears the same four fields when unbound.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class ChongzhiMimaActivity$$ViewBinder<T extends ChongzhiMimaActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChongzhiMimaActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a layout lacking any of these ids fails at bind time rather
      // than leaving a null field.
      target.et_old_psw = finder.findRequiredViewAsType(source, R.id.et_old_psw, "field 'et_old_psw'", EditText.class);
      target.et_new_psw = finder.findRequiredViewAsType(source, R.id.et_new_psw, "field 'et_new_psw'", EditText.class);
      target.et_new_psw_two = finder.findRequiredViewAsType(source, R.id.et_new_psw_two, "field 'et_new_psw_two'", EditText.class);
      target.tv_sure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_old_psw = null;
      target.et_new_psw = null;
      target.et_new_psw_two = null;
      target.tv_sure = null;

      // Dropping the reference marks this binder as spent.
      this.target = null;
    }
  }
}
