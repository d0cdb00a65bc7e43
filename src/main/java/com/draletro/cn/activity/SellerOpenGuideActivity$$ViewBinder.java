/*
 * Binds SellerOpenGuideActivity's views with ButterKnife. The InnerUnbinder constructor fills the
 * activity's four view fields through required lookups and routes clicks on the back button and
 * the open-shop button to onClick. unbind nulls those fields and detaches both listeners. Any
 * missing id throws during binding, and a repeated unbind throws too.
 */
package com.draletro.cn.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class SellerOpenGuideActivity$$ViewBinder<T extends SellerOpenGuideActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SellerOpenGuideActivity> implements Unbinder {
    protected T target;

    private View leftViewBinding;
    private View openSellerViewBinding;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      leftViewBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.tv_jj = finder.findRequiredViewAsType(source, R.id.tv_jj, "field 'tv_jj'", TextView.class);
      target.show_v = finder.findRequiredViewAsType(source, R.id.show_v, "field 'show_v'", LinearLayout.class);
      // tv_open_seller has no field on the activity; its view is kept only so unbind can remove
      // its listener.
      view = finder.findRequiredView(source, R.id.tv_open_seller, "method 'onClick'");
      openSellerViewBinding = view;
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
      // target is nulled at the end of unbind, so this check rejects a second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.tv_jj = null;
      target.show_v = null;

      // Removing the listeners drops the reference to the activity that each anonymous listener
      // captured.
      leftViewBinding.setOnClickListener(null);
      leftViewBinding = null;
      openSellerViewBinding.setOnClickListener(null);
      openSellerViewBinding = null;

      this.target = null;
    }
  }
}
