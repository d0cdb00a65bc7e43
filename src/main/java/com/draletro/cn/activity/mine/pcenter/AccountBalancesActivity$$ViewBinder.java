/*
 * Connects AccountBalancesActivity's views and clicks through ButterKnife. The InnerUnbinder
 * constructor finds each required view in source and assigns it to the activity's fields, checking
 * the type for fields found by class. It gives txt_left, txt_right and tv_cashout debounced
 * listeners that all forward to target.onClick. unbind clears every field and listener and throws
 * if called a second time.
 */
package com.draletro.cn.activity.mine.pcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.draletro.cn.view.RecyclerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AccountBalancesActivity$$ViewBinder<T extends AccountBalancesActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder keeps the target and the three clickable views until unbind is called.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AccountBalancesActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener from txt_left.
     */
    private View view2131755242;

    /**
     * Kept only so unbind can detach the listener from txt_right.
     */
    private View view2131755244;

    /**
     * tv_cashout has a listener but no field on the target, so this is unbind's only reference to
     * it.
     */
    private View view2131755706;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick, which
      // tells the three views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
      view2131755244 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // findRequiredViewAsType checks the view against the given class, so if the layout's type
      // for this id changes, binding fails here rather than with a later cast.
      target.rv_sv = finder.findRequiredViewAsType(source, R.id.rv_sv, "field 'rv_sv'", RecyclerScrollView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.ll_has = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'll_has'", LinearLayout.class);
      // Only a click handler is bound for this id, so the view is looked up without a type check.
      view = finder.findRequiredView(source, R.id.tv_cashout, "method 'onClick'");
      view2131755706 = view;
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
      // A null target marks a finished unbind, so a repeated call fails instead of clearing views
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.rv_sv = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.tv_money = null;
      target.tv_name = null;
      target.ll_has = null;

      // Detaching the listeners drops the anonymous classes that capture target, so the views no
      // longer reference the activity.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755244.setOnClickListener(null);
      view2131755244 = null;
      view2131755706.setOnClickListener(null);
      view2131755706 = null;

      this.target = null;
    }
  }
}
