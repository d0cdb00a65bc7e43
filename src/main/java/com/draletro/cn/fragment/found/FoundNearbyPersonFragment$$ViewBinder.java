/*
 * Connects the three view fields of FoundNearbyPersonFragment to views found by id in the given
 * source through Butter Knife's Finder. findRequiredViewAsType fails if a view is missing or of
 * the wrong type. unbind nulls those fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.draletro.cn.fragment.found;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FoundNearbyPersonFragment$$ViewBinder<T extends com.draletro.cn.fragment.found.FoundNearbyPersonFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.draletro.cn.fragment.found.FoundNearbyPersonFragment> implements Unbinder {
    protected T target;

    /**
     * Fields are assigned in the constructor, so they are ready as soon as bind returns.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The null target marks an unbinder already used, which turns a repeated unbind into an
      // error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.refreshLayout = null;
      target.recyclerView = null;
      target.llHas = null;

      this.target = null;
    }
  }
}
