/*
 * Binds five share-screen views of a ShareActivity to its fields and later clears them. bind
 * creates an InnerUnbinder, whose constructor looks up each view by id in the source through the
 * Finder, casts it to TextView or ImageView and assigns it to the target. unbind nulls those same
 * fields. The unbinder keeps the target as its only state, so each bind allows one unbind.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Lookup happens eagerly in the constructor, so a missing view fails here before any unbinder
    // is returned.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShareActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted string names the field in the error that is raised when a required id is
      // absent.
      target.tv_share_desc = finder.findRequiredViewAsType(source, R.id.tv_share_desc, "field 'tv_share_desc'", TextView.class);
      target.tv_share_rule = finder.findRequiredViewAsType(source, R.id.tv_share_rule, "field 'tv_share_rule'", TextView.class);
      target.tv_share_person = finder.findRequiredViewAsType(source, R.id.tv_share_person, "field 'tv_share_person'", TextView.class);
      target.tv_share_money = finder.findRequiredViewAsType(source, R.id.tv_share_money, "field 'tv_share_money'", TextView.class);
      target.iv_share_share = finder.findRequiredViewAsType(source, R.id.iv_share_share, "field 'iv_share_share'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Because target is cleared at the end, a second unbind throws instead of repeating.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_share_desc = null;
      target.tv_share_rule = null;
      target.tv_share_person = null;
      target.tv_share_money = null;
      target.iv_share_share = null;

      this.target = null;
    }
  }
}
