/*
 * Wires EnterUserInfoActivity's click handler to four views, txt_left, rl_card, ll_enter and
 * txt_right. bind creates an InnerUnbinder whose constructor looks up each view and attaches a
 * debouncing listener that forwards to target.onClick. The unbinder keeps the views so unbind can
 * detach them. unbind may run only once per binding.
 */
package com.draletro.cn.activity.worktable.enter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class EnterUserInfoActivity$$ViewBinder<T extends EnterUserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the four bound views so unbind can remove their listeners.
   */
  protected static class InnerUnbinder<T extends EnterUserInfoActivity> implements Unbinder {
    protected T target;

    private View txtLeftView;

    private View rlCardView;

    private View llEnterView;

    private View txtRightView;

    /**
     * findRequiredView fails with an exception naming the description string if an id is missing
     * from the source. Every view therefore has to exist in the layout for binding to succeed.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.txt_left, "method 'onClick'");
      txtLeftView = view;
      // DebouncingOnClickListener drops further clicks until the current one has been handled, so
      // a quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_card, "method 'onClick'");
      rlCardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_enter, "method 'onClick'");
      llEnterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_right, "method 'onClick'");
      txtRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind call hits this check because target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The listeners are cleared before the view references are dropped, so the views no longer
      // call back into the activity.
      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      rlCardView.setOnClickListener(null);
      rlCardView = null;
      llEnterView.setOnClickListener(null);
      llEnterView = null;
      txtRightView.setOnClickListener(null);
      txtRightView = null;

      this.target = null;
    }
  }
}
