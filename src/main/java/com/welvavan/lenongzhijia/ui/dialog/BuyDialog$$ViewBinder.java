/*
 * Wires the views of the buy dialog's layout into the dialog's fields and later clears them again.
 * bind passes the work to InnerUnbinder, whose constructor looks up each view by id in the given
 * source and stores it on the target. The returned Unbinder's unbind then nulls the same fields.
 * Every lookup is a required one, so a layout that lacks any of these ids fails at bind time
 * instead of leaving a field null.
 */
package com.welvavan.lenongzhijia.ui.dialog;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class BuyDialog$$ViewBinder<T extends com.welvavan.lenongzhijia.ui.dialog.BuyDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All the binding happens in the constructor, so the fields are already set when bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.welvavan.lenongzhijia.ui.dialog.BuyDialog> implements Unbinder {
    /**
     * Kept only until unbind runs; a null value afterwards marks the bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tv_dialog_dismess = finder.findRequiredViewAsType(source, R.id.tv_dialog_dismess, "field 'tv_dialog_dismess'", TextView.class);
      target.rg_product_desc_checkbox = finder.findRequiredViewAsType(source, R.id.rg_product_desc_checkbox, "field 'rg_product_desc_checkbox'", RadioGroup.class);
      target.rb_prodect_desc_pay_yue = finder.findRequiredViewAsType(source, R.id.rb_prodect_desc_pay_yue, "field 'rb_prodect_desc_pay_yue'", RadioButton.class);
      target.rb_prodect_desc_pay_yinhangka = finder.findRequiredViewAsType(source, R.id.rb_prodect_desc_pay_yinhangka, "field 'rb_prodect_desc_pay_yinhangka'", RadioButton.class);
      target.et_product_desc_but_num = finder.findRequiredViewAsType(source, R.id.et_product_desc_but_num, "field 'et_product_desc_but_num'", EditText.class);
      target.tv_prodect_desc_buy_now = finder.findRequiredViewAsType(source, R.id.tv_prodect_desc_buy_now, "field 'tv_prodect_desc_buy_now'", TextView.class);
      target.tv_dialog_lastNum = finder.findRequiredViewAsType(source, R.id.tv_dialog_lastNum, "field 'tv_dialog_lastNum'", TextView.class);
      target.iv_dialog_less = finder.findRequiredViewAsType(source, R.id.iv_dialog_less, "field 'iv_dialog_less'", ImageView.class);
      target.iv_dialog_more = finder.findRequiredViewAsType(source, R.id.iv_dialog_more, "field 'iv_dialog_more'", ImageView.class);
      target.tv_dialog_totalPrice = finder.findRequiredViewAsType(source, R.id.tv_dialog_totalPrice, "field 'tv_dialog_totalPrice'", TextView.class);
      target.rl_dialog_diyongquan = finder.findRequiredViewAsType(source, R.id.rl_dialog_diyongquan, "field 'rl_dialog_diyongquan'", RelativeLayout.class);
      target.tv_dialog_diyongquan = finder.findRequiredViewAsType(source, R.id.tv_dialog_diyongquan, "field 'tv_dialog_diyongquan'", TextView.class);
      // The field is a plain View, so the untyped required lookup is used and no cast is needed.
      target.v_dialog_view = finder.findRequiredView(source, R.id.v_dialog_view, "field 'v_dialog_view'");
      target.tv_dialog_balance = finder.findRequiredViewAsType(source, R.id.tv_dialog_balance, "field 'tv_dialog_balance'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind finds target null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_dialog_dismess = null;
      target.rg_product_desc_checkbox = null;
      target.rb_prodect_desc_pay_yue = null;
      target.rb_prodect_desc_pay_yinhangka = null;
      target.et_product_desc_but_num = null;
      target.tv_prodect_desc_buy_now = null;
      target.tv_dialog_lastNum = null;
      target.iv_dialog_less = null;
      target.iv_dialog_more = null;
      target.tv_dialog_totalPrice = null;
      target.rl_dialog_diyongquan = null;
      target.tv_dialog_diyongquan = null;
      target.v_dialog_view = null;
      target.tv_dialog_balance = null;

      // Dropping the reference releases the dialog and arms the guard above for any repeated call.
      this.target = null;
    }
  }
}
