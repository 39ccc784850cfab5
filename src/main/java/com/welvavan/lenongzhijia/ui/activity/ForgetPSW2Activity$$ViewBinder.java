/*
 * Generated ButterKnife binding for the new-password screen. bind returns an unbinder whose
 * constructor looks up five views in source and writes them into the activity's package-private
 * fields. unbind clears those same fields, so the activity should touch them only between the two
 * calls.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class ForgetPSW2Activity$$ViewBinder<T extends ForgetPSW2Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ForgetPSW2Activity> implements Unbinder {
    protected T target;

    /**
     * Each lookup goes by resource id and is cast to the stated widget class. The quoted field
     * name is what ButterKnife reports if that required view is not found.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.et_forget2_psw = finder.findRequiredViewAsType(source, R.id.et_forget2_psw, "field 'et_forget2_psw'", EditText.class);
      target.et_forget2_psw_two = finder.findRequiredViewAsType(source, R.id.et_forget2_psw_two, "field 'et_forget2_psw_two'", EditText.class);
      target.tv_forget2_finish = finder.findRequiredViewAsType(source, R.id.tv_forget2_finish, "field 'tv_forget2_finish'", TextView.class);
      target.ll_forget2_psw_old = finder.findRequiredViewAsType(source, R.id.ll_forget2_psw_old, "field 'll_forget2_psw_old'", LinearLayout.class);
      target.et_forget2_psw_old = finder.findRequiredViewAsType(source, R.id.et_forget2_psw_old, "field 'et_forget2_psw_old'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call ends here, because the first call nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_forget2_psw = null;
      target.et_forget2_psw_two = null;
      target.tv_forget2_finish = null;
      target.ll_forget2_psw_old = null;
      target.et_forget2_psw_old = null;

      this.target = null;
    }
  }
}
