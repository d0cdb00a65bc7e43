/*
 * Binds MySpreadActivity's view fields to the views found by id in the source, and routes clicks
 * on five of those views to target.onClick through debouncing listeners. bind hands all the work
 * to an InnerUnbinder, whose constructor does every lookup and wiring step. The unbinder keeps the
 * target and each clickable view, so unbind can later null the fields and detach the listeners.
 * After the first unbind, target is null, and any further unbind call throws.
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
import com.draletro.cn.view.CircleImgView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySpreadActivity$$ViewBinder<T extends MySpreadActivity> implements ViewBinder<T> {

  /**
   * The returned Unbinder is the only handle that can later clear these bindings, so the caller
   * has to keep it.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MySpreadActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind; a null value here is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Each of these five fields holds one clickable view (txt_left, txt_right, ll_selseller,
     * rl_zt, rl_jt) so unbind can remove its listener, even for views with no field on the target.
     */
    private View view7f1000ea;

    private View view7f1000ec;

    private View view7f10019b;

    private View view7f1002d3;

    private View view7f1002d5;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // If the id is missing from the source, the lookup fails with an error that quotes the
      // description string.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view7f1000ea = view;
      // The debouncing listener drops a further click that arrives before the previous one has
      // finished, so a quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // A view that only needs a field and no click handling is looked up and cast in one call.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
      view7f1000ec = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      target.fl_show = finder.findRequiredViewAsType(source, R.id.fl_show, "field 'fl_show'", FrameLayout.class);
      target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImgView.class);
      view = finder.findRequiredView(source, R.id.ll_selseller, "field 'll_selseller' and method 'onClick'");
      target.ll_selseller = finder.castView(view, R.id.ll_selseller, "field 'll_selseller'");
      view7f10019b = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tv_sellername = finder.findRequiredViewAsType(source, R.id.tv_sellername, "field 'tv_sellername'", TextView.class);
      target.tv_zt = finder.findRequiredViewAsType(source, R.id.tv_zt, "field 'tv_zt'", TextView.class);
      target.v_zt = finder.findRequiredViewAsType(source, R.id.v_zt, "field 'v_zt'", TextView.class);
      target.tv_jt = finder.findRequiredViewAsType(source, R.id.tv_jt, "field 'tv_jt'", TextView.class);
      target.v_jt = finder.findRequiredViewAsType(source, R.id.v_jt, "field 'v_jt'", TextView.class);
      // rl_zt and rl_jt exist only as click targets, so the stored reference is their sole holder
      // here.
      view = finder.findRequiredView(source, R.id.rl_zt, "method 'onClick'");
      view7f1002d3 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_jt, "method 'onClick'");
      view7f1002d5 = view;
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
      // Calling unbind a second time fails here instead of calling setOnClickListener on views
      // that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the target's fields stops the activity from referencing its views after
      // unbinding.
      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.llHas = null;
      target.fl_show = null;
      target.iv_head = null;
      target.ll_selseller = null;
      target.tv_sellername = null;
      target.tv_zt = null;
      target.v_zt = null;
      target.tv_jt = null;
      target.v_jt = null;

      // Each listener is detached before its reference is dropped, so the views no longer call
      // back into the target.
      view7f1000ea.setOnClickListener(null);
      view7f1000ea = null;
      view7f1000ec.setOnClickListener(null);
      view7f1000ec = null;
      view7f10019b.setOnClickListener(null);
      view7f10019b = null;
      view7f1002d3.setOnClickListener(null);
      view7f1002d3 = null;
      view7f1002d5.setOnClickListener(null);
      view7f1002d5 = null;

      this.target = null;
    }
  }
}
