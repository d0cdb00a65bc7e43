/*
 * Connects the edit screen's layout views to the activity's fields and sends clicks on three of
 * them to its onClick, then undoes all of that on unbind. bind only builds an InnerUnbinder, whose
 * constructor does every lookup through the Finder. The unbinder keeps the three clickable views
 * so that unbind can detach their listeners later. unbind may run only once per binding, because
 * it clears target at its end and a second call then throws.
 */
package com.draletro.cn.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class SellerOrderGoodsEditActivity$$ViewBinder<T extends SellerOrderGoodsEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity and the three views given click listeners, so unbind can undo exactly
   * what the constructor set up.
   */
  protected static class InnerUnbinder<T extends SellerOrderGoodsEditActivity> implements Unbinder {
    protected T target;

    private View txtLeftView;

    private View txtRightView;

    private View tvSsqView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string only feeds Butter Knife's error message when the id is missing from
      // the layout, in which case binding fails instead of leaving the field null.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      // Butter Knife's debouncing listener drops a click that arrives while an earlier one is
      // still pending, so a fast double tap calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
      txtRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txt_shop_name = finder.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txt_shop_name'", TextView.class);
      target.txt_youhui_price = finder.findRequiredViewAsType(source, R.id.txt_youhui_price, "field 'txt_youhui_price'", TextView.class);
      // Only a click listener is attached for tv_ssq; this binder does not assign the tv_ssq
      // field.
      view = finder.findRequiredView(source, R.id.tv_ssq, "method 'onClick'");
      tvSsqView = view;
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
      // A null target means unbind already ran for this binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.txt_shop_name = null;
      target.txt_youhui_price = null;

      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      txtRightView.setOnClickListener(null);
      txtRightView = null;
      tvSsqView.setOnClickListener(null);
      tvSsqView = null;

      // Clearing target last makes any later unbind hit the guard above.
      this.target = null;
    }
  }
}
