/*
 * Binds ShopFragment's two RecyclerView fields to views found in source, and clears them again on
 * unbind.
 */
package com.draletro.cn.fragment.home;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShopFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // ButterKnife's findRequiredViewAsType throws if either id is absent or has another type.
      target.listViewLeft = finder.findRequiredViewAsType(source, R.id.recycler_view_left, "field 'listViewLeft'", RecyclerView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listViewLeft = null;
      target.recyclerView = null;

      // Dropping the reference lets the fragment be released after unbinding.
      this.target = null;
    }
  }
}
