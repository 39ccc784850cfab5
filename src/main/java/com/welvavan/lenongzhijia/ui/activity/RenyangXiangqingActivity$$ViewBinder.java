/*
 * Binds eleven views of RenyangXiangqingActivity to its fields and clears them again. bind hands
 * the work to InnerUnbinder, whose constructor looks each view up by id in the source and assigns
 * it to the target. unbind later sets the same fields, and its own target reference, to null.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.support.design.widget.FloatingActionButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class RenyangXiangqingActivity$$ViewBinder<T extends RenyangXiangqingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is returned so the caller can later release the view fields through unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RenyangXiangqingActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required, so a view id missing from the source makes binding fail at that
     * line, and the fields after it stay unset.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_beizhu = finder.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
      target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
      target.tv_num = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
      target.tv_zhouqi = finder.findRequiredViewAsType(source, R.id.tv_zhouqi, "field 'tv_zhouqi'", TextView.class);
      target.tv_shouyi = finder.findRequiredViewAsType(source, R.id.tv_shouyi, "field 'tv_shouyi'", TextView.class);
      target.rl_lingquan = finder.findRequiredViewAsType(source, R.id.rl_lingquan, "field 'rl_lingquan'", RelativeLayout.class);
      target.tv_shouyi_shuoming = finder.findRequiredViewAsType(source, R.id.tv_shouyi_shuoming, "field 'tv_shouyi_shuoming'", TextView.class);
      target.tv_buy_now = finder.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tv_buy_now'", TextView.class);
      target.fab_icon = finder.findRequiredViewAsType(source, R.id.fab_icon, "field 'fab_icon'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target reference is set to null only once unbinding ends, so a second unbind call
      // throws here instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_img = null;
      target.tv_title = null;
      target.tv_beizhu = null;
      target.tv_price = null;
      target.tv_num = null;
      target.tv_zhouqi = null;
      target.tv_shouyi = null;
      target.rl_lingquan = null;
      target.tv_shouyi_shuoming = null;
      target.tv_buy_now = null;
      target.fab_icon = null;

      // Dropping the target as the last step makes any later unbind call hit the check at the top.
      this.target = null;
    }
  }
}
