/*
 * Looks up each required view of the order-submit screen in the source by resource id and assigns
 * it to the activity's package-visible fields. The bind entry point does all lookups inside the
 * InnerUnbinder constructor. The returned unbinder holds the activity until unbind nulls every
 * field and its own reference, so a second unbind call throws.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class TijiaodingdanXianhuoActivity$$ViewBinder<T extends TijiaodingdanXianhuoActivity> implements ViewBinder<T> {
  /**
   * The returned object holds the result of the lookups and is also the handle that later releases
   * them.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TijiaodingdanXianhuoActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent from the source or the view is not of the
      // given class; the quoted string names the field in that failure.
      target.tv_dingdan_heji = finder.findRequiredViewAsType(source, R.id.tv_dingdan_heji, "field 'tv_dingdan_heji'", TextView.class);
      target.tv_diyongquan = finder.findRequiredViewAsType(source, R.id.tv_diyongquan, "field 'tv_diyongquan'", TextView.class);
      target.rv_diyongquan_parent = finder.findRequiredViewAsType(source, R.id.rv_diyongquan_parent, "field 'rv_diyongquan_parent'", RelativeLayout.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
      target.tv_default_address = finder.findRequiredViewAsType(source, R.id.tv_default_address, "field 'tv_default_address'", TextView.class);
      target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
      target.rl_zhengjiadizhi_parent = finder.findRequiredViewAsType(source, R.id.rl_zhengjiadizhi_parent, "field 'rl_zhengjiadizhi_parent'", RelativeLayout.class);
      target.ll_address_parent = finder.findRequiredViewAsType(source, R.id.ll_address_parent, "field 'll_address_parent'", LinearLayout.class);
      target.nsv_scroll = finder.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nsv_scroll'", NestedScrollView.class);
      target.tv_shangpin_jine = finder.findRequiredViewAsType(source, R.id.tv_shangpin_jine, "field 'tv_shangpin_jine'", TextView.class);
      target.tv_tijiaodingdan = finder.findRequiredViewAsType(source, R.id.tv_tijiaodingdan, "field 'tv_tijiaodingdan'", TextView.class);
      target.et_user_message = finder.findRequiredViewAsType(source, R.id.et_user_message, "field 'et_user_message'", EditText.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so calling it twice throws rather than silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_dingdan_heji = null;
      target.tv_diyongquan = null;
      target.rv_diyongquan_parent = null;
      target.tv_name = null;
      target.tv_phone = null;
      target.tv_default_address = null;
      target.tv_address = null;
      target.rl_zhengjiadizhi_parent = null;
      target.ll_address_parent = null;
      target.nsv_scroll = null;
      target.tv_shangpin_jine = null;
      target.tv_tijiaodingdan = null;
      target.et_user_message = null;

      // Dropping the reference lets the activity be collected and marks this unbinder as spent for
      // the check above.
      this.target = null;
    }
  }
}
