/*
 * Binds CrossShopSelectActivity's views and click handlers. bind creates an InnerUnbinder whose
 * constructor looks up each required view in the source through the Finder, stores it in the
 * activity's fields, and attaches debounced listeners that forward clicks on the left text, right
 * text and select-all row to the activity's onClick. The unbinder keeps its own references to
 * those three clickable views so that unbind can detach their listeners later. unbind works once
 * per binding: it nulls the fields, the listeners and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.draletro.cn.activity.worktable.crossshop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CrossShopSelectActivity$$ViewBinder<T extends CrossShopSelectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each call builds a fresh unbinder, and all lookups and listener wiring happen at once in its
    // constructor, so the views must already exist in source.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CrossShopSelectActivity> implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    protected T target;

    private View view2131755242;

    private View view2131755244;

    /**
     * These three fields keep the clickable views only so unbind can remove their listeners; the
     * rl_sel row has no activity field, so this is its only reference.
     */
    private View view2131755619;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent, using the description string in its error;
      // castView then types the view for the field.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // The debouncing listener ignores further clicks until the current one has been handled, so
      // a quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
      target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
      view2131755244 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tv_sel = finder.findRequiredViewAsType(source, R.id.tv_sel, "field 'tv_sel'", TextView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      target.fl_show = finder.findRequiredViewAsType(source, R.id.fl_show, "field 'fl_show'", FrameLayout.class);
      // Only a click handler is wired for this row; no field receives the view.
      view = finder.findRequiredView(source, R.id.rl_sel, "method 'onClick'");
      view2131755619 = view;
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
      // Calling unbind again after bindings were cleared fails here instead of touching null
      // views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txt_right = null;
      target.tv_sel = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.llHas = null;
      target.fl_show = null;

      // Removing the listeners drops the views' references to the anonymous listeners that call
      // back into the activity.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755244.setOnClickListener(null);
      view2131755244 = null;
      view2131755619.setOnClickListener(null);
      view2131755619 = null;

      this.target = null;
    }
  }
}
