/*
 * Fills the activity's view fields from a source and later clears them. bind hands back an
 * InnerUnbinder whose constructor has already looked up each required view by id and expected
 * class and stored it on the target. unbind sets those same fields and the stored target to null.
 * Calls must pair: one unbind per bind, since a second unbind throws.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

/**
 * Entry point for the binding library: once this returns, every view field of the target is set,
 * because the lookups run in the InnerUnbinder constructor.
 */
public class DingdanXianhuoXiangqingActivity$$ViewBinder<T extends DingdanXianhuoXiangqingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target so unbind clears the same object; a non-null target also marks the bindings
   * as still live.
   */
  protected static class InnerUnbinder<T extends DingdanXianhuoXiangqingActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is missing from the source or the view is not of
      // the given class; the quoted text names the field in that error message.
      target.rv_xianhuo_xiangqing = finder.findRequiredViewAsType(source, R.id.rv_xianhuo_xiangqing, "field 'rv_xianhuo_xiangqing'", RecyclerView.class);
      target.sv_scroll = finder.findRequiredViewAsType(source, R.id.sv_scroll, "field 'sv_scroll'", ScrollView.class);
      target.tv_dingdan_num = finder.findRequiredViewAsType(source, R.id.tv_dingdan_num, "field 'tv_dingdan_num'", TextView.class);
      target.tv_dingdan_status = finder.findRequiredViewAsType(source, R.id.tv_dingdan_status, "field 'tv_dingdan_status'", TextView.class);
      target.tv_xiandan_time = finder.findRequiredViewAsType(source, R.id.tv_xiandan_time, "field 'tv_xiandan_time'", TextView.class);
      target.tv_product_price = finder.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
      target.tv_youhuiquan = finder.findRequiredViewAsType(source, R.id.tv_youhuiquan, "field 'tv_youhuiquan'", TextView.class);
      target.tv_yingfu_price = finder.findRequiredViewAsType(source, R.id.tv_yingfu_price, "field 'tv_yingfu_price'", TextView.class);
      target.tv_pay_status = finder.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tv_pay_status'", TextView.class);
      target.tv_name_phone = finder.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tv_name_phone'", TextView.class);
      target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
      target.tv_fapiao_title = finder.findRequiredViewAsType(source, R.id.tv_fapiao_title, "field 'tv_fapiao_title'", TextView.class);
      target.tv_kuaidi = finder.findRequiredViewAsType(source, R.id.tv_kuaidi, "field 'tv_kuaidi'", TextView.class);
      target.iv_bottom_status = finder.findRequiredViewAsType(source, R.id.iv_bottom_status, "field 'iv_bottom_status'", ImageView.class);
      target.iv_bottom_pay = finder.findRequiredViewAsType(source, R.id.iv_bottom_pay, "field 'iv_bottom_pay'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails loudly here instead of
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv_xianhuo_xiangqing = null;
      target.sv_scroll = null;
      target.tv_dingdan_num = null;
      target.tv_dingdan_status = null;
      target.tv_xiandan_time = null;
      target.tv_product_price = null;
      target.tv_youhuiquan = null;
      target.tv_yingfu_price = null;
      target.tv_pay_status = null;
      target.tv_name_phone = null;
      target.tv_address = null;
      target.tv_fapiao_title = null;
      target.tv_kuaidi = null;
      target.iv_bottom_status = null;
      target.iv_bottom_pay = null;

      // Cleared last, after the fields, so this unbinder is marked spent only once the target no
      // longer holds any view.
      this.target = null;
    }
  }
}
