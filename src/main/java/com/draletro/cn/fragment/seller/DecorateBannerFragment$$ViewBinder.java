/*
 * Butter Knife binder for DecorateBannerFragment. It finds four required views, stores them in the
 * fragment's fields, and routes debounced clicks on the add row to the fragment's onClick. The
 * returned Unbinder undoes all of this.
 */
package com.draletro.cn.fragment.seller;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * bind does no lookups itself. The InnerUnbinder constructor performs every lookup and listener
 * setup, and the caller keeps the returned Unbinder to release them later.
 */
public class DecorateBannerFragment$$ViewBinder<T extends com.draletro.cn.fragment.seller.DecorateBannerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.draletro.cn.fragment.seller.DecorateBannerFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the add-row view separately so unbind can still detach its click listener after the
     * fragment's ll_add field has been nulled.
     */
    private View llAddView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      View view;
      // A required lookup fails with an error built from this description if the id is absent from
      // source.
      view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'onClick'");
      target.ll_add = (LinearLayout) finder.castView(view, R.id.ll_add, "field 'll_add'");
      llAddView = view;
      // The debouncing listener drops rapid repeated clicks, so one burst of taps starts the add
      // screen once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a second unbind call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llHas = null;
      target.ll_add = null;
      target.refreshLayout = null;
      target.recyclerView = null;

      llAddView.setOnClickListener(null);
      llAddView = null;

      this.target = null;
    }
  }
}
