/*
 * Wires a CouponExpireActivity's views to its fields and click handler, and later removes that
 * wiring. bind returns an InnerUnbinder. Its constructor finds txt_left, txt_title and
 * rl_coupon_sel in the source, stores txt_left and txt_title in the activity's fields, and sends
 * clicks on txt_left and rl_coupon_sel to the activity's onClick through debouncing listeners. It
 * keeps both clicked views so that unbind can detach their listeners; a second unbind throws.
 */
package com.draletro.cn.activity.coupon;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class CouponExpireActivity$$ViewBinder<T extends CouponExpireActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CouponExpireActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the txt_left view so unbind can remove its listener; the next field does the same for
     * rl_coupon_sel.
     */
    private View view2131755242;

    private View view2131755505;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // If txt_left is missing from the layout, ButterKnife fails here at bind time with this
      // description in the error.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_coupon_sel, "method 'onClick'");
      view2131755505 = view;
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
      // A null target means unbind already ran; failing here avoids calling setOnClickListener on
      // view fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;

      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755505.setOnClickListener(null);
      view2131755505 = null;

      // Cleared last, after both listeners are removed, so the null check above rejects any later
      // unbind.
      this.target = null;
    }
  }
}
