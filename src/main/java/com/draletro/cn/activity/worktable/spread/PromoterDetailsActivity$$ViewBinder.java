/*
 * Connects PromoterDetailsActivity to its layout. bind builds an InnerUnbinder whose constructor
 * looks up each required view by id and stores it in the matching field of the activity. It also
 * sends taps on txt_left and txt_right to the activity's onClick through debouncing listeners.
 * unbind reverses this by clearing every bound field and both listeners, and it may be called only
 * once.
 */
package com.draletro.cn.activity.worktable.spread;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.draletro.cn.view.ChangeTextViewSpace;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.RecyclerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PromoterDetailsActivity$$ViewBinder<T extends PromoterDetailsActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PromoterDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept here so unbind can detach their listeners after the
     * activity's fields are nulled.
     */
    private View txtLeftView;

    private View txtRightView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and the method in the error raised when the view is
      // missing from the layout.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      // Taps go through a debouncing listener, which ignores repeated clicks fired in quick
      // succession, and then reach the activity's onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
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
      target.ll_has = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'll_has'", LinearLayout.class);
      target.rv_sv = finder.findRequiredViewAsType(source, R.id.rv_sv, "field 'rv_sv'", RecyclerScrollView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImgView.class);
      target.tv_nikename = finder.findRequiredViewAsType(source, R.id.tv_nikename, "field 'tv_nikename'", TextView.class);
      target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", ChangeTextViewSpace.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", ChangeTextViewSpace.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings are already cleared, so a second unbind throws instead of
      // touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.ll_has = null;
      target.rv_sv = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.iv_head = null;
      target.tv_nikename = null;
      target.tv_phone = null;
      target.tv_time = null;

      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      txtRightView.setOnClickListener(null);
      txtRightView = null;

      // Clearing the target last lets the null check above catch a repeated unbind call.
      this.target = null;
    }
  }
}
