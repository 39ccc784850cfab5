/*
 * Connects PastureDestActivity's seven annotated fields to the views with the matching ids in
 * source, and clears them again on unbind. bind returns an InnerUnbinder that keeps the target
 * until unbind nulls every field and then the reference itself. Because the reference is gone, a
 * second unbind throws IllegalStateException.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.weight.PhotoView;

public class PastureDestActivity$$ViewBinder<T extends PastureDestActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target only between binding and unbind; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends PastureDestActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails with an error naming the field if the id is missing or the view has
      // another type, so all seven ids must exist in the activity's layout.
      target.rv_pasture_img = finder.findRequiredViewAsType(source, R.id.rv_pasture_img, "field 'rv_pasture_img'", RecyclerView.class);
      target.rv_pasture_img_two = finder.findRequiredViewAsType(source, R.id.rv_pasture_img_two, "field 'rv_pasture_img_two'", RecyclerView.class);
      target.photoview = finder.findRequiredViewAsType(source, R.id.photoview, "field 'photoview'", PhotoView.class);
      target.mParent = finder.findRequiredViewAsType(source, R.id.fl_parent, "field 'mParent'", FrameLayout.class);
      target.mBg = finder.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
      target.iv_pasture_map = finder.findRequiredViewAsType(source, R.id.iv_pasture_map, "field 'iv_pasture_map'", PhotoView.class);
      target.tv_pasture_see_map = finder.findRequiredViewAsType(source, R.id.tv_pasture_see_map, "field 'tv_pasture_see_map'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv_pasture_img = null;
      target.rv_pasture_img_two = null;
      target.photoview = null;
      target.mParent = null;
      target.mBg = null;
      target.iv_pasture_map = null;
      target.tv_pasture_see_map = null;

      this.target = null;
    }
  }
}
