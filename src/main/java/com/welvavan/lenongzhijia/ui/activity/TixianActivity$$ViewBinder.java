/*
 * Connects each Butter Knife annotated view field of the withdrawal screen to its view in the
 * layout, and clears those fields again later. bind creates an InnerUnbinder whose constructor
 * looks up all eleven views from the given source through the Finder and stores them on the
 * target. Calling unbind on that same object nulls those fields and forgets the target, so it may
 * be called only once per bind.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class TixianActivity$$ViewBinder<T extends TixianActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned unbinder is what later releases the views; the target's fields are already
    // filled by the time this returns.
    return new TixianActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TixianActivity> implements Unbinder {
    protected T target;

    /**
     * The fields are assigned directly on the target, so the activity's annotated fields must stay
     * accessible from this package.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws an exception naming the field if the id is absent from the source or
      // the view has another type, so the layout must contain every one of these ids.
      target.rl_tixian_tixianjindu = finder.findRequiredViewAsType(source, R.id.rl_tixian_tixianjindu, "field 'rl_tixian_tixianjindu'", RelativeLayout.class);
      target.tv_tixian_forget = finder.findRequiredViewAsType(source, R.id.tv_tixian_forget, "field 'tv_tixian_forget'", TextView.class);
      target.tv_tixian_bankname = finder.findRequiredViewAsType(source, R.id.tv_tixian_bankname, "field 'tv_tixian_bankname'", TextView.class);
      target.tv_tixian_bankid = finder.findRequiredViewAsType(source, R.id.tv_tixian_bankid, "field 'tv_tixian_bankid'", TextView.class);
      target.tv_tixian_tixianjie = finder.findRequiredViewAsType(source, R.id.tv_tixian_tixianjie, "field 'tv_tixian_tixianjie'", TextView.class);
      target.iv_tixian_logo = finder.findRequiredViewAsType(source, R.id.iv_tixian_logo, "field 'iv_tixian_logo'", ImageView.class);
      target.ll_view_withdraw_settingpsw = finder.findRequiredViewAsType(source, R.id.ll_view_withdraw_settingpsw, "field 'll_view_withdraw_settingpsw'", LinearLayout.class);
      target.ll_view_withdraw_nosetting = finder.findRequiredViewAsType(source, R.id.ll_view_withdraw_nosetting, "field 'll_view_withdraw_nosetting'", LinearLayout.class);
      target.tv_tixian_sure = finder.findRequiredViewAsType(source, R.id.tv_tixian_sure, "field 'tv_tixian_sure'", TextView.class);
      target.et_tixian_jine = finder.findRequiredViewAsType(source, R.id.et_tixian_jine, "field 'et_tixian_jine'", EditText.class);
      target.et_tixian_psw = finder.findRequiredViewAsType(source, R.id.et_tixian_psw, "field 'et_tixian_psw'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call after the target was cleared ends here, so callers must keep unbind to one
      // call per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rl_tixian_tixianjindu = null;
      target.tv_tixian_forget = null;
      target.tv_tixian_bankname = null;
      target.tv_tixian_bankid = null;
      target.tv_tixian_tixianjie = null;
      target.iv_tixian_logo = null;
      target.ll_view_withdraw_settingpsw = null;
      target.ll_view_withdraw_nosetting = null;
      target.tv_tixian_sure = null;
      target.et_tixian_jine = null;
      target.et_tixian_psw = null;

      // Dropping the reference lets the activity be collected and marks this unbinder as used.
      this.target = null;
    }
  }
}
