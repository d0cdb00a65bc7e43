/*
 * Binds the activity's @BindView fields to views found in the given source, and sends clicks on
 * the left, right and transact views to the activity's onClick. bind returns an InnerUnbinder
 * whose constructor does every lookup and attaches every listener in one pass. The unbinder keeps
 * the target and the three clicked views so that unbind can later null the fields and detach the
 * listeners.
 */
package com.draletro.cn.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class CardRightActivity$$ViewBinder<T extends CardRightActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clicked views from binding until unbind. After unbind the target is
   * null, and that is how a second unbind is detected.
   */
  protected static class InnerUnbinder<T extends CardRightActivity> implements Unbinder {
    protected T target;

    private View txtLeftClickView;

    private View txtRightClickView;

    /**
     * The transact view is kept only so its listener can be removed. The activity's tv_transact
     * field is not assigned here.
     */
    private View transactClickView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is not in the source, and the message names the field
      // and method. A layout that lacks any of these ids therefore fails at bind time, not at
      // first use.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftClickView = view;
      // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
      // first one, so rapid taps reach onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
      txtRightClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tv_kqy = finder.findRequiredViewAsType(source, R.id.tv_kqy, "field 'tv_kqy'", TextView.class);
      target.ll_kqy = finder.findRequiredViewAsType(source, R.id.ll_kqy, "field 'll_kqy'", LinearLayout.class);
      target.tv_give = finder.findRequiredViewAsType(source, R.id.tv_give, "field 'tv_give'", TextView.class);
      target.ll_give = finder.findRequiredViewAsType(source, R.id.ll_give, "field 'll_give'", LinearLayout.class);
      target.tv_point = finder.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
      target.ll_point = finder.findRequiredViewAsType(source, R.id.ll_point, "field 'll_point'", LinearLayout.class);
      target.tv_tc = finder.findRequiredViewAsType(source, R.id.tv_tc, "field 'tv_tc'", TextView.class);
      target.ll_tc = finder.findRequiredViewAsType(source, R.id.ll_tc, "field 'll_tc'", LinearLayout.class);
      target.tl_bg = finder.findRequiredViewAsType(source, R.id.tl_bg, "field 'tl_bg'", RelativeLayout.class);
      // Only a click method is bound for tv_transact, so this lookup assigns no field.
      view = finder.findRequiredView(source, R.id.tv_transact, "method 'onClick'");
      transactClickView = view;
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
      // A second call throws because the first call cleared target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.tv_kqy = null;
      target.ll_kqy = null;
      target.tv_give = null;
      target.ll_give = null;
      target.tv_point = null;
      target.ll_point = null;
      target.tv_tc = null;
      target.ll_tc = null;
      target.tl_bg = null;

      // Listeners are removed before the references are dropped, so the views no longer hold
      // callbacks into the activity.
      txtLeftClickView.setOnClickListener(null);
      txtLeftClickView = null;
      txtRightClickView.setOnClickListener(null);
      txtRightClickView = null;
      transactClickView.setOnClickListener(null);
      transactClickView = null;

      this.target = null;
    }
  }
}
