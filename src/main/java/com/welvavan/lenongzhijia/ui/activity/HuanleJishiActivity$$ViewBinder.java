/*
 * Binds the activity's view fields from a layout source and clears them again. bind passes the
 * target, finder and source to InnerUnbinder, whose constructor looks up each view by resource id,
 * casts it to the field's type and stores it in the activity's package-visible field. unbind later
 * sets those same fields back to null. Each returned Unbinder can be unbound once, because a
 * second call finds target already null and throws.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class HuanleJishiActivity$$ViewBinder<T extends HuanleJishiActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HuanleJishiActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup uses findRequiredViewAsType, so a view that is missing from the source, or is
     * of the wrong class, fails binding. The quoted text names the field in that error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tv_huanle_buy_now = finder.findRequiredViewAsType(source, R.id.tv_huanle_buy_now, "field 'tv_huanle_buy_now'", TextView.class);
      target.iv_huanle_top = finder.findRequiredViewAsType(source, R.id.iv_huanle_top, "field 'iv_huanle_top'", ImageView.class);
      target.tv_one_desc = finder.findRequiredViewAsType(source, R.id.tv_one_desc, "field 'tv_one_desc'", TextView.class);
      target.tv_jishi_zhouqi = finder.findRequiredViewAsType(source, R.id.tv_jishi_zhouqi, "field 'tv_jishi_zhouqi'", TextView.class);
      target.tv_jishi_lixi = finder.findRequiredViewAsType(source, R.id.tv_jishi_lixi, "field 'tv_jishi_lixi'", TextView.class);
      target.tv_end_sum = finder.findRequiredViewAsType(source, R.id.tv_end_sum, "field 'tv_end_sum'", TextView.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_end_time = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
      target.tv_beizhu = finder.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
      target.tv_meizhishouyi_desc = finder.findRequiredViewAsType(source, R.id.tv_meizhishouyi_desc, "field 'tv_meizhishouyi_desc'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The held target doubles as a guard, so a second unbind fails loudly instead of quietly
      // nulling nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_huanle_buy_now = null;
      target.iv_huanle_top = null;
      target.tv_one_desc = null;
      target.tv_jishi_zhouqi = null;
      target.tv_jishi_lixi = null;
      target.tv_end_sum = null;
      target.tv_title = null;
      target.tv_end_time = null;
      target.tv_beizhu = null;
      target.tv_meizhishouyi_desc = null;

      // Dropping the reference releases the activity and marks this unbinder as used.
      this.target = null;
    }
  }
}
