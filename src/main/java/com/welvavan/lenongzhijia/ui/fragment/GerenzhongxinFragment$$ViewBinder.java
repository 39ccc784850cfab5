/*
 * Butterknife binding glue for the personal-center fragment. bind creates an InnerUnbinder, whose
 * constructor looks up each required view by id in the source and writes it into the fragment's
 * matching package-private field. unbind sets those same fields back to null and drops the target.
 * A second unbind throws.
 */
package com.welvavan.lenongzhijia.ui.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

/**
 * The generic bound lets the binder accept the fragment class or any subclass of it.
 */
public class GerenzhongxinFragment$$ViewBinder<T extends GerenzhongxinFragment> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind call returns a new unbinder that holds its own reference to the target.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GerenzhongxinFragment> implements Unbinder {
    /**
     * Holds the fragment until unbind runs; null afterwards marks the bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has another type; the
      // quoted field name is used in that error message.
      target.iv_icon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
      target.tv_caifujilu = finder.findRequiredViewAsType(source, R.id.tv_caifujilu, "field 'tv_caifujilu'", TextView.class);
      target.tv_chongzhi = finder.findRequiredViewAsType(source, R.id.tv_chongzhi, "field 'tv_chongzhi'", TextView.class);
      target.tv_duixian = finder.findRequiredViewAsType(source, R.id.tv_duixian, "field 'tv_duixian'", TextView.class);
      target.tv_zhanghu = finder.findRequiredViewAsType(source, R.id.tv_zhanghu, "field 'tv_zhanghu'", TextView.class);
      target.tv_daishou = finder.findRequiredViewAsType(source, R.id.tv_daishou, "field 'tv_daishou'", TextView.class);
      target.tv_daifan = finder.findRequiredViewAsType(source, R.id.tv_daifan, "field 'tv_daifan'", TextView.class);
      target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
      target.rl_my_address = finder.findRequiredViewAsType(source, R.id.rl_my_address, "field 'rl_my_address'", RelativeLayout.class);
      target.rl_yaoqing = finder.findRequiredViewAsType(source, R.id.rl_yaoqing, "field 'rl_yaoqing'", RelativeLayout.class);
      target.rl_youhuiquan = finder.findRequiredViewAsType(source, R.id.rl_youhuiquan, "field 'rl_youhuiquan'", RelativeLayout.class);
      target.rl_dingdan = finder.findRequiredViewAsType(source, R.id.rl_dingdan, "field 'rl_dingdan'", RelativeLayout.class);
      target.rl_muchang = finder.findRequiredViewAsType(source, R.id.rl_muchang, "field 'rl_muchang'", RelativeLayout.class);
      target.rl_hetong = finder.findRequiredViewAsType(source, R.id.rl_hetong, "field 'rl_hetong'", RelativeLayout.class);
      target.tv_leijishouyi = finder.findRequiredViewAsType(source, R.id.tv_leijishouyi, "field 'tv_leijishouyi'", TextView.class);
      target.rl_huankuan = finder.findRequiredViewAsType(source, R.id.rl_huankuan, "field 'rl_huankuan'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Guards against unbinding twice, since the target reference is cleared at the end of the
      // first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_icon = null;
      target.tv_caifujilu = null;
      target.tv_chongzhi = null;
      target.tv_duixian = null;
      target.tv_zhanghu = null;
      target.tv_daishou = null;
      target.tv_daifan = null;
      target.tv_phone = null;
      target.rl_my_address = null;
      target.rl_yaoqing = null;
      target.rl_youhuiquan = null;
      target.rl_dingdan = null;
      target.rl_muchang = null;
      target.rl_hetong = null;
      target.tv_leijishouyi = null;
      target.rl_huankuan = null;

      // Dropping the reference releases the fragment and makes any later unbind hit the guard
      // above.
      this.target = null;
    }
  }
}
