/*
 * Binds each view field of a TixianFragment to the view with the matching resource id, and clears
 * those fields again. bind creates an InnerUnbinder whose constructor looks up all nine views in
 * the source and assigns them to the target at once. unbind sets the same nine fields to null and
 * drops the target, so calling it a second time throws IllegalStateException. Binding must happen
 * before the fragment touches the fields, and unbinding only after its view is gone.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class TixianFragment$$ViewBinder<T extends TixianFragment> implements ViewBinder<T> {
  /**
   * Binding is done in the unbinder's constructor, so every field is set by the time this returns;
   * the fragment keeps the result for onDestroyView.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TixianFragment> implements Unbinder {
    /**
     * Non-null only while the bindings are live; null marks them as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The description string names the field in the error ButterKnife raises when the id is
      // absent or the view has another type.
      target.tv_view_withdraw_tixianjindu = finder.findRequiredViewAsType(source, R.id.tv_view_withdraw_tixianjindu, "field 'tv_view_withdraw_tixianjindu'", TextView.class);
      target.tv_view_withdraw_forget_pwd = finder.findRequiredViewAsType(source, R.id.tv_view_withdraw_forget_pwd, "field 'tv_view_withdraw_forget_pwd'", TextView.class);
      target.ll_view_withdraw_nosetting = finder.findRequiredViewAsType(source, R.id.ll_view_withdraw_nosetting, "field 'll_view_withdraw_nosetting'", LinearLayout.class);
      target.et_view_withdraw_bank = finder.findRequiredViewAsType(source, R.id.et_view_withdraw_bank, "field 'et_view_withdraw_bank'", EditText.class);
      target.ll_view_withdraw_settingpsw = finder.findRequiredViewAsType(source, R.id.ll_view_withdraw_settingpsw, "field 'll_view_withdraw_settingpsw'", LinearLayout.class);
      target.tv_withdraw_balance = finder.findRequiredViewAsType(source, R.id.tv_withdraw_balance, "field 'tv_withdraw_balance'", TextView.class);
      target.bt_view_withdraw_withdraw = finder.findRequiredViewAsType(source, R.id.bt_view_withdraw_withdraw, "field 'bt_view_withdraw_withdraw'", Button.class);
      target.et_view_withdraw_money = finder.findRequiredViewAsType(source, R.id.et_view_withdraw_money, "field 'et_view_withdraw_money'", EditText.class);
      target.et_view_withdraw_password = finder.findRequiredViewAsType(source, R.id.et_view_withdraw_password, "field 'et_view_withdraw_password'", EditText.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise silently succeed.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_view_withdraw_tixianjindu = null;
      target.tv_view_withdraw_forget_pwd = null;
      target.ll_view_withdraw_nosetting = null;
      target.et_view_withdraw_bank = null;
      target.ll_view_withdraw_settingpsw = null;
      target.tv_withdraw_balance = null;
      target.bt_view_withdraw_withdraw = null;
      target.et_view_withdraw_money = null;
      target.et_view_withdraw_password = null;

      // Dropping the target makes any later unbind hit the guard above.
      this.target = null;
    }
  }
}
