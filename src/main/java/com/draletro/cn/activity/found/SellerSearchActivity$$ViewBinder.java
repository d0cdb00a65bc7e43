/*
 * Wires a SellerSearchActivity to its layout. bind creates an InnerUnbinder, whose constructor
 * puts the refresh layout, the list and the empty-state container into the activity's fields and
 * routes clicks on the back, right and search views to the activity's onClick. The unbinder keeps
 * the activity and the three clicked views so that unbind can later null those fields and detach
 * the listeners. A second call to unbind throws.
 */
package com.draletro.cn.activity.found;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SellerSearchActivity$$ViewBinder<T extends com.draletro.cn.activity.found.SellerSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.draletro.cn.activity.found.SellerSearchActivity> implements Unbinder {
    protected T target;

    private View view2131755242;

    private View view2131755244;

    private View view2131755480;

    /**
     * Each required lookup throws if its id is absent from source, so a layout missing any of
     * these six views fails at bind time rather than on first use.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      view2131755242 = finder.findRequiredView(source, R.id.txt_left, "method 'onClick'");
      // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
      // the back view reaches onClick once.
      view2131755242.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131755244 = finder.findRequiredView(source, R.id.txt_right, "method 'onClick'");
      view2131755244.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131755480 = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
      view2131755480.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks bindings already cleared, so a second unbind throws instead of
      // touching views it has already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.refreshLayout = null;
      target.recyclerView = null;
      target.llHas = null;

      // Removing the listeners drops the anonymous classes that hold the activity, so these views
      // no longer keep it reachable.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755244.setOnClickListener(null);
      view2131755244 = null;
      view2131755480.setOnClickListener(null);
      view2131755480 = null;

      this.target = null;
    }
  }
}
