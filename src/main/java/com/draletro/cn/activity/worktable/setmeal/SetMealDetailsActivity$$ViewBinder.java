/*
 * Binds the two date TextViews of SetMealDetailsActivity through Butter Knife's Finder and returns
 * an Unbinder that later clears them. Each lookup is required, so binding fails if either id is
 * missing from the source or is not a TextView.
 */
package com.draletro.cn.activity.worktable.setmeal;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class SetMealDetailsActivity$$ViewBinder<T extends SetMealDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SetMealDetailsActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.txtStartTime = finder.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
      target.txtEndTime = finder.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtStartTime = null;
      target.txtEndTime = null;

      // Dropping the target is what makes a second unbind call throw.
      this.target = null;
    }
  }
}
