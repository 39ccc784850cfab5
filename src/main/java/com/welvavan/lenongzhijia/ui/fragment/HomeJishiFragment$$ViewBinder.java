/*
 * Wires the fragment's annotated view fields to views found in an inflated layout, and later
 * clears them. bind hands back an InnerUnbinder whose constructor looks up each view by its
 * resource id and assigns it to the matching field. Calling unbind on that object sets the same
 * fields back to null and drops its reference to the fragment.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class HomeJishiFragment$$ViewBinder<T extends HomeJishiFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The Unbinder returned here is the only object that can null these fields again.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeJishiFragment> implements Unbinder {
    protected T target;

    /**
     * Every lookup runs in the constructor, so all nine fields are filled as soon as bind returns.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent or the view is not of the given class;
      // the quoted text names the field in that failure message.
      target.mVp_main = finder.findRequiredViewAsType(source, R.id.mVp_main, "field 'mVp_main'", ViewPager.class);
      target.rv_renyang = finder.findRequiredViewAsType(source, R.id.rv_renyang, "field 'rv_renyang'", RecyclerView.class);
      target.rv_xianhuo = finder.findRequiredViewAsType(source, R.id.rv_xianhuo, "field 'rv_xianhuo'", RecyclerView.class);
      target.tv_renyanghsangpin = finder.findRequiredViewAsType(source, R.id.tv_renyanghsangpin, "field 'tv_renyanghsangpin'", TextView.class);
      target.tv_xianhuo = finder.findRequiredViewAsType(source, R.id.tv_xianhuo, "field 'tv_xianhuo'", TextView.class);
      target.shenghuo = finder.findRequiredViewAsType(source, R.id.shenghuo, "field 'shenghuo'", TextView.class);
      target.tv_youhuiquan = finder.findRequiredViewAsType(source, R.id.tv_youhuiquan, "field 'tv_youhuiquan'", TextView.class);
      target.tv_gonggao = finder.findRequiredViewAsType(source, R.id.tv_gonggao, "field 'tv_gonggao'", TextView.class);
      target.tv_more = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one set target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mVp_main = null;
      target.rv_renyang = null;
      target.rv_xianhuo = null;
      target.tv_renyanghsangpin = null;
      target.tv_xianhuo = null;
      target.shenghuo = null;
      target.tv_youhuiquan = null;
      target.tv_gonggao = null;
      target.tv_more = null;

      // Clearing the reference marks this binder as used and stops it from holding on to the
      // fragment.
      this.target = null;
    }
  }
}
