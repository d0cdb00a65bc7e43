/*
 * Binds the coupon picker's header and selection views for the activity, for use by Butterknife.
 * bind builds an InnerUnbinder whose constructor looks up each required view in the source and
 * stores txtLeft and txtTitle on the target. It also attaches debouncing click listeners to the
 * back text, the "no coupon" row and the confirm text, and all three forward to target.onClick.
 * The three clicked views are held so that unbind can detach their listeners later.
 */
package com.draletro.cn.activity.coupon;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class CouponSelActivity$$ViewBinder<T extends CouponSelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CouponSelActivity> implements Unbinder {
    protected T target;

    /**
     * These references exist only so unbind can remove the listeners; rl_coupon_sel and txt_right
     * get no target field from this binder.
     */
    private View txtLeftView;
    private View rlCouponSelView;
    private View txtRightView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_coupon_sel, "method 'onClick'");
      rlCouponSelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_right, "method 'onClick'");
      txtRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;

      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      rlCouponSelView.setOnClickListener(null);
      rlCouponSelView = null;
      txtRightView.setOnClickListener(null);
      txtRightView = null;

      this.target = null;
    }
  }
}
