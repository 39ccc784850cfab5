/*
 * Attaches the views of the product detail layout to the matching fields of ProductDesc3Activity,
 * and later detaches them. bind hands the finder, the activity and the view source to a new
 * InnerUnbinder. That constructor looks up each of the 21 ids and stores each view in the field of
 * the same name. unbind sets every one of those fields back to null. The returned Unbinder keeps a
 * reference to the activity until unbind runs, so unbind must come after bind and can run only
 * once.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;
import com.welvavan.lenongzhijia.weight.CircleProgress;

/**
 * The bound type only has to extend ProductDesc3Activity, so a subclass reuses these same bindings
 * for the inherited fields.
 */
public class ProductDesc3Activity$$ViewBinder<T extends ProductDesc3Activity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // No state is kept here; each bind call produces its own unbinder, which owns the target until
    // it is unbound.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProductDesc3Activity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null is the marker that the bindings were already
     * cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup throws if the id is absent from source or the view is not of the given
      // class; the quoted field name is only used in that error message.
      target.tv_product_desc3_pinzhong = finder.findRequiredViewAsType(source, R.id.tv_product_desc3_pinzhong, "field 'tv_product_desc3_pinzhong'", TextView.class);
      target.tv_product_desc3_jilu = finder.findRequiredViewAsType(source, R.id.tv_product_desc3_jilu, "field 'tv_product_desc3_jilu'", TextView.class);
      // Despite its prefix this field is bound as a TextView, so its declared type in the activity
      // must stay TextView.
      target.wv_product_desc3_pinzhong = finder.findRequiredViewAsType(source, R.id.wv_product_desc3_pinzhong, "field 'wv_product_desc3_pinzhong'", TextView.class);
      target.tv_product_desc3_fengxian_detail = finder.findRequiredViewAsType(source, R.id.tv_product_desc3_fengxian_detail, "field 'tv_product_desc3_fengxian_detail'", TextView.class);
      target.tv_product_desc3_fengxianbaozhang = finder.findRequiredViewAsType(source, R.id.tv_product_desc3_fengxianbaozhang, "field 'tv_product_desc3_fengxianbaozhang'", TextView.class);
      target.tv_product_desc3_feiyongxiangqing = finder.findRequiredViewAsType(source, R.id.tv_product_desc3_feiyongxiangqing, "field 'tv_product_desc3_feiyongxiangqing'", TextView.class);
      target.product_desc3_buyNow = finder.findRequiredViewAsType(source, R.id.product_desc3_buyNow, "field 'product_desc3_buyNow'", TextView.class);
      target.tv_product_desc3_yujishengzhang = finder.findRequiredViewAsType(source, R.id.tv_product_desc3_yujishengzhang, "field 'tv_product_desc3_yujishengzhang'", TextView.class);
      target.tv_product_desc3_shengyu = finder.findRequiredViewAsType(source, R.id.tv_product_desc3_shengyu, "field 'tv_product_desc3_shengyu'", TextView.class);
      target.tv_prodect_desc3_cankaojia = finder.findRequiredViewAsType(source, R.id.tv_prodect_desc3_cankaojia, "field 'tv_prodect_desc3_cankaojia'", TextView.class);
      target.tv_product_desc3_chulancankao = finder.findRequiredViewAsType(source, R.id.tv_product_desc3_chulancankao, "field 'tv_product_desc3_chulancankao'", TextView.class);
      target.tv_prodect_desc3_zonghefeiyong = finder.findRequiredViewAsType(source, R.id.tv_prodect_desc3_zonghefeiyong, "field 'tv_prodect_desc3_zonghefeiyong'", TextView.class);
      target.product_desc3_title = finder.findRequiredViewAsType(source, R.id.product_desc3_title, "field 'product_desc3_title'", TextView.class);
      target.tv_product_desc3_free_red = finder.findRequiredViewAsType(source, R.id.tv_product_desc3_free_red, "field 'tv_product_desc3_free_red'", TextView.class);
      target.tv_prodect_desc3_changzhangdi = finder.findRequiredViewAsType(source, R.id.tv_prodect_desc3_changzhangdi, "field 'tv_prodect_desc3_changzhangdi'", TextView.class);
      target.tv_product_desc_user_xieyi = finder.findRequiredViewAsType(source, R.id.tv_product_desc_user_xieyi, "field 'tv_product_desc_user_xieyi'", TextView.class);
      // This one is bound as an ImageView, and the activity loads a picture into it, so changing
      // its class here or in the layout breaks both.
      target.wv_product_desc3_feiyong_detail = finder.findRequiredViewAsType(source, R.id.wv_product_desc3_feiyong_detail, "field 'wv_product_desc3_feiyong_detail'", ImageView.class);
      target.iv_product_desc3_wagnqiyangzhi = finder.findRequiredViewAsType(source, R.id.iv_product_desc3_wagnqiyangzhi, "field 'iv_product_desc3_wagnqiyangzhi'", ImageView.class);
      target.iv_product_desc3_nongchang = finder.findRequiredViewAsType(source, R.id.iv_product_desc3_nongchang, "field 'iv_product_desc3_nongchang'", ImageView.class);
      // The records list and the progress ring close the list; the activity sets a layout manager
      // and adapter on the former and a progress value on the latter.
      target.rv_product_desc3_jilu = finder.findRequiredViewAsType(source, R.id.rv_product_desc3_jilu, "field 'rv_product_desc3_jilu'", RecyclerView.class);
      target.cp_product_desc3_progress = finder.findRequiredViewAsType(source, R.id.cp_product_desc3_progress, "field 'cp_product_desc3_progress'", CircleProgress.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind, or one after a failed clear, fails loudly here instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Dropping every view reference lets the view tree be released even while the activity
      // object itself is still held somewhere.
      target.tv_product_desc3_pinzhong = null;
      target.tv_product_desc3_jilu = null;
      target.wv_product_desc3_pinzhong = null;
      target.tv_product_desc3_fengxian_detail = null;
      target.tv_product_desc3_fengxianbaozhang = null;
      target.tv_product_desc3_feiyongxiangqing = null;
      target.product_desc3_buyNow = null;
      target.tv_product_desc3_yujishengzhang = null;
      target.tv_product_desc3_shengyu = null;
      target.tv_prodect_desc3_cankaojia = null;
      target.tv_product_desc3_chulancankao = null;
      target.tv_prodect_desc3_zonghefeiyong = null;
      target.product_desc3_title = null;
      target.tv_product_desc3_free_red = null;
      target.tv_prodect_desc3_changzhangdi = null;
      target.tv_product_desc_user_xieyi = null;
      target.wv_product_desc3_feiyong_detail = null;
      target.iv_product_desc3_wagnqiyangzhi = null;
      target.iv_product_desc3_nongchang = null;
      target.rv_product_desc3_jilu = null;
      target.cp_product_desc3_progress = null;

      // Clearing the target last arms the check above, so any later unbind call throws.
      this.target = null;
    }
  }
}
