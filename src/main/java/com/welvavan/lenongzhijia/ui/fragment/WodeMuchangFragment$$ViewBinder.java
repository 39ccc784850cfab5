/*
 * Connects WodeMuchangFragment's thirteen TextView fields to views found in an inflated layout,
 * and detaches them again. bind builds an InnerUnbinder whose constructor does every lookup at
 * once, so the fields can be used as soon as bind returns. The caller keeps the returned Unbinder,
 * and its unbind clears the same fields, so reading a field afterwards yields null.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class WodeMuchangFragment$$ViewBinder<T extends WodeMuchangFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Holds no state of its own; each bind call returns a fresh unbinder tied to that one target.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WodeMuchangFragment> implements Unbinder {
    /**
     * Kept so unbind can reach the fields later; set to null once unbinding is done, which marks
     * the bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails with an exception if the id is absent from source or the view is not a
      // TextView, and the quoted field name goes into that error message.
      target.tv_renyanghetong = finder.findRequiredViewAsType(source, R.id.tv_renyanghetong, "field 'tv_renyanghetong'", TextView.class);
      target.tv_wodeshengpeng = finder.findRequiredViewAsType(source, R.id.tv_wodeshengpeng, "field 'tv_wodeshengpeng'", TextView.class);
      target.tv_chongzhi = finder.findRequiredViewAsType(source, R.id.tv_chongzhi, "field 'tv_chongzhi'", TextView.class);
      target.tv_tixian = finder.findRequiredViewAsType(source, R.id.tv_tixian, "field 'tv_tixian'", TextView.class);
      target.tv_my_address = finder.findRequiredViewAsType(source, R.id.tv_my_address, "field 'tv_my_address'", TextView.class);
      target.tv_caifujilu = finder.findRequiredViewAsType(source, R.id.tv_caifujilu, "field 'tv_caifujilu'", TextView.class);
      target.tv_huodongzhongxin = finder.findRequiredViewAsType(source, R.id.tv_huodongzhongxin, "field 'tv_huodongzhongxin'", TextView.class);
      target.tv_gerenshezhi = finder.findRequiredViewAsType(source, R.id.tv_gerenshezhi, "field 'tv_gerenshezhi'", TextView.class);
      target.tv_youhuiquan = finder.findRequiredViewAsType(source, R.id.tv_youhuiquan, "field 'tv_youhuiquan'", TextView.class);
      target.tv_muchang_leijishouyi = finder.findRequiredViewAsType(source, R.id.tv_muchang_leijishouyi, "field 'tv_muchang_leijishouyi'", TextView.class);
      target.tv_muchang_keyongyue = finder.findRequiredViewAsType(source, R.id.tv_muchang_keyongyue, "field 'tv_muchang_keyongyue'", TextView.class);
      target.tv_muchang_daifanjine = finder.findRequiredViewAsType(source, R.id.tv_muchang_daifanjine, "field 'tv_muchang_daifanjine'", TextView.class);
      target.tv_mypasture_dapeng = finder.findRequiredViewAsType(source, R.id.tv_mypasture_dapeng, "field 'tv_mypasture_dapeng'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same unbinder stops here, because the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_renyanghetong = null;
      target.tv_wodeshengpeng = null;
      target.tv_chongzhi = null;
      target.tv_tixian = null;
      target.tv_my_address = null;
      target.tv_caifujilu = null;
      target.tv_huodongzhongxin = null;
      target.tv_gerenshezhi = null;
      target.tv_youhuiquan = null;
      target.tv_muchang_leijishouyi = null;
      target.tv_muchang_keyongyue = null;
      target.tv_muchang_daifanjine = null;
      target.tv_mypasture_dapeng = null;

      this.target = null;
    }
  }
}
