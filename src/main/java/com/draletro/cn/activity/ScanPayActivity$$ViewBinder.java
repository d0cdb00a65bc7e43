/*
 * Connects ScanPayActivity to its layout through ButterKnife. bind creates an InnerUnbinder whose
 * constructor looks up each required view by id, stores it in the activity's fields and attaches
 * click listeners that forward to the activity's onClick. The InnerUnbinder keeps the activity and
 * the four clicked views so that unbind can later null the fields and detach those listeners.
 * Every lookup is required, so the layout must already be set when bind runs. unbind may be called
 * only once.
 */
package com.draletro.cn.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class ScanPayActivity$$ViewBinder<T extends ScanPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clicked views between construction and unbind; a null target
   * afterwards marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends ScanPayActivity> implements Unbinder {
    protected T target;

    private View leftViewBinding;
    private View skdjsViewBinding;
    private View scanViewBinding;
    private View rightViewBinding;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws, naming the field and method from the description, if the id is
      // absent from the source, so a layout without txt_left cannot bind silently.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      leftViewBinding = view;
      // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick, so a
      // quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_skdjs, "field 'tv_skdjs' and method 'onClick'");
      target.tv_skdjs = finder.castView(view, R.id.tv_skdjs, "field 'tv_skdjs'");
      skdjsViewBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_scan, "field 'tv_scan' and method 'onClick'");
      target.tv_scan = finder.castView(view, R.id.tv_scan, "field 'tv_scan'");
      scanViewBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tv_paystatus = finder.findRequiredViewAsType(source, R.id.tv_paystatus, "field 'tv_paystatus'", TextView.class);
      target.tv_ts = finder.findRequiredViewAsType(source, R.id.tv_ts, "field 'tv_ts'", TextView.class);
      // txt_right only gets a listener because the activity has no field for it; its view is kept
      // here solely so unbind can detach that listener.
      view = finder.findRequiredView(source, R.id.txt_right, "method 'onClick'");
      rightViewBinding = view;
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
      // target is nulled at the end of unbind, so a second call throws instead of touching views
      // that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.tv_money = null;
      target.tv_skdjs = null;
      target.tv_scan = null;
      target.tv_paystatus = null;
      target.tv_ts = null;

      // Each anonymous listener captures the activity, so the listeners are removed to keep the
      // views from holding a reference to it.
      leftViewBinding.setOnClickListener(null);
      leftViewBinding = null;
      skdjsViewBinding.setOnClickListener(null);
      skdjsViewBinding = null;
      scanViewBinding.setOnClickListener(null);
      scanViewBinding = null;
      rightViewBinding.setOnClickListener(null);
      rightViewBinding = null;

      this.target = null;
    }
  }
}
