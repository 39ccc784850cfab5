/*
 * Binds the five views of ChongzhiFragment by their ids and clears them again. bind returns an
 * InnerUnbinder whose constructor looks up each view with findRequiredViewAsType, checks its type
 * and stores it in the matching field of the fragment. unbind sets the same fields back to null
 * and drops its target. A second unbind therefore throws IllegalStateException.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class ChongzhiFragment$$ViewBinder<T extends ChongzhiFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChongzhiFragment> implements Unbinder {
    /**
     * Becomes null after the first unbind. That null is how a repeated unbind is detected.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tv_view_recharge_balance = finder.findRequiredViewAsType(source, R.id.tv_view_recharge_balance, "field 'tv_view_recharge_balance'", TextView.class);
      target.et_view_recharge_inputamount = finder.findRequiredViewAsType(source, R.id.et_view_recharge_inputamount, "field 'et_view_recharge_inputamount'", EditText.class);
      // This view is looked up as a TextView, matching the type the fragment declares for this
      // field.
      target.et_recharge_view_input_card = finder.findRequiredViewAsType(source, R.id.et_recharge_view_input_card, "field 'et_recharge_view_input_card'", TextView.class);
      target.tv_recharge_max = finder.findRequiredViewAsType(source, R.id.tv_recharge_max, "field 'tv_recharge_max'", TextView.class);
      target.bt_view_recharge_ok = finder.findRequiredViewAsType(source, R.id.bt_view_recharge_ok, "field 'bt_view_recharge_ok'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice is refused instead of being silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_view_recharge_balance = null;
      target.et_view_recharge_inputamount = null;
      target.et_recharge_view_input_card = null;
      target.tv_recharge_max = null;
      target.bt_view_recharge_ok = null;

      this.target = null;
    }
  }
}
