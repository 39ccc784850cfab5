/*
 * Attaches the ten view fields of a ShopCarFragment to views found in a layout source, and clears
 * them again later. bind creates an InnerUnbinder whose constructor looks up each id through the
 * Finder and writes the result straight into the target's fields. unbind nulls those same fields
 * and drops its target reference. After that, the binding cannot be reused or released a second
 * time.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.weight.SwipeListView.SwipeMenuListView;

public class ShopCarFragment$$ViewBinder<T extends ShopCarFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run eagerly in the constructor, so the fragment's fields are filled before bind
    // returns. The returned Unbinder is the only handle for clearing them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShopCarFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed: the string only names the field for the Finder's error
      // when the id is absent or the view has another type.
      target.lv_shop_car = finder.findRequiredViewAsType(source, R.id.lv_shop_car, "field 'lv_shop_car'", SwipeMenuListView.class);
      target.tv_bianji = finder.findRequiredViewAsType(source, R.id.tv_bianji, "field 'tv_bianji'", TextView.class);
      target.tv_null_shopcar = finder.findRequiredViewAsType(source, R.id.tv_null_shopcar, "field 'tv_null_shopcar'", TextView.class);
      target.ll_jiesuan = finder.findRequiredViewAsType(source, R.id.ll_jiesuan, "field 'll_jiesuan'", LinearLayout.class);
      target.ll_delete = finder.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
      target.cb_all_check = finder.findRequiredViewAsType(source, R.id.cb_all_check, "field 'cb_all_check'", CheckBox.class);
      target.cb_all_check_delete = finder.findRequiredViewAsType(source, R.id.cb_all_check_delete, "field 'cb_all_check_delete'", CheckBox.class);
      target.tv_delete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
      target.tv_all_money = finder.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
      target.tv_jiesuan = finder.findRequiredViewAsType(source, R.id.tv_jiesuan, "field 'tv_jiesuan'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: after the first unbind it is null, so a second call
      // fails here instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lv_shop_car = null;
      target.tv_bianji = null;
      target.tv_null_shopcar = null;
      target.ll_jiesuan = null;
      target.ll_delete = null;
      target.cb_all_check = null;
      target.cb_all_check_delete = null;
      target.tv_delete = null;
      target.tv_all_money = null;
      target.tv_jiesuan = null;

      this.target = null;
    }
  }
}
