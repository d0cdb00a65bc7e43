/*
 * Butter Knife binder for CountFrament. bind hands the target to an InnerUnbinder, whose
 * constructor finds tv_time in the source, casts it into the target field and routes its clicks to
 * the fragment's onClick. unbind undoes both steps and may run only once.
 */
package com.draletro.cn.fragment.punch;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class CountFrament$$ViewBinder<T extends CountFrament> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CountFrament> implements Unbinder {
    protected T target;

    private View tvTimeView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Throws when the view is absent, and the description text is used in that error.
      view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
      target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
      tvTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tv_time = null;

      // Clearing the listener drops the reference it holds to the fragment.
      tvTimeView.setOnClickListener(null);
      tvTimeView = null;

      this.target = null;
    }
  }
}
