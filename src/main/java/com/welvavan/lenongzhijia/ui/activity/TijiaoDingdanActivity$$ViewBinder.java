/*
 * Binds the order activity's view fields to the views in its inflated layout, and clears them
 * again later. bind creates an InnerUnbinder, whose constructor looks up each view by resource id
 * through the Finder and casts it to the field's declared type; unbind then sets the same fields
 * to null. The field lists in the constructor and in unbind must stay in step with the activity's
 * @BindView fields, and each binding can be unbound only once.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.ImageView;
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
 * Generic over the activity type so that a subclass of the activity can use the same binder; each
 * call to bind returns a separate unbinder that holds its own target reference.
 */
public class TijiaoDingdanActivity$$ViewBinder<T extends com.welvavan.lenongzhijia.ui.activity.TijiaoDingdanActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The source is passed on unchanged, and the Finder decides how views are looked up in it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.welvavan.lenongzhijia.ui.activity.TijiaoDingdanActivity> implements Unbinder {
    /**
     * Kept only so that unbind can reach the bound fields; it is set to null at the end of unbind,
     * and that null is what the repeat-unbind check tests.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is missing from the inflated layout or the view
      // has another class, and uses the quoted description to name the field; so a layout change
      // that drops or retypes any of these views fails here at bind time rather than later as a
      // null field.
      target.tv_tijiaodingdan_shouyi = finder.findRequiredViewAsType(source, R.id.tv_tijiaodingdan_shouyi, "field 'tv_tijiaodingdan_shouyi'", TextView.class);
      target.tv_zhengjiadizhi = finder.findRequiredViewAsType(source, R.id.tv_zhengjiadizhi, "field 'tv_zhengjiadizhi'", TextView.class);
      target.rl_zhengjiadizhi_parent = finder.findRequiredViewAsType(source, R.id.rl_zhengjiadizhi_parent, "field 'rl_zhengjiadizhi_parent'", RelativeLayout.class);
      target.tv_no_adress = finder.findRequiredViewAsType(source, R.id.tv_no_adress, "field 'tv_no_adress'", TextView.class);
      target.ll_renyang_parent = finder.findRequiredViewAsType(source, R.id.ll_renyang_parent, "field 'll_renyang_parent'", LinearLayout.class);
      target.iv_renyang_img = finder.findRequiredViewAsType(source, R.id.iv_renyang_img, "field 'iv_renyang_img'", ImageView.class);
      target.tv_renyang_title = finder.findRequiredViewAsType(source, R.id.tv_renyang_title, "field 'tv_renyang_title'", TextView.class);
      target.tv_renyang_zhouqi = finder.findRequiredViewAsType(source, R.id.tv_renyang_zhouqi, "field 'tv_renyang_zhouqi'", TextView.class);
      target.tv_renyang_yujishouyi = finder.findRequiredViewAsType(source, R.id.tv_renyang_yujishouyi, "field 'tv_renyang_yujishouyi'", TextView.class);
      target.tv_renyang_danjia = finder.findRequiredViewAsType(source, R.id.tv_renyang_danjia, "field 'tv_renyang_danjia'", TextView.class);
      target.tv_renyang_num = finder.findRequiredViewAsType(source, R.id.tv_renyang_num, "field 'tv_renyang_num'", TextView.class);
      target.ll_renyang_shouyifangshi_parent = finder.findRequiredViewAsType(source, R.id.ll_renyang_shouyifangshi_parent, "field 'll_renyang_shouyifangshi_parent'", LinearLayout.class);
      // The radio group and its three buttons are bound separately, because the activity checks a
      // button through the group and also reads isChecked on two buttons directly.
      target.rg_parent = finder.findRequiredViewAsType(source, R.id.rg_parent, "field 'rg_parent'", RadioGroup.class);
      target.rb_xianjinshouyi = finder.findRequiredViewAsType(source, R.id.rb_xianjinshouyi, "field 'rb_xianjinshouyi'", RadioButton.class);
      target.rb_huowu = finder.findRequiredViewAsType(source, R.id.rb_huowu, "field 'rb_huowu'", RadioButton.class);
      target.rb_shangchengziying = finder.findRequiredViewAsType(source, R.id.rb_shangchengziying, "field 'rb_shangchengziying'", RadioButton.class);
      target.ll_xianhuo_parent = finder.findRequiredViewAsType(source, R.id.ll_xianhuo_parent, "field 'll_xianhuo_parent'", LinearLayout.class);
      target.iv_xianhuo_img = finder.findRequiredViewAsType(source, R.id.iv_xianhuo_img, "field 'iv_xianhuo_img'", ImageView.class);
      target.tv_xianhuo_desc = finder.findRequiredViewAsType(source, R.id.tv_xianhuo_desc, "field 'tv_xianhuo_desc'", TextView.class);
      target.tv_xianhuo_price = finder.findRequiredViewAsType(source, R.id.tv_xianhuo_price, "field 'tv_xianhuo_price'", TextView.class);
      target.tv_xianhuo_num = finder.findRequiredViewAsType(source, R.id.tv_xianhuo_num, "field 'tv_xianhuo_num'", TextView.class);
      target.ll_xianhuo_liuyan_parent = finder.findRequiredViewAsType(source, R.id.ll_xianhuo_liuyan_parent, "field 'll_xianhuo_liuyan_parent'", LinearLayout.class);
      target.rl_yunfei = finder.findRequiredViewAsType(source, R.id.rl_yunfei, "field 'rl_yunfei'", RelativeLayout.class);
      target.tv_shangpin_jine = finder.findRequiredViewAsType(source, R.id.tv_shangpin_jine, "field 'tv_shangpin_jine'", TextView.class);
      target.tv_tijiaodingdan = finder.findRequiredViewAsType(source, R.id.tv_tijiaodingdan, "field 'tv_tijiaodingdan'", TextView.class);
      target.rv_diyongquan_parent = finder.findRequiredViewAsType(source, R.id.rv_diyongquan_parent, "field 'rv_diyongquan_parent'", RelativeLayout.class);
      target.tv_diyongquan = finder.findRequiredViewAsType(source, R.id.tv_diyongquan, "field 'tv_diyongquan'", TextView.class);
      target.tv_dingdan_heji = finder.findRequiredViewAsType(source, R.id.tv_dingdan_heji, "field 'tv_dingdan_heji'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call, or a call after clearing, throws instead of doing nothing, because the
      // first unbind set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every bound field is set to null so the activity no longer holds references to the views
      // it was bound to.
      target.tv_tijiaodingdan_shouyi = null;
      target.tv_zhengjiadizhi = null;
      target.rl_zhengjiadizhi_parent = null;
      target.tv_no_adress = null;
      target.ll_renyang_parent = null;
      target.iv_renyang_img = null;
      target.tv_renyang_title = null;
      target.tv_renyang_zhouqi = null;
      target.tv_renyang_yujishouyi = null;
      target.tv_renyang_danjia = null;
      target.tv_renyang_num = null;
      target.ll_renyang_shouyifangshi_parent = null;
      target.rg_parent = null;
      target.rb_xianjinshouyi = null;
      target.rb_huowu = null;
      target.rb_shangchengziying = null;
      target.ll_xianhuo_parent = null;
      target.iv_xianhuo_img = null;
      target.tv_xianhuo_desc = null;
      target.tv_xianhuo_price = null;
      target.tv_xianhuo_num = null;
      target.ll_xianhuo_liuyan_parent = null;
      target.rl_yunfei = null;
      target.tv_shangpin_jine = null;
      target.tv_tijiaodingdan = null;
      target.rv_diyongquan_parent = null;
      target.tv_diyongquan = null;
      target.tv_dingdan_heji = null;

      // Cleared last, so that the check at the top of unbind rejects any later call.
      this.target = null;
    }
  }
}
