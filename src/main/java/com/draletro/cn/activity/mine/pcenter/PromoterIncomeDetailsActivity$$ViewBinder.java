/*
 * Connects PromoterIncomeDetailsActivity's view fields to the views found in a source, and passes
 * clicks back to the activity's onClick. bind creates an InnerUnbinder. Its constructor looks up
 * each required view by id and stores it in the matching field. It also gives txt_left and ll_img
 * a debouncing click listener that calls target.onClick. unbind later nulls those fields, removes
 * both listeners and drops the target, so it can run only once.
 */
package com.draletro.cn.activity.mine.pcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PromoterIncomeDetailsActivity$$ViewBinder<T extends com.draletro.cn.activity.mine.pcenter.PromoterIncomeDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and the two views that got click listeners, so that unbind can detach
   * exactly those listeners.
   */
  protected static class InnerUnbinder<T extends com.draletro.cn.activity.mine.pcenter.PromoterIncomeDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * The txt_left view, kept only so that unbind can clear its click listener.
     */
    private View view2131755242;

    /**
     * The ll_img view, kept for the same reason.
     */
    private View view2131755818;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Butter Knife's findRequiredView fails with the given description when the id is not found,
      // so each view looked up this way must exist in the layout.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // Butter Knife's DebouncingOnClickListener filters out rapid repeat clicks before calling
      // doClick. doClick forwards the clicked view to the activity's onClick switch.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.iv_show_no = finder.findRequiredViewAsType(source, R.id.iv_show_no, "field 'iv_show_no'", ImageView.class);
      target.tv_show_no = finder.findRequiredViewAsType(source, R.id.tv_show_no, "field 'tv_show_no'", TextView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.ll_img, "field 'll_img' and method 'onClick'");
      target.ll_img = finder.castView(view, R.id.ll_img, "field 'll_img'");
      view2131755818 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.fl_show = finder.findRequiredViewAsType(source, R.id.fl_show, "field 'fl_show'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, instead of acting on views that were
      // already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.iv_show_no = null;
      target.tv_show_no = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.llHas = null;
      target.ll_img = null;
      target.fl_show = null;

      // Listeners are removed before the view references are dropped, because once a reference is
      // nulled there is nothing left to detach them from.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755818.setOnClickListener(null);
      view2131755818 = null;

      this.target = null;
    }
  }
}
