/*
 * Fills the four annotated view fields of ChongzhiTixianActivity from the given source when bound,
 * and sets them back to null when unbound.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class ChongzhiTixianActivity$$ViewBinder<T extends ChongzhiTixianActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChongzhiTixianActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each view is required and cast to the stated class, so a missing id or a view of another
      // type fails here at bind time.
      target.fl_chongzhitixian = finder.findRequiredViewAsType(source, R.id.fl_chongzhitixian, "field 'fl_chongzhitixian'", FrameLayout.class);
      target.rb_withdraw = finder.findRequiredViewAsType(source, R.id.rb_withdraw, "field 'rb_withdraw'", RadioButton.class);
      target.rb_recharge = finder.findRequiredViewAsType(source, R.id.rb_recharge, "field 'rb_recharge'", RadioButton.class);
      target.rg_chongzhitixian = finder.findRequiredViewAsType(source, R.id.rg_chongzhitixian, "field 'rg_chongzhitixian'", RadioGroup.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because target was cleared on the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.fl_chongzhitixian = null;
      target.rb_withdraw = null;
      target.rb_recharge = null;
      target.rg_chongzhitixian = null;

      // Clearing target is what makes a repeat unbind detectable.
      this.target = null;
    }
  }
}
