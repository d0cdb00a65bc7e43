/*
 * Connects the tv_agreement view of a LoginProofActivity to its onClick through ButterKnife. bind
 * creates an InnerUnbinder whose constructor looks up that required view and attaches a debouncing
 * listener forwarding clicks to the target. unbind detaches the listener and clears the held
 * references.
 */
package com.draletro.cn.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class LoginProofActivity$$ViewBinder<T extends LoginProofActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LoginProofActivity> implements Unbinder {
    protected T target;

    private View view2131755735;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
      view2131755735 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Calling unbind twice fails here, since the first call sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      view2131755735.setOnClickListener(null);
      view2131755735 = null;

      target = null;
    }
  }
}
