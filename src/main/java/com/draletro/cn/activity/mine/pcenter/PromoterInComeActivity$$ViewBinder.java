/*
 * Binds PromoterInComeActivity's header, list and summary views, and routes taps on the back,
 * right header and cash-out views to its onClick. InnerUnbinder does the lookups in its
 * constructor. It keeps the three tappable views so unbind can remove their listeners and clear
 * every field, after which it cannot be used again.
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

public class PromoterInComeActivity$$ViewBinder<T extends com.draletro.cn.activity.mine.pcenter.PromoterInComeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding runs in the InnerUnbinder constructor, and the returned object is the way to
    // undo it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.draletro.cn.activity.mine.pcenter.PromoterInComeActivity> implements Unbinder {
    protected T target;

    /**
     * These three fields exist only so unbind can remove the listeners of the tappable views.
     */
    private View view2131755242;

    private View view2131755244;

    private View view2131755730;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A missing required id fails binding with an error that quotes the field and method
      // description.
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
      // txtRight is both a field and a click source, so it is looked up once, stored, and given
      // the forwarding listener.
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
      view2131755244 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.rv_sv = finder.findRequiredViewAsType(source, R.id.rv_sv, "field 'rv_sv'", RecyclerScrollView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
      target.tv_clz_money = finder.findRequiredViewAsType(source, R.id.tv_clz_money, "field 'tv_clz_money'", TextView.class);
      target.ll_has = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'll_has'", LinearLayout.class);
      // tv_cash_out is bound only for clicks, and the activity holds no field for it.
      view = finder.findRequiredView(source, R.id.tv_cash_out, "method 'onClick'");
      view2131755730 = view;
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
      // target is nulled at the end of unbind, so calling it twice reaches this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.rv_sv = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.tv_money = null;
      target.tv_clz_money = null;
      target.ll_has = null;

      // Listeners are cleared before the references so the views stop calling the activity's
      // onClick.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755244.setOnClickListener(null);
      view2131755244 = null;
      view2131755730.setOnClickListener(null);
      view2131755730 = null;

      this.target = null;
    }
  }
}
