/*
 * Binds VipManageActivity's layout views into its fields and routes clicks on six of them to its
 * onClick, then undoes all of it on unbind. bind only creates an InnerUnbinder, whose constructor
 * does every lookup and listener setup. unbind nulls the same fields and detaches the same
 * listeners. Every lookup is a required one, so a missing id fails at bind time with the quoted
 * field or method name in the error message.
 */
package com.draletro.cn.activity.worktable.workorder;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VipManageActivity$$ViewBinder<T extends VipManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and every view that got a click listener, so unbind can detach them later. A
   * null target marks a finished unbind.
   */
  protected static class InnerUnbinder<T extends VipManageActivity> implements Unbinder {
    protected T target;

    /**
     * Each View field keeps one clicked view found in the constructor, only so that unbind can
     * clear its listener.
     */
    private View view2131755749;

    private View view2131755618;

    private View view2131755894;

    private View view2131756665;

    private View view2131755242;

    private View view2131755244;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // txt_left is both a field and a click source, so it is found once as a plain View, cast for
      // the field, and stored for unbind.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // The debouncing listener drops repeated clicks that arrive before the main thread runs its
      // next message, and then forwards the click to the activity's single onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
      view2131755244 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views without a click handler use findRequiredViewAsType, which does the lookup and the
      // cast in one call.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.ao_choose_shop_lt, "field 'chooseShopLt' and method 'onClick'");
      target.chooseShopLt = finder.castView(view, R.id.ao_choose_shop_lt, "field 'chooseShopLt'");
      view2131755749 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.shopTv = finder.findRequiredViewAsType(source, R.id.choose_shop_tv, "field 'shopTv'", TextView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.ll_show = finder.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
      target.ll_dl = finder.findRequiredViewAsType(source, R.id.ll_dl, "field 'll_dl'", RelativeLayout.class);
      target.rv_ffc = finder.findRequiredViewAsType(source, R.id.recycler_ffc, "field 'rv_ffc'", SwipeMenuRecyclerView.class);
      target.dlShow = finder.findRequiredViewAsType(source, R.id.dlShow, "field 'dlShow'", DrawerLayout.class);
      // tv_common, tv_ok and v_close have no field on the target and only receive a listener,
      // which onClick tells apart by view id.
      view = finder.findRequiredView(source, R.id.tv_common, "method 'onClick'");
      view2131755894 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
      view2131755618 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.v_close, "method 'onClick'");
      view2131756665 = view;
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
      // A second unbind throws here, because the last step of the first one nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtRight = null;
      target.txtTitle = null;
      target.llHas = null;
      target.chooseShopLt = null;
      target.shopTv = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.ll_show = null;
      target.ll_dl = null;
      target.rv_ffc = null;
      target.dlShow = null;

      // Clearing each listener drops the anonymous listener's reference to target, so the views no
      // longer keep the activity reachable.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755244.setOnClickListener(null);
      view2131755244 = null;
      view2131755749.setOnClickListener(null);
      view2131755749 = null;
      view2131755894.setOnClickListener(null);
      view2131755894 = null;
      view2131755618.setOnClickListener(null);
      view2131755618 = null;
      view2131756665.setOnClickListener(null);
      view2131756665 = null;

      // Cleared last, after the fields and listeners, so the null check above only fires once the
      // whole unbind has run.
      this.target = null;
    }
  }
}
