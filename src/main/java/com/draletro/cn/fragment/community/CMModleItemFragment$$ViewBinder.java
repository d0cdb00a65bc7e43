/*
 * Binds the fragment's four view fields to views looked up by id in a source, and clears them
 * again. bind returns an InnerUnbinder whose constructor looks up each required view and assigns
 * it to the target. unbind nulls the same fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.draletro.cn.fragment.community;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class CMModleItemFragment$$ViewBinder<T extends CMModleItemFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CMModleItemFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name is the description Butter Knife reports if the id is absent or the
      // view has another type, so a layout mismatch fails here at bind time.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      target.tv_show_no = finder.findRequiredViewAsType(source, R.id.tv_show_no, "field 'tv_show_no'", TextView.class);
      target.rl_show = finder.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.llHas = null;
      target.tv_show_no = null;
      target.rl_show = null;

      // Dropping the target makes any later unbind fail the null check above instead of clearing
      // the fields twice.
      this.target = null;
    }
  }
}
