/*
 * Connects PromoterMineActivity's view fields to views found in a source, and forwards clicks on
 * txt_left and tv_spread to the activity's onClick. bind builds an InnerUnbinder, whose
 * constructor does all the lookups. unbind reverses them once: it nulls the fields, clears both
 * listeners and drops the target.
 */
package com.draletro.cn.activity.mine.pcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PromoterMineActivity$$ViewBinder<T extends com.draletro.cn.activity.mine.pcenter.PromoterMineActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.draletro.cn.activity.mine.pcenter.PromoterMineActivity> implements Unbinder {
    /**
     * The activity being bound; it is nulled by unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * The txt_left view, kept so that unbind can remove its click listener.
     */
    private View view2131755242;

    /**
     * The tv_spread view. The activity has no field for it, so this is the only reference kept,
     * and unbind uses it to remove the listener.
     */
    private View view2131755554;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails with the given description if the id is absent from the layout.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.txtRight = finder.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      target.fl_show = finder.findRequiredViewAsType(source, R.id.fl_show, "field 'fl_show'", FrameLayout.class);
      // tv_spread is looked up only for its click handler; no activity field receives it.
      view = finder.findRequiredView(source, R.id.tv_spread, "method 'onClick'");
      view2131755554 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind throws here instead of acting on references that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.llHas = null;
      target.fl_show = null;

      // Listeners are detached before the saved views are released, since nothing could reach them
      // afterwards.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755554.setOnClickListener(null);
      view2131755554 = null;

      this.target = null;
    }
  }
}
