/*
 * Butter Knife view binder for OrderMyFragment: bind() hands back an InnerUnbinder whose
 * constructor finds the four views in source by id and writes them into the fragment's fields, and
 * whose unbind() sets those fields back to null.
 */
package com.draletro.cn.fragment.order;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderMyFragment$$ViewBinder<T extends OrderMyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderMyFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is absent or the view is not of the given class, so the
      // layout must contain all four ids.
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.rl_show = finder.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of the first call, so a second unbind() throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llHas = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.rl_show = null;

      this.target = null;
    }
  }
}
