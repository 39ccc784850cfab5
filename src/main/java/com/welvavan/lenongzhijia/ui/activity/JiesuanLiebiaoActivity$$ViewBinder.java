/*
 * Fills the five view fields of a JiesuanLiebiaoActivity from its layout and clears them again.
 * bind creates an InnerUnbinder, whose constructor does every lookup. The returned Unbinder's
 * unbind later nulls the same fields and may be called only once.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class JiesuanLiebiaoActivity$$ViewBinder<T extends JiesuanLiebiaoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends JiesuanLiebiaoActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with an error naming the quoted field if the id is absent or
      // the view has another type, so the layout must hold all five views with these types.
      target.lv_jiesuan_liebiao = finder.findRequiredViewAsType(source, R.id.lv_jiesuan_liebiao, "field 'lv_jiesuan_liebiao'", ListView.class);
      target.rb_quanxuan = finder.findRequiredViewAsType(source, R.id.rb_quanxuan, "field 'rb_quanxuan'", CheckBox.class);
      target.tv_jiesuan = finder.findRequiredViewAsType(source, R.id.tv_jiesuan, "field 'tv_jiesuan'", TextView.class);
      target.tv_total_price = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
      target.tv_no_data = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lv_jiesuan_liebiao = null;
      target.rb_quanxuan = null;
      target.tv_jiesuan = null;
      target.tv_total_price = null;
      target.tv_no_data = null;

      // Dropping the reference here is what makes any later unbind call throw.
      this.target = null;
    }
  }
}
