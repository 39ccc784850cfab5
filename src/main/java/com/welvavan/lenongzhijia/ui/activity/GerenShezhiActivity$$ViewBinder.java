/*
 * Connects the fourteen view fields of the settings screen to views in its layout and later
 * releases them. bind hands the work to an InnerUnbinder, whose constructor looks up each view by
 * id in the given source and assigns it to the matching field of the target. unbind then sets
 * every one of those fields back to null. An InnerUnbinder holds its target only between these two
 * steps, so each one can be unbound once.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class GerenShezhiActivity$$ViewBinder<T extends GerenShezhiActivity> implements ViewBinder<T> {
  /**
   * All binding happens in the InnerUnbinder constructor, so the returned object already holds the
   * target with every field set.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target so unbind knows which object to clear; a null value here marks that unbinding
   * has already happened.
   */
  protected static class InnerUnbinder<T extends GerenShezhiActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: if the source has no view with that id, or the view has another
      // type, the finder fails and the quoted text names the field in its error. Fields assigned
      // before the failing lookup stay set.
      target.tv_setting_tuichu = finder.findRequiredViewAsType(source, R.id.tv_setting_tuichu, "field 'tv_setting_tuichu'", TextView.class);
      target.tv_setting_verson_name = finder.findRequiredViewAsType(source, R.id.tv_setting_verson_name, "field 'tv_setting_verson_name'", TextView.class);
      target.rl_kefu = finder.findRequiredViewAsType(source, R.id.rl_kefu, "field 'rl_kefu'", RelativeLayout.class);
      target.rl_gengxin = finder.findRequiredViewAsType(source, R.id.rl_gengxin, "field 'rl_gengxin'", RelativeLayout.class);
      target.rl_resect_psd = finder.findRequiredViewAsType(source, R.id.rl_resect_psd, "field 'rl_resect_psd'", RelativeLayout.class);
      target.rl_bangka = finder.findRequiredViewAsType(source, R.id.rl_bangka, "field 'rl_bangka'", RelativeLayout.class);
      target.rl_duixian_parent = finder.findRequiredViewAsType(source, R.id.rl_duixian_parent, "field 'rl_duixian_parent'", RelativeLayout.class);
      target.rl_phone = finder.findRequiredViewAsType(source, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
      target.tv_card_status = finder.findRequiredViewAsType(source, R.id.tv_card_status, "field 'tv_card_status'", TextView.class);
      target.tv_pay_psw = finder.findRequiredViewAsType(source, R.id.tv_pay_psw, "field 'tv_pay_psw'", TextView.class);
      target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
      target.tv_setting_shoushi = finder.findRequiredViewAsType(source, R.id.tv_setting_shoushi, "field 'tv_setting_shoushi'", TextView.class);
      target.tv_setting_shoushi_status = finder.findRequiredViewAsType(source, R.id.tv_setting_shoushi_status, "field 'tv_setting_shoushi_status'", TextView.class);
      target.rl_shoushi_parent = finder.findRequiredViewAsType(source, R.id.rl_shoushi_parent, "field 'rl_shoushi_parent'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field drops the activity's references to its views.
      target.tv_setting_tuichu = null;
      target.tv_setting_verson_name = null;
      target.rl_kefu = null;
      target.rl_gengxin = null;
      target.rl_resect_psd = null;
      target.rl_bangka = null;
      target.rl_duixian_parent = null;
      target.rl_phone = null;
      target.tv_card_status = null;
      target.tv_pay_psw = null;
      target.tv_phone = null;
      target.tv_setting_shoushi = null;
      target.tv_setting_shoushi_status = null;
      target.rl_shoushi_parent = null;

      // The target is cleared last, so any call that got past the check above clears all fourteen
      // fields first.
      this.target = null;
    }
  }
}
