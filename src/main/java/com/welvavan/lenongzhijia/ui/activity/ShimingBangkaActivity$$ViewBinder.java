/*
 * Binds the seven view fields of a ShimingBangkaActivity to views taken from a source, and clears
 * them again. bind hands the work to InnerUnbinder. Its constructor looks up each id through the
 * Finder and stores the typed view on the target. unbind nulls those fields and the kept target,
 * so it can be called only once.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class ShimingBangkaActivity$$ViewBinder<T extends ShimingBangkaActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Binding happens at once in the constructor, and the returned Unbinder is the only handle for
    // undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShimingBangkaActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name is the text used in the error that findRequiredViewAsType reports
      // when a required view is absent.
      target.spinner = finder.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", TextView.class);
      target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
      target.et_id_num = finder.findRequiredViewAsType(source, R.id.et_id_num, "field 'et_id_num'", EditText.class);
      target.et_card_num = finder.findRequiredViewAsType(source, R.id.et_card_num, "field 'et_card_num'", EditText.class);
      target.et_msg = finder.findRequiredViewAsType(source, R.id.et_msg, "field 'et_msg'", EditText.class);
      target.bt_get_code = finder.findRequiredViewAsType(source, R.id.bt_get_code, "field 'bt_get_code'", Button.class);
      target.tv_sure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.spinner = null;
      target.et_name = null;
      target.et_id_num = null;
      target.et_card_num = null;
      target.et_msg = null;
      target.bt_get_code = null;
      target.tv_sure = null;

      this.target = null;
    }
  }
}
