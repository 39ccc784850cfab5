/*
 * Binds the four view fields of Register2Activity to their layout views by id and clears them
 * again. bind returns an InnerUnbinder that looks up each view on the source as its field type
 * when built. Its unbind nulls the fields and then its own target, so a second unbind throws.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class Register2Activity$$ViewBinder<T extends Register2Activity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends Register2Activity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required, so a layout lacking one of these ids fails here instead of leaving
     * a field null.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tv_register2_next_step = finder.findRequiredViewAsType(source, R.id.tv_register2_next_step, "field 'tv_register2_next_step'", TextView.class);
      target.tv_register2_phone = finder.findRequiredViewAsType(source, R.id.tv_register2_phone, "field 'tv_register2_phone'", TextView.class);
      target.bt_register2_getcode = finder.findRequiredViewAsType(source, R.id.bt_register2_getcode, "field 'bt_register2_getcode'", Button.class);
      target.et_register2_server_code = finder.findRequiredViewAsType(source, R.id.et_register2_server_code, "field 'et_register2_server_code'", EditText.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_register2_next_step = null;
      target.tv_register2_phone = null;
      target.bt_register2_getcode = null;
      target.et_register2_server_code = null;

      this.target = null;
    }
  }
}
