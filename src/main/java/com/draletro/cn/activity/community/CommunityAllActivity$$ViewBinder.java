/*
 * Wires CommunityAllActivity to its layout. bind hands a Finder and source to InnerUnbinder, whose
 * constructor looks up each required view by id, stores it in the activity's fields, and attaches
 * a debouncing click listener that forwards to the activity's onClick. The returned Unbinder later
 * clears those fields and listeners, so bind must run before unbind, and unbind may run only once
 * per binding.
 */
package com.draletro.cn.activity.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

/**
 * Each call creates a new InnerUnbinder, and every lookup happens in its constructor, so a missing
 * required view fails at bind time rather than when it is first used.
 */
public class CommunityAllActivity$$ViewBinder<T extends com.draletro.cn.activity.community.CommunityAllActivity> implements ViewBinder<T> {
  @Override
  public butterknife.Unbinder bind(final Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity and the clickable views for the lifetime of one binding.
   */
  protected static class InnerUnbinder<T extends com.draletro.cn.activity.community.CommunityAllActivity> implements Unbinder {
    protected T target;

    /**
     * These views are kept only so unbind can detach their listeners. txt_right has no field on
     * the activity, so txtRightView is the binder's only reference to it.
     */
    private View txtLeftView;

    private View tvAllcityView;

    private View tvAlltypeView;

    private View tvHotView;

    private View txtRightView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // One lookup serves both the field and the click handler. The description string is what the
      // lookup reports if the id is absent from the source.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      // The debouncing listener suppresses clicks that arrive before it re-enables itself, so a
      // quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.ll_type = finder.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
      // v_show and v_show_city are stored as plain View with no cast, unlike the typed lookups
      // around them.
      target.v_show = finder.findRequiredView(source, R.id.v_show, "field 'v_show'");
      target.v_show_city = finder.findRequiredView(source, R.id.v_show_city, "field 'v_show_city'");
      target.iv_hot_tb = finder.findRequiredViewAsType(source, R.id.iv_hot_tb, "field 'iv_hot_tb'", ImageView.class);
      target.iv_city_tb = finder.findRequiredViewAsType(source, R.id.iv_city_tb, "field 'iv_city_tb'", ImageView.class);
      target.iv_type_tb = finder.findRequiredViewAsType(source, R.id.iv_type_tb, "field 'iv_type_tb'", ImageView.class);
      view = finder.findRequiredView(source, R.id.tv_allcity, "field 'tv_allcity' and method 'onClick'");
      target.tv_allcity = finder.castView(view, R.id.tv_allcity, "field 'tv_allcity'");
      tvAllcityView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_alltype, "field 'tv_alltype' and method 'onClick'");
      target.tv_alltype = finder.castView(view, R.id.tv_alltype, "field 'tv_alltype'");
      tvAlltypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_hot, "field 'tv_hot' and method 'onClick'");
      target.tv_hot = finder.castView(view, R.id.tv_hot, "field 'tv_hot'");
      tvHotView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // txt_right binds only the click handler; nothing is assigned to the activity.
      view = finder.findRequiredView(source, R.id.txt_right, "method 'onClick'");
      txtRightView = view;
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
      // A second unbind throws instead of silently passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.txtLeft = null;
      target.txtTitle = null;
      target.ll_type = null;
      target.v_show = null;
      target.v_show_city = null;
      target.iv_hot_tb = null;
      target.iv_city_tb = null;
      target.iv_type_tb = null;
      target.tv_allcity = null;
      target.tv_alltype = null;
      target.tv_hot = null;

      // Removing the listeners stops the views from holding the activity through the anonymous
      // listener classes.
      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      tvAllcityView.setOnClickListener(null);
      tvAllcityView = null;
      tvAlltypeView.setOnClickListener(null);
      tvAlltypeView = null;
      tvHotView.setOnClickListener(null);
      tvHotView = null;
      txtRightView.setOnClickListener(null);
      txtRightView = null;

      // Clearing target last marks this binder as spent for the check at the top of unbind.
      this.target = null;
    }
  }
}
