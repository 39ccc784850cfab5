/*
 * Binds ten views of XianhuoTijiaodingdanActivity by id and later clears them. bind creates an
 * InnerUnbinder whose constructor looks up each view in the source and assigns it to the matching
 * field on the target. unbind then sets those fields, and the unbinder's own target reference, to
 * null. The two steps must run in that order, and unbind may run only once.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.weight.Switch;

/**
 * Typed on the activity or a subclass of it, so each assignment below reaches the package-visible
 * view fields declared on that activity.
 */
public class XianhuoTijiaodingdanActivity$$ViewBinder<T extends com.welvavan.lenongzhijia.ui.activity.XianhuoTijiaodingdanActivity> implements ViewBinder<T> {
  /**
   * Does every lookup at once inside the returned unbinder's constructor; the caller keeps that
   * Unbinder to release the views later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.welvavan.lenongzhijia.ui.activity.XianhuoTijiaodingdanActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup goes through Finder.findRequiredViewAsType, which throws when the id is absent
     * from source or the view has another type, using the description string to name the field. A
     * layout lacking any of these ids therefore stops binding at that field.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tv_no_adress = finder.findRequiredViewAsType(source, R.id.tv_no_adress, "field 'tv_no_adress'", TextView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
      target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
      target.switch_button = finder.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", Switch.class);
      target.tv_youhui_price = finder.findRequiredViewAsType(source, R.id.tv_youhui_price, "field 'tv_youhui_price'", TextView.class);
      target.tv_tijiaodingdan = finder.findRequiredViewAsType(source, R.id.tv_tijiaodingdan, "field 'tv_tijiaodingdan'", TextView.class);
      target.tv_all_money = finder.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
      target.rl_address_parent = finder.findRequiredViewAsType(source, R.id.rl_address_parent, "field 'rl_address_parent'", RelativeLayout.class);
      target.rl_youhui_parent = finder.findRequiredViewAsType(source, R.id.rl_youhui_parent, "field 'rl_youhui_parent'", RelativeLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind, or one after the target was cleared, reaches this throw instead of
      // quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_no_adress = null;
      target.tv_name = null;
      target.tv_phone = null;
      target.tv_address = null;
      target.switch_button = null;
      target.tv_youhui_price = null;
      target.tv_tijiaodingdan = null;
      target.tv_all_money = null;
      target.rl_address_parent = null;
      target.rl_youhui_parent = null;

      // Dropping the reference lets the activity be collected and makes the null check above catch
      // a repeated unbind.
      this.target = null;
    }
  }
}
