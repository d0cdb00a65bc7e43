/*
 * Connects the template detail screen's views to the activity's fields and sends clicks on the
 * back and edit views to its onClick; unbind clears the fields and detaches both listeners. The
 * name and cost views are bound as plain TextViews, matching the activity's read-only fields. The
 * constructor finishes all binding before bind returns.
 */
package com.draletro.cn.activity.worktable.shop.logistics;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class MoveMouldDetailActivity$$ViewBinder<T extends MoveMouldDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MoveMouldDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener from this view.
     */
    private View view2131755242;

    private View view2131755244;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // A view without a click handler is looked up and cast in one step, which throws if the view
      // is missing or of another type.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
      view2131755244 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.et_move_name = finder.findRequiredViewAsType(source, R.id.et_move_name, "field 'et_move_name'", TextView.class);
      target.et_price = finder.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise call into views that are already set
      // to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.et_move_name = null;
      target.et_price = null;
      target.recyclerView = null;

      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755244.setOnClickListener(null);
      view2131755244 = null;

      // Clearing target last is what makes the guard above trip on a repeat call.
      this.target = null;
    }
  }
}
