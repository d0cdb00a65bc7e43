/*
 * Implements the ButterKnife ViewBinder for ShoppingCartMyActivity. bind returns an InnerUnbinder,
 * whose constructor finds the three title-bar TextViews and stores them in the activity's fields.
 * unbind sets those fields back to null. The unbinder holds the target until unbind runs, so
 * calling unbind twice throws on the second call.
 */
package com.draletro.cn.activity.shoppingcar;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class ShoppingCartMyActivity$$ViewBinder<T extends com.draletro.cn.activity.shoppingcar.ShoppingCartMyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.draletro.cn.activity.shoppingcar.ShoppingCartMyActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // These lookups are required, so a layout missing one of these ids fails at bind time; the
      // quoted name tells which field it was.
      target.txtLeft = finder.findRequiredViewAsType(source, R.id.txt_left, "field 'txtLeft'", TextView.class);
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.txtRight = finder.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;

      this.target = null;
    }
  }
}
