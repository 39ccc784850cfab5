/*
 * ButterKnife binder that connects each annotated view field of RenyangtijiaodingdanActivity to
 * its view by resource id, and later clears those fields. bind creates an InnerUnbinder, and its
 * constructor does every lookup at once. The returned Unbinder keeps the target until unbind is
 * called. The fields assigned here must match the @BindView fields in the activity, because both
 * the constructor and unbind set them by name.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.weight.Switch;

public class RenyangtijiaodingdanActivity$$ViewBinder<T extends RenyangtijiaodingdanActivity> implements ViewBinder<T> {
  /**
   * Each call returns a new InnerUnbinder, so the views are looked up again in the given source
   * every time bind runs.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target so that unbind can null the same fields. After unbind the reference is
   * dropped, and a second unbind fails.
   */
  protected static class InnerUnbinder<T extends RenyangtijiaodingdanActivity> implements Unbinder {
    protected T target;

    /**
     * Uses ButterKnife's required lookup, which fails with the quoted field description if an id
     * is missing from the layout or its view has another type. The layout must therefore hold all
     * eighteen ids.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tv_no_adress_desc = finder.findRequiredViewAsType(source, R.id.tv_no_adress_desc, "field 'tv_no_adress_desc'", TextView.class);
      target.rl_address = finder.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
      target.tv_get_person = finder.findRequiredViewAsType(source, R.id.tv_get_person, "field 'tv_get_person'", TextView.class);
      target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
      target.tv_get_address = finder.findRequiredViewAsType(source, R.id.tv_get_address, "field 'tv_get_address'", TextView.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
      target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
      target.tv_shouyi_status = finder.findRequiredViewAsType(source, R.id.tv_shouyi_status, "field 'tv_shouyi_status'", TextView.class);
      target.tv_buy_num = finder.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tv_buy_num'", TextView.class);
      target.tv_youhui_price = finder.findRequiredViewAsType(source, R.id.tv_youhui_price, "field 'tv_youhui_price'", TextView.class);
      // This field uses the app's own Switch class, so the view with id switch_button in the
      // layout must be that class.
      target.switch_button = finder.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", Switch.class);
      target.tv_tijiaodingdan = finder.findRequiredViewAsType(source, R.id.tv_tijiaodingdan, "field 'tv_tijiaodingdan'", TextView.class);
      target.tv_all_money = finder.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
      target.rl_zhengjiadizhi_parent = finder.findRequiredViewAsType(source, R.id.rl_zhengjiadizhi_parent, "field 'rl_zhengjiadizhi_parent'", RelativeLayout.class);
      target.rl_youhui_parent = finder.findRequiredViewAsType(source, R.id.rl_youhui_parent, "field 'rl_youhui_parent'", RelativeLayout.class);
      target.ll_peisong_hasaddress = finder.findRequiredViewAsType(source, R.id.ll_peisong_hasaddress, "field 'll_peisong_hasaddress'", LinearLayout.class);
      target.tv_peisong_noaddress = finder.findRequiredViewAsType(source, R.id.tv_peisong_noaddress, "field 'tv_peisong_noaddress'", TextView.class);
    }

    /**
     * Nulls every bound field so the activity no longer holds its views. The null target check
     * makes a second call throw instead of passing silently.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_no_adress_desc = null;
      target.rl_address = null;
      target.tv_get_person = null;
      target.tv_phone = null;
      target.tv_get_address = null;
      target.tv_title = null;
      target.iv_img = null;
      target.tv_price = null;
      target.tv_shouyi_status = null;
      target.tv_buy_num = null;
      target.tv_youhui_price = null;
      target.switch_button = null;
      target.tv_tijiaodingdan = null;
      target.tv_all_money = null;
      target.rl_zhengjiadizhi_parent = null;
      target.rl_youhui_parent = null;
      target.ll_peisong_hasaddress = null;
      target.tv_peisong_noaddress = null;

      // Clearing the target last marks this unbinder as used, which the check at the top relies
      // on.
      this.target = null;
    }
  }
}
