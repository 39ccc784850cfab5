/*
 * Connects each view field of Register1Activity to its view in the layout and later clears them.
 * bind creates an InnerUnbinder whose constructor looks up nine views by resource id on the given
 * source and casts each one to its field's type. The returned Unbinder's unbind sets all nine
 * fields back to null and then drops its own target, so each binding can be undone only once.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class Register1Activity$$ViewBinder<T extends Register1Activity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends Register1Activity> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required, and the quoted field name describes the view if the lookup or the
     * cast fails. A layout missing any of these ids throws here rather than leaving a field null.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.iv_register1_code = finder.findRequiredViewAsType(source, R.id.iv_register1_code, "field 'iv_register1_code'", ImageView.class);
      target.rg_register_tuijianren = finder.findRequiredViewAsType(source, R.id.rg_register_tuijianren, "field 'rg_register_tuijianren'", RadioGroup.class);
      target.rb_register_no = finder.findRequiredViewAsType(source, R.id.rb_register_no, "field 'rb_register_no'", RadioButton.class);
      target.rb_register_yes = finder.findRequiredViewAsType(source, R.id.rb_register_yes, "field 'rb_register_yes'", RadioButton.class);
      target.tv_register1_next_step = finder.findRequiredViewAsType(source, R.id.tv_register1_next_step, "field 'tv_register1_next_step'", TextView.class);
      target.et_register_tuijianren = finder.findRequiredViewAsType(source, R.id.et_register_tuijianren, "field 'et_register_tuijianren'", EditText.class);
      target.register1_et_phone = finder.findRequiredViewAsType(source, R.id.register1_et_phone, "field 'register1_et_phone'", EditText.class);
      target.et_register1_code = finder.findRequiredViewAsType(source, R.id.et_register1_code, "field 'et_register1_code'", EditText.class);
      target.tv_register1_user_argument = finder.findRequiredViewAsType(source, R.id.tv_register1_user_argument, "field 'tv_register1_user_argument'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_register1_code = null;
      target.rg_register_tuijianren = null;
      target.rb_register_no = null;
      target.rb_register_yes = null;
      target.tv_register1_next_step = null;
      target.et_register_tuijianren = null;
      target.register1_et_phone = null;
      target.et_register1_code = null;
      target.tv_register1_user_argument = null;

      // The reference is cleared last. The null check above relies on it to detect repeated calls.
      this.target = null;
    }
  }
}
