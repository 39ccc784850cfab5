/*
 * Connects the activity's annotated view fields to views found in a source, and clears them again.
 * bind creates an InnerUnbinder. Its constructor looks up each of the ten views by resource id and
 * assigns it, typed, to the matching field of the target. unbind later sets those same fields to
 * null. The Unbinder keeps the target between the two calls, so its unbind works only once.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

/**
 * The type bound lets this binder serve subclasses as well, since every field it assigns is
 * declared on HuanleJishiMairouActivity.
 */
public class HuanleJishiMairouActivity$$ViewBinder<T extends HuanleJishiMairouActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target so that unbind can clear the same fields the constructor filled.
   */
  protected static class InnerUnbinder<T extends HuanleJishiMairouActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when no view has this id or the view is not of the given
      // class; the quoted text names the field in that failure's message.
      target.iv_xianhuo_img = finder.findRequiredViewAsType(source, R.id.iv_xianhuo_img, "field 'iv_xianhuo_img'", ImageView.class);
      target.tv_xianhuo_title = finder.findRequiredViewAsType(source, R.id.tv_xianhuo_title, "field 'tv_xianhuo_title'", TextView.class);
      target.tv_xianhuo_price = finder.findRequiredViewAsType(source, R.id.tv_xianhuo_price, "field 'tv_xianhuo_price'", TextView.class);
      target.tv_xianhuo_cheep = finder.findRequiredViewAsType(source, R.id.tv_xianhuo_cheep, "field 'tv_xianhuo_cheep'", TextView.class);
      target.tv_xianhuo_last = finder.findRequiredViewAsType(source, R.id.tv_xianhuo_last, "field 'tv_xianhuo_last'", TextView.class);
      target.tv_shopping_car = finder.findRequiredViewAsType(source, R.id.tv_shopping_car, "field 'tv_shopping_car'", TextView.class);
      target.tv_add_shopping_car = finder.findRequiredViewAsType(source, R.id.tv_add_shopping_car, "field 'tv_add_shopping_car'", TextView.class);
      target.tv_buy_now = finder.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tv_buy_now'", TextView.class);
      target.tv_yishouqing = finder.findRequiredViewAsType(source, R.id.tv_yishouqing, "field 'tv_yishouqing'", TextView.class);
      target.ll_mairou_bottom = finder.findRequiredViewAsType(source, R.id.ll_mairou_bottom, "field 'll_mairou_bottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so each Unbinder can clear its
      // bindings once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_xianhuo_img = null;
      target.tv_xianhuo_title = null;
      target.tv_xianhuo_price = null;
      target.tv_xianhuo_cheep = null;
      target.tv_xianhuo_last = null;
      target.tv_shopping_car = null;
      target.tv_add_shopping_car = null;
      target.tv_buy_now = null;
      target.tv_yishouqing = null;
      target.ll_mairou_bottom = null;

      // Dropping the reference releases the activity and marks the bindings as cleared for the
      // check above.
      this.target = null;
    }
  }
}
