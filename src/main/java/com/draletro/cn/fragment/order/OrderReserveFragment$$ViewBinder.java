/*
 * Looks up the four required views of the reserve order fragment by id, checks each against its
 * expected type, and writes them straight into the fragment's package-visible fields. Unbinding
 * nulls those fields so the fragment stops holding the views. A missing view or wrong type fails
 * at bind time through the finder.
 */
package com.draletro.cn.fragment.order;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderReserveFragment$$ViewBinder<T extends OrderReserveFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderReserveFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.rl_show = finder.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      // Copied to a local so the fields can be cleared through it, with this.target nulled last. A
      // second unbind then sees null and throws.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.llHas = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.rl_show = null;

      this.target = null;
    }
  }
}
