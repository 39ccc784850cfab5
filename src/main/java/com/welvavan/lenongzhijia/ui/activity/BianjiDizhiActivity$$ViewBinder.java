/*
 * Generated ButterKnife binder that fills the six @BindView fields of BianjiDizhiActivity from the
 * layout and clears them on unbind. bind creates an InnerUnbinder; its constructor looks up each
 * view, and its unbind sets each one back to null.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class BianjiDizhiActivity$$ViewBinder<T extends BianjiDizhiActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BianjiDizhiActivity> implements Unbinder {
    /**
     * Held only until unbind, so the activity can be released afterwards.
     */
    protected T target;

    /**
     * Each lookup goes through findRequiredViewAsType, which throws if the id is missing or the
     * view has a different type, so the layout must contain all six views.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tv_chose_address = finder.findRequiredViewAsType(source, R.id.tv_chose_address, "field 'tv_chose_address'", TextView.class);
      target.tv_bianjidizhi_sure = finder.findRequiredViewAsType(source, R.id.tv_bianjidizhi_sure, "field 'tv_bianjidizhi_sure'", TextView.class);
      target.et_user_name = finder.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
      target.et_user_phone = finder.findRequiredViewAsType(source, R.id.et_user_phone, "field 'et_user_phone'", EditText.class);
      target.et_desc_address = finder.findRequiredViewAsType(source, R.id.et_desc_address, "field 'et_desc_address'", EditText.class);
      target.rb_ischeck = finder.findRequiredViewAsType(source, R.id.rb_ischeck, "field 'rb_ischeck'", RadioButton.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one clears the target reference at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_chose_address = null;
      target.tv_bianjidizhi_sure = null;
      target.et_user_name = null;
      target.et_user_phone = null;
      target.et_desc_address = null;
      target.rb_ischeck = null;

      this.target = null;
    }
  }
}
