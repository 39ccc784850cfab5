/*
 * Binds the activity's annotated view fields to views found by resource id, and clears them again
 * when asked. bind creates an InnerUnbinder whose constructor does every lookup at once, so the
 * target is fully bound before bind returns. unbind nulls each field and the unbinder's own
 * reference. It may be called only once.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.rili.MonthDateView;

public class RiliActivity$$ViewBinder<T extends RiliActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned object is the only way to release the bindings, so the caller has to keep it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind, and a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends RiliActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails at once if the id is absent or the view is not of the given class,
      // and the quoted field text names the field in that failure.
      target.tv_date = finder.findRequiredViewAsType(source, R.id.date_text, "field 'tv_date'", TextView.class);
      target.tv_week = finder.findRequiredViewAsType(source, R.id.week_text, "field 'tv_week'", TextView.class);
      target.monthDateView = finder.findRequiredViewAsType(source, R.id.monthDateView, "field 'monthDateView'", MonthDateView.class);
      target.lv_rili = finder.findRequiredViewAsType(source, R.id.lv_rili, "field 'lv_rili'", ListView.class);
      target.tv_rilihuikuan = finder.findRequiredViewAsType(source, R.id.tv_rilihuikuan, "field 'tv_rilihuikuan'", TextView.class);
      target.tv_rilidaishou = finder.findRequiredViewAsType(source, R.id.tv_rilidaishou, "field 'tv_rilidaishou'", TextView.class);
      target.tv_meiyoushuju = finder.findRequiredViewAsType(source, R.id.tv_meiyoushuju, "field 'tv_meiyoushuju'", TextView.class);
      target.iv_left = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", TextView.class);
      target.iv_right = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds the reference already nulled and throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_date = null;
      target.tv_week = null;
      target.monthDateView = null;
      target.lv_rili = null;
      target.tv_rilihuikuan = null;
      target.tv_rilidaishou = null;
      target.tv_meiyoushuju = null;
      target.iv_left = null;
      target.iv_right = null;

      // Dropping the reference lets the activity be collected and arms the already-cleared check.
      this.target = null;
    }
  }
}
