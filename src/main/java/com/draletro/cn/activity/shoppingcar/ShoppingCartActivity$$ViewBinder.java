/*
 * Connects the views in ShoppingCartActivity's layout to its fields. bind creates an InnerUnbinder
 * whose constructor looks up each view by id through the Finder, casts it to the field's type and
 * assigns it, failing if a required view is absent. Only txt_left also gets a click listener,
 * which forwards to the activity's onClick. unbind reverses this by nulling each bound field,
 * removing that listener and dropping the target, and a second call throws IllegalStateException.
 */
package com.draletro.cn.activity.shoppingcar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingCartActivity$$ViewBinder<T extends ShoppingCartActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShoppingCartActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener after target.txtLeft has been nulled.
     */
    private View txtLeftView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      // The debouncing listener keeps rapid repeat taps from running the activity's onClick more
      // than once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.txtRight = finder.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      target.cball_choose = finder.findRequiredViewAsType(source, R.id.cball_choose, "field 'cball_choose'", CheckBox.class);
      target.btn_pay = finder.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", TextView.class);
      target.tvtotal_money = finder.findRequiredViewAsType(source, R.id.tvtotal_money, "field 'tvtotal_money'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, because target is set to null at the end of the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.llHas = null;
      target.cball_choose = null;
      target.btn_pay = null;
      target.tvtotal_money = null;

      txtLeftView.setOnClickListener(null);
      txtLeftView = null;

      // Cleared last; this is what makes the next unbind call throw.
      this.target = null;
    }
  }
}
