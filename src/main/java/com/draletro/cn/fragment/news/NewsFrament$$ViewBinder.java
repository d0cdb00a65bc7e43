/*
 * Wires the fragment's right-hand title view to its onClick handler through a debounced click
 * listener. Unbinding removes that listener and drops the held references, and a second unbind
 * throws.
 */
package com.draletro.cn.fragment.news;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class NewsFrament$$ViewBinder<T extends NewsFrament> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewsFrament> implements Unbinder {
    protected T target;

    private View txtRightView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view = finder.findRequiredView(source, R.id.txt_right, "method 'onClick'");
      txtRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      // A null target means unbind already ran, so a repeated call fails loudly instead of
      // touching a view that was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      txtRightView.setOnClickListener(null);
      txtRightView = null;

      target = null;
    }
  }
}
