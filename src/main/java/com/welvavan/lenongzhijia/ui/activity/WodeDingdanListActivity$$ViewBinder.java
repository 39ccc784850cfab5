/*
 * Binds WodeDingdanListActivity's radio group, four radio buttons and content frame to its fields,
 * and clears them again. bind hands the work to InnerUnbinder. Its constructor finds each view by
 * id in the given source and stores it on the target. unbind later nulls the same six fields, so
 * the two calls must pair up, and a second unbind throws.
 */
package com.welvavan.lenongzhijia.ui.activity;

import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvavan.lenongzhijia.R;

public class WodeDingdanListActivity$$ViewBinder<T extends WodeDingdanListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WodeDingdanListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent from source or the view is not of the
      // given class; the quoted field name goes into that failure message.
      target.rg_goumaijilu = finder.findRequiredViewAsType(source, R.id.rg_goumaijilu, "field 'rg_goumaijilu'", RadioGroup.class);
      target.rb_goumai_lingyangzhong = finder.findRequiredViewAsType(source, R.id.rb_goumai_lingyangzhong, "field 'rb_goumai_lingyangzhong'", RadioButton.class);
      target.rb_goumai_shouyizhong = finder.findRequiredViewAsType(source, R.id.rb_goumai_shouyizhong, "field 'rb_goumai_shouyizhong'", RadioButton.class);
      target.rb_goumai_yishouyi = finder.findRequiredViewAsType(source, R.id.rb_goumai_yishouyi, "field 'rb_goumai_yishouyi'", RadioButton.class);
      target.rb_goumai_daishouhuo = finder.findRequiredViewAsType(source, R.id.rb_goumai_daishouhuo, "field 'rb_goumai_daishouhuo'", RadioButton.class);
      target.fl_goumai_content = finder.findRequiredViewAsType(source, R.id.fl_goumai_content, "field 'fl_goumai_content'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rg_goumaijilu = null;
      target.rb_goumai_lingyangzhong = null;
      target.rb_goumai_shouyizhong = null;
      target.rb_goumai_yishouyi = null;
      target.rb_goumai_daishouhuo = null;
      target.fl_goumai_content = null;

      // Dropping the target releases the activity and makes any later unbind hit the null check
      // above.
      this.target = null;
    }
  }
}
