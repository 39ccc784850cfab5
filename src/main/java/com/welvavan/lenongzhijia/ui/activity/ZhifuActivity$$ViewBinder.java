/*
 * Fills the twelve view fields that ZhifuActivity marks with @BindView, and clears them again
 * later. bind returns an InnerUnbinder whose constructor looks up each id in source and casts the
 * view to the field's type. Its unbind sets the same fields back to null and may run only once per
 * bind.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

/**
 * Typed to ZhifuActivity and its subclasses, so the target's package-private fields can be written
 * directly.
 */
public class ZhifuActivity$$ViewBinder<T extends ZhifuActivity> implements ViewBinder<T> {
  /**
   * The caller must keep the returned Unbinder to release the views later; source is where the ids
   * are looked up.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ZhifuActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: a missing id or a view of another type makes the finder throw, and
     * the quoted field name goes into that error message, so the screen never opens half-bound.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rl_lebizhifu_parent = finder.findRequiredViewAsType(source, R.id.rl_lebizhifu_parent, "field 'rl_lebizhifu_parent'", RelativeLayout.class);
      target.rl_kuaijiezhifu_parent = finder.findRequiredViewAsType(source, R.id.rl_kuaijiezhifu_parent, "field 'rl_kuaijiezhifu_parent'", RelativeLayout.class);
      target.rg_parent_group = finder.findRequiredViewAsType(source, R.id.rg_parent_group, "field 'rg_parent_group'", RadioGroup.class);
      target.rb_lebizhifu = finder.findRequiredViewAsType(source, R.id.rb_lebizhifu, "field 'rb_lebizhifu'", RadioButton.class);
      target.rb_kuaijiezhifu = finder.findRequiredViewAsType(source, R.id.rb_kuaijiezhifu, "field 'rb_kuaijiezhifu'", RadioButton.class);
      target.ll_yihangka_message = finder.findRequiredViewAsType(source, R.id.ll_yihangka_message, "field 'll_yihangka_message'", LinearLayout.class);
      target.tv_dingdanhao = finder.findRequiredViewAsType(source, R.id.tv_dingdanhao, "field 'tv_dingdanhao'", TextView.class);
      target.tv_band_desc = finder.findRequiredViewAsType(source, R.id.tv_band_desc, "field 'tv_band_desc'", TextView.class);
      target.tv_lebi_price = finder.findRequiredViewAsType(source, R.id.tv_lebi_price, "field 'tv_lebi_price'", TextView.class);
      target.tv_zhifu_sure = finder.findRequiredViewAsType(source, R.id.tv_zhifu_sure, "field 'tv_zhifu_sure'", TextView.class);
      target.tv_zhongjijine = finder.findRequiredViewAsType(source, R.id.tv_zhongjijine, "field 'tv_zhongjijine'", TextView.class);
      target.tv_zhifu_goumaixieyi = finder.findRequiredViewAsType(source, R.id.tv_zhifu_goumaixieyi, "field 'tv_zhifu_goumaixieyi'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target is nulled at the end, so a second call fails here instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fields stops the activity from holding views after unbinding.
      target.rl_lebizhifu_parent = null;
      target.rl_kuaijiezhifu_parent = null;
      target.rg_parent_group = null;
      target.rb_lebizhifu = null;
      target.rb_kuaijiezhifu = null;
      target.ll_yihangka_message = null;
      target.tv_dingdanhao = null;
      target.tv_band_desc = null;
      target.tv_lebi_price = null;
      target.tv_zhifu_sure = null;
      target.tv_zhongjijine = null;
      target.tv_zhifu_goumaixieyi = null;

      this.target = null;
    }
  }
}
