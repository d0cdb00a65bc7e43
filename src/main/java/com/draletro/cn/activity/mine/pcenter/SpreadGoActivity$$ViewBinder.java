/*
 * Binds the views of a SpreadGoActivity to its fields and routes their clicks to its onClick, as
 * the ButterKnife ViewBinder for that activity. bind hands off to InnerUnbinder. The InnerUnbinder
 * constructor looks up each view in source through the Finder, assigns the fields and attaches
 * click listeners to the back button, the seller selector and the shopping row. The Unbinder it
 * returns undoes this: unbind clears the fields and listeners, and a second call throws.
 */
package com.draletro.cn.activity.mine.pcenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class SpreadGoActivity$$ViewBinder<T extends SpreadGoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SpreadGoActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listener, since by then the matching field on target has
     * already been nulled.
     */
    private View txtLeftView;

    private View llSellerView;

    private View llGoshoppingView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the layout has no such view, and this text names the field and
      // method in that error message.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      // A DebouncingOnClickListener ignores further clicks until the main thread has handled the
      // first, so a quick double tap calls onClick once. All three listeners share the activity's
      // onClick, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.txtRight = finder.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
      target.tv_sellername = finder.findRequiredViewAsType(source, R.id.tv_sellername, "field 'tv_sellername'", TextView.class);
      target.tv_ts = finder.findRequiredViewAsType(source, R.id.tv_ts, "field 'tv_ts'", TextView.class);
      target.ll_show = finder.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.ll_selseller, "field 'll_selseller' and method 'onClick'");
      target.ll_selseller = finder.castView(view, R.id.ll_selseller, "field 'll_selseller'");
      llSellerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_goshopping, "field 'll_goshopping' and method 'onClick'");
      target.ll_goshopping = finder.castView(view, R.id.ll_goshopping, "field 'll_goshopping'");
      llGoshoppingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // target doubles as the bound flag: it is nulled at the end, so a repeated unbind fails here
      // instead of touching views that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.tv_sellername = null;
      target.tv_ts = null;
      target.ll_show = null;
      target.ll_selseller = null;
      target.ll_goshopping = null;

      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      llSellerView.setOnClickListener(null);
      llSellerView = null;
      llGoshoppingView.setOnClickListener(null);
      llGoshoppingView = null;

      target = null;
    }
  }
}
