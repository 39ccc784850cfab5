/*
 * Copies the views of the ProductDesc2Activity layout into that activity's fields and later clears
 * them. bind passes the target, Finder and source to a new InnerUnbinder, and its constructor does
 * every lookup at once. unbind then nulls the same set of fields and drops its reference to the
 * target. Each lookup is a required one, so a missing id or a view of another type makes the whole
 * bind fail rather than leaving a field null. Calls must come in the order bind, then at most one
 * unbind.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.support.design.widget.CollapsingToolbarLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.weight.NoScrollViewPager;

/**
 * The bound T extends ProductDesc2Activity lets this binder fill the fields for that activity or
 * any subclass of it, since the fields are declared there.
 */
public class ProductDesc2Activity$$ViewBinder<T extends ProductDesc2Activity> implements ViewBinder<T> {
  /**
   * Does no work itself: all lookups happen in the InnerUnbinder constructor. The returned
   * Unbinder is the only handle that can later clear the fields.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind so that unbind knows which object's fields to clear.
   */
  protected static class InnerUnbinder<T extends ProductDesc2Activity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind; a null value is what marks the
     * bindings as cleared.
     */
    protected T target;

    /**
     * Assigns target before any lookup, and the lookups below write straight into target's fields.
     * The string passed with each id names the field in the error raised when that lookup fails.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // If any lookup from here on throws, the fields assigned before it keep their views and the
      // later ones stay unset. The constructor then never returns, so no Unbinder exists to clear
      // them.
      target.rg_product_desc = finder.findRequiredViewAsType(source, R.id.rg_product_desc, "field 'rg_product_desc'", RadioGroup.class);
      target.rb_product_desc_jieshao = finder.findRequiredViewAsType(source, R.id.rb_product_desc_jieshao, "field 'rb_product_desc_jieshao'", RadioButton.class);
      target.rb_product_desc_jilu = finder.findRequiredViewAsType(source, R.id.rb_product_desc_jilu, "field 'rb_product_desc_jilu'", RadioButton.class);
      target.tv_product_desc_title = finder.findRequiredViewAsType(source, R.id.tv_product_desc_title, "field 'tv_product_desc_title'", TextView.class);
      target.tv_product_desc_shouyulv = finder.findRequiredViewAsType(source, R.id.tv_product_desc_shouyulv, "field 'tv_product_desc_shouyulv'", TextView.class);
      target.tv_product_desc_danjia = finder.findRequiredViewAsType(source, R.id.tv_product_desc_danjia, "field 'tv_product_desc_danjia'", TextView.class);
      target.tv_product_desc_yangzhizhouqi = finder.findRequiredViewAsType(source, R.id.tv_product_desc_yangzhizhouqi, "field 'tv_product_desc_yangzhizhouqi'", TextView.class);
      target.tv_product_desc_huankuanfangshi = finder.findRequiredViewAsType(source, R.id.tv_product_desc_huankuanfangshi, "field 'tv_product_desc_huankuanfangshi'", TextView.class);
      target.tv_prodect_desc_animal_name = finder.findRequiredViewAsType(source, R.id.tv_prodect_desc_animal_name, "field 'tv_prodect_desc_animal_name'", TextView.class);
      target.tv_prodect_desc_num_total = finder.findRequiredViewAsType(source, R.id.tv_prodect_desc_num_total, "field 'tv_prodect_desc_num_total'", TextView.class);
      target.tv_product_desc_but_button_left = finder.findRequiredViewAsType(source, R.id.tv_product_desc_but_button_left, "field 'tv_product_desc_but_button_left'", TextView.class);
      target.tv_product_desc_but_button_right = finder.findRequiredViewAsType(source, R.id.tv_product_desc_but_button_right, "field 'tv_product_desc_but_button_right'", TextView.class);
      // The field is declared as TextView in the activity, so it is bound as TextView. The
      // activity only reads and sets its text and attaches a TextWatcher, all of which TextView
      // supports.
      target.et_product_desc_but_num = finder.findRequiredViewAsType(source, R.id.et_product_desc_but_num, "field 'et_product_desc_but_num'", TextView.class);
      target.tv_prodect_desc_total_price = finder.findRequiredViewAsType(source, R.id.tv_prodect_desc_total_price, "field 'tv_prodect_desc_total_price'", TextView.class);
      target.rb_prodect_desc_pay_yue = finder.findRequiredViewAsType(source, R.id.rb_prodect_desc_pay_yue, "field 'rb_prodect_desc_pay_yue'", RadioButton.class);
      target.rb_prodect_desc_pay_yinhangka = finder.findRequiredViewAsType(source, R.id.rb_prodect_desc_pay_yinhangka, "field 'rb_prodect_desc_pay_yinhangka'", RadioButton.class);
      target.rg_product_desc_checkbox = finder.findRequiredViewAsType(source, R.id.rg_product_desc_checkbox, "field 'rg_product_desc_checkbox'", RadioGroup.class);
      target.tv_prodect_desc_zhanghuoyue = finder.findRequiredViewAsType(source, R.id.tv_prodect_desc_zhanghuoyue, "field 'tv_prodect_desc_zhanghuoyue'", TextView.class);
      target.tv_prodect_desc_buy_now = finder.findRequiredViewAsType(source, R.id.tv_prodect_desc_buy_now, "field 'tv_prodect_desc_buy_now'", TextView.class);
      target.ll_product_desc_login_tag = finder.findRequiredViewAsType(source, R.id.ll_product_desc_login_tag, "field 'll_product_desc_login_tag'", LinearLayout.class);
      target.ll_product_dest_diyongquan_parent = finder.findRequiredViewAsType(source, R.id.ll_product_dest_diyongquan_parent, "field 'll_product_dest_diyongquan_parent'", LinearLayout.class);
      target.tv_product_desc_diyongquan_money = finder.findRequiredViewAsType(source, R.id.tv_product_desc_diyongquan_money, "field 'tv_product_desc_diyongquan_money'", TextView.class);
      target.iv_product_desc_img = finder.findRequiredViewAsType(source, R.id.iv_product_desc_img, "field 'iv_product_desc_img'", ImageView.class);
      target.collapsingToolbarLayout = finder.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
      // Bound with the app's own NoScrollViewPager class so the cast matches the field's declared
      // type. The activity later sets its adapter and current page.
      target.vp_product_desc = finder.findRequiredViewAsType(source, R.id.vp_product_desc, "field 'vp_product_desc'", NoScrollViewPager.class);
      target.tv_product_desc_user_xieyi = finder.findRequiredViewAsType(source, R.id.tv_product_desc_user_xieyi, "field 'tv_product_desc_user_xieyi'", TextView.class);
      target.ll_product_desc_nologin = finder.findRequiredViewAsType(source, R.id.ll_product_desc_nologin, "field 'll_product_desc_nologin'", LinearLayout.class);
      target.tv_prodect_desc_no_login = finder.findRequiredViewAsType(source, R.id.tv_prodect_desc_no_login, "field 'tv_prodect_desc_no_login'", TextView.class);
    }

    /**
     * Must run at most once per bind: the null check turns a second call into an
     * IllegalStateException rather than a silent no-op.
     */
    @Override public void unbind() {
      // A local copy reads the field once, for both the check and every assignment below.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls exactly the fields the constructor assigned, so the activity no longer holds
      // references to these views after unbinding.
      target.rg_product_desc = null;
      target.rb_product_desc_jieshao = null;
      target.rb_product_desc_jilu = null;
      target.tv_product_desc_title = null;
      target.tv_product_desc_shouyulv = null;
      target.tv_product_desc_danjia = null;
      target.tv_product_desc_yangzhizhouqi = null;
      target.tv_product_desc_huankuanfangshi = null;
      target.tv_prodect_desc_animal_name = null;
      target.tv_prodect_desc_num_total = null;
      target.tv_product_desc_but_button_left = null;
      target.tv_product_desc_but_button_right = null;
      target.et_product_desc_but_num = null;
      target.tv_prodect_desc_total_price = null;
      target.rb_prodect_desc_pay_yue = null;
      target.rb_prodect_desc_pay_yinhangka = null;
      target.rg_product_desc_checkbox = null;
      target.tv_prodect_desc_zhanghuoyue = null;
      target.tv_prodect_desc_buy_now = null;
      target.ll_product_desc_login_tag = null;
      target.ll_product_dest_diyongquan_parent = null;
      target.tv_product_desc_diyongquan_money = null;
      target.iv_product_desc_img = null;
      target.collapsingToolbarLayout = null;
      target.vp_product_desc = null;
      target.tv_product_desc_user_xieyi = null;
      target.ll_product_desc_nologin = null;
      target.tv_prodect_desc_no_login = null;

      // Cleared last so that any later unbind call fails the check above.
      this.target = null;
    }
  }
}
