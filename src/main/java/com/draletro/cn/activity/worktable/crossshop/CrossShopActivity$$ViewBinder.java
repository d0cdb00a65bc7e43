/*
 * ButterKnife ViewBinder for CrossShopActivity. bind returns an InnerUnbinder whose constructor
 * finds each required view in source, casts it, and assigns it to the activity's package-visible
 * fields. It also puts a debouncing click listener on txt_left that forwards to the activity's
 * onClick. unbind nulls every bound field, removes that listener, and refuses to run a second
 * time.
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

public class CrossShopActivity$$ViewBinder<T extends com.draletro.cn.activity.worktable.crossshop.CrossShopActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.draletro.cn.activity.worktable.crossshop.CrossShopActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the txt_left view after binding, so unbind can remove its click listener even after
     * the target's fields are cleared.
     */
    private View view2131755242;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the given description if the layout has no txt_left, so a
      // renamed id shows up at bind time.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // DebouncingOnClickListener drops clicks that come in right after one already handled, so a
      // double tap calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      target.fl_show = finder.findRequiredViewAsType(source, R.id.fl_show, "field 'fl_show'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.llHas = null;
      target.fl_show = null;

      // Removing the listener stops the view from holding a reference back to the activity through
      // the anonymous listener.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;

      this.target = null;
    }
  }
}
