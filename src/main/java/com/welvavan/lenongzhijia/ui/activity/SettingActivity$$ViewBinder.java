/*
 * Fills each view field of a SettingActivity from its layout and later clears the fields again.
 * bind hands the work to InnerUnbinder. Its constructor looks up every view by id and stores it on
 * the target, and its unbind sets the same fields back to null. The returned Unbinder holds the
 * target until unbind runs once, and a second call throws, so callers must keep one unbind per
 * bind.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The finder and source are used only inside the constructor and the Unbinder keeps just the
    // target, so every lookup happens before bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: findRequiredViewAsType fails if the id is absent from source or
      // the view is not of the given class, and the quoted field name labels that failure. The
      // first failure stops binding, so the fields after it stay unset.
      target.rl_setting_diyongquan = finder.findRequiredViewAsType(source, R.id.rl_setting_diyongquan, "field 'rl_setting_diyongquan'", RelativeLayout.class);
      target.rl_setting_bangka = finder.findRequiredViewAsType(source, R.id.rl_setting_bangka, "field 'rl_setting_bangka'", RelativeLayout.class);
      target.rl_setting_shenfenrenzheng = finder.findRequiredViewAsType(source, R.id.rl_setting_shenfenrenzheng, "field 'rl_setting_shenfenrenzheng'", RelativeLayout.class);
      target.rl_setting_tixian = finder.findRequiredViewAsType(source, R.id.rl_setting_tixian, "field 'rl_setting_tixian'", RelativeLayout.class);
      target.rl_setting_xiugaiquxian = finder.findRequiredViewAsType(source, R.id.rl_setting_xiugaiquxian, "field 'rl_setting_xiugaiquxian'", RelativeLayout.class);
      target.tv_setting_yaoqingma = finder.findRequiredViewAsType(source, R.id.tv_setting_yaoqingma, "field 'tv_setting_yaoqingma'", TextView.class);
      target.tv_setting_bangka = finder.findRequiredViewAsType(source, R.id.tv_setting_bangka, "field 'tv_setting_bangka'", TextView.class);
      target.tv_setting_tuichu = finder.findRequiredViewAsType(source, R.id.tv_setting_tuichu, "field 'tv_setting_tuichu'", TextView.class);
      target.tv_setting_verson_name = finder.findRequiredViewAsType(source, R.id.tv_setting_verson_name, "field 'tv_setting_verson_name'", TextView.class);
      target.tv_setting_shenfenrenzheng = finder.findRequiredViewAsType(source, R.id.tv_setting_shenfenrenzheng, "field 'tv_setting_shenfenrenzheng'", TextView.class);
      // The lr_ fields are RelativeLayouts like the rl_ ones; the class argument, not the prefix,
      // decides the type that is checked.
      target.lr_setting_call = finder.findRequiredViewAsType(source, R.id.lr_setting_call, "field 'lr_setting_call'", RelativeLayout.class);
      target.lr_setting_new_verson = finder.findRequiredViewAsType(source, R.id.lr_setting_new_verson, "field 'lr_setting_new_verson'", RelativeLayout.class);
      target.rl_setting_share = finder.findRequiredViewAsType(source, R.id.rl_setting_share, "field 'rl_setting_share'", RelativeLayout.class);
      target.tv_setting_quan_num = finder.findRequiredViewAsType(source, R.id.tv_setting_quan_num, "field 'tv_setting_quan_num'", TextView.class);
      target.tv_setting_tixian_desc = finder.findRequiredViewAsType(source, R.id.tv_setting_tixian_desc, "field 'tv_setting_tixian_desc'", TextView.class);
      target.tv_setting_red_parent = finder.findRequiredViewAsType(source, R.id.tv_setting_red_parent, "field 'tv_setting_red_parent'", TextView.class);
      target.tv_setting_tel = finder.findRequiredViewAsType(source, R.id.tv_setting_tel, "field 'tv_setting_tel'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every field drops the activity's references to its views; the fields cleared here
      // are the same ones the constructor assigned.
      target.rl_setting_diyongquan = null;
      target.rl_setting_bangka = null;
      target.rl_setting_shenfenrenzheng = null;
      target.rl_setting_tixian = null;
      target.rl_setting_xiugaiquxian = null;
      target.tv_setting_yaoqingma = null;
      target.tv_setting_bangka = null;
      target.tv_setting_tuichu = null;
      target.tv_setting_verson_name = null;
      target.tv_setting_shenfenrenzheng = null;
      target.lr_setting_call = null;
      target.lr_setting_new_verson = null;
      target.rl_setting_share = null;
      target.tv_setting_quan_num = null;
      target.tv_setting_tixian_desc = null;
      target.tv_setting_red_parent = null;
      target.tv_setting_tel = null;

      // Cleared last, so any later unbind call hits the IllegalStateException above.
      this.target = null;
    }
  }
}
