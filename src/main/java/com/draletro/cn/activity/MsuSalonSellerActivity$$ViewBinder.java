/*
 * Binds the seller store screen's views for Butter Knife. bind creates an InnerUnbinder, and its
 * constructor looks up each required view in source, stores it on the target's fields, and routes
 * clicks on the left and right title texts to the target's onClick. The unbinder keeps its own
 * references to those two clickable views so unbind can detach their listeners after the target's
 * fields are nulled. unbind can succeed only once, because it clears the target reference at the
 * end.
 */
package com.draletro.cn.activity;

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

public class MsuSalonSellerActivity$$ViewBinder<T extends MsuSalonSellerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two views that carry click listeners; those references exist only so
   * unbind can detach the listeners later.
   */
  protected static class InnerUnbinder<T extends MsuSalonSellerActivity> implements Unbinder {
    protected T target;

    private View txtLeftView;

    private View txtRightView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Butter Knife's required lookups throw when the id is absent from source, and the
      // description string names the field and method so the failure says which binding broke.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
      // tap on the back or apply text reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views without listeners use the typed lookup, which finds and casts in one step; the two
      // clickable views go through findRequiredView and castView because the untyped view is also
      // kept for unbind.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
      txtRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      target.tv_show_no = finder.findRequiredViewAsType(source, R.id.tv_show_no, "field 'tv_show_no'", TextView.class);
      target.fl_show = finder.findRequiredViewAsType(source, R.id.fl_show, "field 'fl_show'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.llHas = null;
      target.tv_show_no = null;
      target.fl_show = null;

      // Listeners are removed through the kept views because the target fields were nulled just
      // above.
      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      txtRightView.setOnClickListener(null);
      txtRightView = null;

      // Clearing target last makes a second unbind call throw.
      this.target = null;
    }
  }
}
