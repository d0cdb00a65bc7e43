/*
 * Wires the txt_left view of VipDetailsActivity to its onClick method with a debouncing listener
 * and removes that wiring again. bind returns an InnerUnbinder whose constructor finds the
 * required view and attaches the listener; unbind may run only once.
 */
package com.draletro.cn.activity.worktable.vip;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

// Generated code from Butter Knife. Do not modify!
public class VipDetailsActivity$$ViewBinder<T extends VipDetailsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VipDetailsActivity> implements Unbinder {
    protected T target;

    private View view2131755242;

    /**
     * Keeps the found view in view2131755242 so unbind can detach the listener from it later.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.txt_left, "method 'onClick'");
      view2131755242 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // target serves as the bound flag and is cleared last, so a second unbind call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      view2131755242.setOnClickListener(null);
      view2131755242 = null;

      target = null;
    }
  }
}
