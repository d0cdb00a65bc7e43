/*
 * Binds MarketingActivity's views and click handlers. bind hands the target, finder and source to
 * InnerUnbinder, whose constructor finds each required view by id, stores it in the activity's
 * fields and routes four clickable views to the activity's onClick. The unbinder keeps its own
 * references to those four views so that unbind can later null the activity's fields, detach the
 * listeners and drop the target.
 */
package com.draletro.cn.activity.worktable.marketing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class MarketingActivity$$ViewBinder<T extends MarketingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Simplifies the view binding by implementing an instance of {@link Unbinder} that nulls-out
   * references to the views bound to the target. Subclass this to configure custom view
   * clearing.
   */
  protected static class InnerUnbinder<T extends MarketingActivity> implements Unbinder {
    /**
     * unbind sets this to null, so a null target means the bindings are already cleared.
     */
    protected T target;

    /**
     * These four views are held only so unbind can clear their listeners; the cancel and save
     * views have no field on the activity.
     */
    private View txtLeftView;

    private View txtRightView;

    private View cannelView;

    private View saveView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description names the field and method that need this view, and the finder uses it in
      // its error when the id is missing from the layout.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      // The debouncing listener drops a rapid repeat click and then forwards to onClick, which
      // tells the four buttons apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
      target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
      txtRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.iv_show_no = finder.findRequiredViewAsType(source, R.id.iv_show_no, "field 'iv_show_no'", ImageView.class);
      target.tv_show_no = finder.findRequiredViewAsType(source, R.id.tv_show_no, "field 'tv_show_no'", TextView.class);
      // Cancel and save are bound for clicks only, so this view is neither cast nor stored on the
      // target.
      view = finder.findRequiredView(source, R.id.tv_cannel, "method 'onClick'");
      cannelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_save, "method 'onClick'");
      saveView = view;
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
      // target is nulled at the end of this method, so a second unbind throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txt_right = null;
      target.llHas = null;
      target.recyclerView = null;
      target.iv_show_no = null;
      target.tv_show_no = null;

      // Listeners are removed before the references are dropped, so these views stop calling back
      // into the activity.
      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      txtRightView.setOnClickListener(null);
      txtRightView = null;
      cannelView.setOnClickListener(null);
      cannelView = null;
      saveView.setOnClickListener(null);
      saveView = null;

      this.target = null;
    }
  }
}
