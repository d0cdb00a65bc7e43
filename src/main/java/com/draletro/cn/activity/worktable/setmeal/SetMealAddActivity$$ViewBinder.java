/*
 * Binds eight of SetMealAddActivity's widget fields from the layout and later clears them. bind
 * creates an InnerUnbinder, and its constructor looks up each view by id and assigns it to the
 * target. unbind then sets the same eight fields to null and drops its own target reference, so
 * each unbinder can release its bindings only once.
 */
package com.draletro.cn.activity.worktable.setmeal;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class SetMealAddActivity$$ViewBinder<T extends SetMealAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SetMealAddActivity> implements Unbinder {
    protected T target;

    /**
     * ButterKnife's findRequiredViewAsType throws if an id is absent from the inflated layout or
     * the view has the wrong type, so binding fails early rather than leaving a field null.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.txtStartTime = finder.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
      target.txtEndTime = finder.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
      target.rl_kc = finder.findRequiredViewAsType(source, R.id.rl_kc, "field 'rl_kc'", RelativeLayout.class);
      target.tv_qg_typename = finder.findRequiredViewAsType(source, R.id.tv_qg_typename, "field 'tv_qg_typename'", TextView.class);
      target.tv_selproshop = finder.findRequiredViewAsType(source, R.id.tv_selproshop, "field 'tv_selproshop'", TextView.class);
      target.et_zs_tj = finder.findRequiredViewAsType(source, R.id.et_zs_tj, "field 'et_zs_tj'", EditText.class);
      target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
      target.et_kc = finder.findRequiredViewAsType(source, R.id.et_kc, "field 'et_kc'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtStartTime = null;
      target.txtEndTime = null;
      target.rl_kc = null;
      target.tv_qg_typename = null;
      target.tv_selproshop = null;
      target.et_zs_tj = null;
      target.et_name = null;
      target.et_kc = null;

      // Dropping the reference lets the activity be collected and marks this unbinder as used.
      this.target = null;
    }
  }
}
