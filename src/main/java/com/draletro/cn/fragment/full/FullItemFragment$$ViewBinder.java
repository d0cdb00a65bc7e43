/*
 * Binds clicks on the iv_endtime and iv_start_time views of a FullItemFragment to its onClick
 * method, and detaches those listeners again on unbind.
 */
package com.draletro.cn.fragment.full;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class FullItemFragment$$ViewBinder<T extends FullItemFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and both views so unbind can detach the listeners; unbind nulls the target,
   * so a second call throws.
   */
  protected static class InnerUnbinder<T extends FullItemFragment> implements Unbinder {
    protected T target;

    private View ivEndtimeView;

    private View ivStartTimeView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the given description if the view is absent, so both ids must
      // exist in the fragment's layout.
      view = finder.findRequiredView(source, R.id.iv_endtime, "method 'onClick'");
      ivEndtimeView = view;
      // The debouncing listener suppresses rapid repeat clicks before forwarding the view to the
      // fragment.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_start_time, "method 'onClick'");
      ivStartTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      ivEndtimeView.setOnClickListener(null);
      ivEndtimeView = null;
      ivStartTimeView.setOnClickListener(null);
      ivStartTimeView = null;

      target = null;
    }
  }
}
