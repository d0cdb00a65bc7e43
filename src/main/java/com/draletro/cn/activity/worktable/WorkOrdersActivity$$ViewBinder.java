/*
 * Wires WorkOrdersActivity's views for ButterKnife. bind returns an InnerUnbinder whose
 * constructor finds each required view in the source and stores it in the activity's
 * package-visible fields. For the left and title text views it also attaches debounced click
 * listeners that forward to the activity's onClick. unbind reverses this: it nulls the activity
 * fields, detaches the two click listeners it kept references to, and clears its own target so a
 * second call fails.
 */
package com.draletro.cn.activity.worktable;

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

public class WorkOrdersActivity$$ViewBinder<T extends WorkOrdersActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All binding happens in the constructor, so the returned Unbinder already has every field
    // set.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WorkOrdersActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the txt_left click listener; view2131755243 does the same for
     * txt_title.
     */
    private View view2131755242;

    private View view2131755243;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent from the source, and the description string
      // is used in the error it raises.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
      // dispatched, so a quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle' and method 'onClick'");
      target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
      view2131755243 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtRight = finder.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      target.fl_show = finder.findRequiredViewAsType(source, R.id.fl_show, "field 'fl_show'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws here instead of dereferencing the
      // cleared views below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.llHas = null;
      target.fl_show = null;

      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755243.setOnClickListener(null);
      view2131755243 = null;

      this.target = null;
    }
  }
}
