/*
 * Connects the detail screen's layout views to the activity's fields, and later disconnects them.
 * bind hands the activity and the view source to InnerUnbinder. Its constructor looks up each of
 * the seventeen views by resource id and stores it on the activity, and its unbind sets every one
 * of those fields back to null. The activity's own bind call must come after its layout is set,
 * because the lookups search a source that already holds those views.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class DingdanXiangqingActivity$$ViewBinder<T extends DingdanXiangqingActivity> implements ViewBinder<T> {
  /**
   * Does no lookups itself; building the unbinder performs them, so the fields are filled by the
   * time this returns.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DingdanXiangqingActivity> implements Unbinder {
    /**
     * Held so unbind knows which activity to clear; it is null once unbinding is done, which marks
     * the bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup requires the view to exist in source with the given type; the quoted field
      // name labels the error ButterKnife raises when the view is missing or of another type.
      target.tv_dingdan_num = finder.findRequiredViewAsType(source, R.id.tv_dingdan_num, "field 'tv_dingdan_num'", TextView.class);
      target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
      target.tv_renyang_status = finder.findRequiredViewAsType(source, R.id.tv_renyang_status, "field 'tv_renyang_status'", TextView.class);
      target.tv_xiangqing_title = finder.findRequiredViewAsType(source, R.id.tv_xiangqing_title, "field 'tv_xiangqing_title'", TextView.class);
      target.tv_reyang_num = finder.findRequiredViewAsType(source, R.id.tv_reyang_num, "field 'tv_reyang_num'", TextView.class);
      target.tv_renyang_price = finder.findRequiredViewAsType(source, R.id.tv_renyang_price, "field 'tv_renyang_price'", TextView.class);
      target.tv_zhouqi = finder.findRequiredViewAsType(source, R.id.tv_zhouqi, "field 'tv_zhouqi'", TextView.class);
      target.tv_meizhishouyi = finder.findRequiredViewAsType(source, R.id.tv_meizhishouyi, "field 'tv_meizhishouyi'", TextView.class);
      target.tv_xiandan_time = finder.findRequiredViewAsType(source, R.id.tv_xiandan_time, "field 'tv_xiandan_time'", TextView.class);
      target.tv_shangpin_totalprice = finder.findRequiredViewAsType(source, R.id.tv_shangpin_totalprice, "field 'tv_shangpin_totalprice'", TextView.class);
      target.tv_youhuiquan = finder.findRequiredViewAsType(source, R.id.tv_youhuiquan, "field 'tv_youhuiquan'", TextView.class);
      target.tv_yingfu_price = finder.findRequiredViewAsType(source, R.id.tv_yingfu_price, "field 'tv_yingfu_price'", TextView.class);
      target.tv_zhifu_status = finder.findRequiredViewAsType(source, R.id.tv_zhifu_status, "field 'tv_zhifu_status'", TextView.class);
      target.tv_shouyi_status = finder.findRequiredViewAsType(source, R.id.tv_shouyi_status, "field 'tv_shouyi_status'", TextView.class);
      target.tv_name_address = finder.findRequiredViewAsType(source, R.id.tv_name_address, "field 'tv_name_address'", TextView.class);
      target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
      target.time_out_desc = finder.findRequiredViewAsType(source, R.id.time_out_desc, "field 'time_out_desc'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind on the same object stops here with an exception instead of touching the
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_dingdan_num = null;
      target.iv_img = null;
      target.tv_renyang_status = null;
      target.tv_xiangqing_title = null;
      target.tv_reyang_num = null;
      target.tv_renyang_price = null;
      target.tv_zhouqi = null;
      target.tv_meizhishouyi = null;
      target.tv_xiandan_time = null;
      target.tv_shangpin_totalprice = null;
      target.tv_youhuiquan = null;
      target.tv_yingfu_price = null;
      target.tv_zhifu_status = null;
      target.tv_shouyi_status = null;
      target.tv_name_address = null;
      target.tv_address = null;
      target.time_out_desc = null;

      // Dropping the reference lets the activity be released and arms the check above.
      this.target = null;
    }
  }
}
