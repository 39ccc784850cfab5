/*
 * Binds the sixteen view fields of the pasture fragment to views found in a source by resource id,
 * and clears them again on unbind. bind does no lookup itself: it creates an InnerUnbinder, whose
 * constructor fills every field at once. The unbinder keeps the fragment so that unbind can null
 * the same fields later. It then drops its own reference, so any later unbind call throws.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class MyPastureFragment$$ViewBinder<T extends MyPastureFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Lookups run inside the constructor, so by the time bind returns every field is set.
    // findRequiredViewAsType throws if a view with that id is absent or is of another type, and
    // the fields before it stay assigned.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyPastureFragment> implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text only names the field in the error thrown when the view is missing or has
      // the wrong type.
      target.iv_mypasture_logo = finder.findRequiredViewAsType(source, R.id.iv_mypasture_logo, "field 'iv_mypasture_logo'", ImageView.class);
      target.tv_mypasture_cow = finder.findRequiredViewAsType(source, R.id.tv_mypasture_cow, "field 'tv_mypasture_cow'", TextView.class);
      target.tv_mypasture_yang = finder.findRequiredViewAsType(source, R.id.tv_mypasture_yang, "field 'tv_mypasture_yang'", TextView.class);
      target.tv_mypasture_zhu = finder.findRequiredViewAsType(source, R.id.tv_mypasture_zhu, "field 'tv_mypasture_zhu'", TextView.class);
      target.tv_mypasture_ji = finder.findRequiredViewAsType(source, R.id.tv_mypasture_ji, "field 'tv_mypasture_ji'", TextView.class);
      target.tv_mypasture_dapeng = finder.findRequiredViewAsType(source, R.id.tv_mypasture_dapeng, "field 'tv_mypasture_dapeng'", TextView.class);
      target.tv_mypasture_video = finder.findRequiredViewAsType(source, R.id.tv_mypasture_video, "field 'tv_mypasture_video'", TextView.class);
      target.tv_mypasture_money = finder.findRequiredViewAsType(source, R.id.tv_mypasture_money, "field 'tv_mypasture_money'", TextView.class);
      target.tv_mypasture_lejishouyi = finder.findRequiredViewAsType(source, R.id.tv_mypasture_lejishouyi, "field 'tv_mypasture_lejishouyi'", TextView.class);
      target.tv_mypasture_daifanjine = finder.findRequiredViewAsType(source, R.id.tv_mypasture_daifanjine, "field 'tv_mypasture_daifanjine'", TextView.class);
      target.tv_mypasture_see_setting = finder.findRequiredViewAsType(source, R.id.tv_mypasture_see_setting, "field 'tv_mypasture_see_setting'", TextView.class);
      target.tv_mypasture_tixian = finder.findRequiredViewAsType(source, R.id.tv_mypasture_tixian, "field 'tv_mypasture_tixian'", TextView.class);
      target.tv_mypasture_active = finder.findRequiredViewAsType(source, R.id.tv_mypasture_active, "field 'tv_mypasture_active'", TextView.class);
      target.ll_my_pasture_leijishouyi = finder.findRequiredViewAsType(source, R.id.ll_my_pasture_leijishouyi, "field 'll_my_pasture_leijishouyi'", LinearLayout.class);
      target.ll_my_pasture_daifan = finder.findRequiredViewAsType(source, R.id.ll_my_pasture_daifan, "field 'll_my_pasture_daifan'", LinearLayout.class);
      target.tv_mypasture_shed = finder.findRequiredViewAsType(source, R.id.tv_mypasture_shed, "field 'tv_mypasture_shed'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same unbinder fails here instead of silently nulling the fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_mypasture_logo = null;
      target.tv_mypasture_cow = null;
      target.tv_mypasture_yang = null;
      target.tv_mypasture_zhu = null;
      target.tv_mypasture_ji = null;
      target.tv_mypasture_dapeng = null;
      target.tv_mypasture_video = null;
      target.tv_mypasture_money = null;
      target.tv_mypasture_lejishouyi = null;
      target.tv_mypasture_daifanjine = null;
      target.tv_mypasture_see_setting = null;
      target.tv_mypasture_tixian = null;
      target.tv_mypasture_active = null;
      target.ll_my_pasture_leijishouyi = null;
      target.ll_my_pasture_daifan = null;
      target.tv_mypasture_shed = null;

      // Cleared last, after the fields, so the unbinder no longer holds the fragment and every
      // later unbind call hits the check above.
      this.target = null;
    }
  }
}
