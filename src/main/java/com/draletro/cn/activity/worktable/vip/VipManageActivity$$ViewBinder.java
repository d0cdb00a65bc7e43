/*
 * Looks up the activity's views in a source, assigns them to the activity's fields, and later
 * undoes that wiring. bind returns an InnerUnbinder whose constructor does all the lookups. For
 * the three clickable views it also installs a listener that forwards to target.onClick, and keeps
 * each of those views in a private field. unbind may run only once: it nulls the target's fields,
 * detaches the retained listeners, then drops target, so a second call throws.
 */
package com.draletro.cn.activity.worktable.vip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VipManageActivity$$ViewBinder<T extends VipManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VipManageActivity> implements Unbinder {
    /**
     * Set to null as the last step of unbind; a null value means the bindings are already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listener, because target.txtLeft is nulled before
     * listeners are detached.
     */
    private View txtLeftView;

    private View txtRightView;

    private View chooseShopLtView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails instead of returning null; the description string names the field
      // and method in that failure.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      // The debouncing listener suppresses rapid repeated clicks before calling doClick, so
      // target.onClick is not run twice for one burst of taps.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
      txtRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views with no click handler are looked up and cast in one step, and no extra reference is
      // kept for them.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.ao_choose_shop_lt, "field 'chooseShopLt' and method 'onClick'");
      target.chooseShopLt = finder.castView(view, R.id.ao_choose_shop_lt, "field 'chooseShopLt'");
      chooseShopLtView = view;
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
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise dereference the already-nulled views
      // below.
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

      // Listeners are cleared through the retained views because the target's fields were nulled
      // just above.
      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      txtRightView.setOnClickListener(null);
      txtRightView = null;
      chooseShopLtView.setOnClickListener(null);
      chooseShopLtView = null;

      this.target = null;
    }
  }
}
