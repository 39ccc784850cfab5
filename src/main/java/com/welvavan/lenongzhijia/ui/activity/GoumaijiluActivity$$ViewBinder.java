/*
 * Binds the five views that GoumaijiluActivity reads into its package-private fields, and later
 * clears them. bind hands the work to an InnerUnbinder. Its constructor looks up each view by
 * resource id in the source through the Finder and casts it to the field's type. unbind sets the
 * same fields back to null.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class GoumaijiluActivity$$ViewBinder<T extends GoumaijiluActivity> implements ViewBinder<T> {
  /**
   * The return value is the only handle for clearing these bindings later, so the caller must keep
   * it.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target between binding and unbinding, so unbind knows which fields to clear.
   */
  protected static class InnerUnbinder<T extends GoumaijiluActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a view missing from the layout or of another type raises an
      // error. The quoted text names the field in that error.
      target.rg_goumaijilu = finder.findRequiredViewAsType(source, R.id.rg_goumaijilu, "field 'rg_goumaijilu'", RadioGroup.class);
      target.rb_goumai_lingyangzhong = finder.findRequiredViewAsType(source, R.id.rb_goumai_lingyangzhong, "field 'rb_goumai_lingyangzhong'", RadioButton.class);
      target.rb_goumai_shouyizhong = finder.findRequiredViewAsType(source, R.id.rb_goumai_shouyizhong, "field 'rb_goumai_shouyizhong'", RadioButton.class);
      target.rb_goumai_yishouyi = finder.findRequiredViewAsType(source, R.id.rb_goumai_yishouyi, "field 'rb_goumai_yishouyi'", RadioButton.class);
      target.fl_goumai_content = finder.findRequiredViewAsType(source, R.id.fl_goumai_content, "field 'fl_goumai_content'", FrameLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call on the same unbinder throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rg_goumaijilu = null;
      target.rb_goumai_lingyangzhong = null;
      target.rb_goumai_shouyizhong = null;
      target.rb_goumai_yishouyi = null;
      target.fl_goumai_content = null;

      // Dropping the reference also stops this object from holding on to the activity.
      this.target = null;
    }
  }
}
