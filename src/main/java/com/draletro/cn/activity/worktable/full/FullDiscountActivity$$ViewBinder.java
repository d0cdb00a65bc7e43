/*
 * Connects the ten clickable views of FullDiscountActivity to its onClick method and undoes that
 * later. bind creates an InnerUnbinder, whose constructor looks up each view by id in source,
 * keeps a reference to it, and installs a debounced listener that forwards to target.onClick.
 * unbind removes every one of those listeners and drops the references. The Unbinder returned by
 * bind is the only handle for this cleanup, and it can be used once.
 */
package com.draletro.cn.activity.worktable.full;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

/**
 * Binder for {@link FullDiscountActivity} and its subclasses.
 *
 */
public class FullDiscountActivity$$ViewBinder<T extends FullDiscountActivity> implements ViewBinder<T> {
    /**
     * All the work happens in the InnerUnbinder constructor, so the views must already exist in
     * source when bind is called.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Simplified {@link Unbinder} implementation that auto-nulls fields.
     *
     * @see Unbinder
     */
    protected static class InnerUnbinder<T extends FullDiscountActivity> implements Unbinder {
        /**
         * Non-null while bound; unbind sets it to null and uses that as its already-unbound flag.
         */
        protected T target;
        private View viewLlLeft;
        private View viewTvPro;
        private View viewTvGoods;
        private View viewIvEndtime;
        private View viewIvStartTime;
        private View viewIvEndtimegoods;
        private View viewIvStartTimegoods;
        private View viewIvAdd;
        private View viewIvAddgoods;
        private View viewTvSave;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
      // findRequiredView throws an exception naming the id and "method 'onClick'" if the id is not
      // found in source, so a layout lacking any of these ten ids stops binding at that view.
      view = finder.findRequiredView(source, R.id.ll_left,"method 'onClick'");
      viewLlLeft = view;
      // Each listener is a DebouncingOnClickListener, which drops clicks that arrive before an
      // earlier click has been handled; it passes the clicked view on, so onClick can tell the ten
      // ids apart.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_pro,"method 'onClick'");
      viewTvPro = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_goods,"method 'onClick'");
      viewTvGoods = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_endtime,"method 'onClick'");
      viewIvEndtime = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_start_time,"method 'onClick'");
      viewIvStartTime = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_endtimegoods,"method 'onClick'");
      viewIvEndtimegoods = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_start_timegoods,"method 'onClick'");
      viewIvStartTimegoods = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_add,"method 'onClick'");
      viewIvAdd = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_addgoods,"method 'onClick'");
      viewIvAddgoods = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_save,"method 'onClick'");
      viewTvSave = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
        }

        @Override
        public void unbind() {
            // A second call throws here instead of running into views that are already null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Each listener captures the target, so clearing them detaches the activity from views that
      // may outlive it.
      viewLlLeft.setOnClickListener(null);
      viewLlLeft = null;
      viewTvPro.setOnClickListener(null);
      viewTvPro = null;
      viewTvGoods.setOnClickListener(null);
      viewTvGoods = null;
      viewIvEndtime.setOnClickListener(null);
      viewIvEndtime = null;
      viewIvStartTime.setOnClickListener(null);
      viewIvStartTime = null;
      viewIvEndtimegoods.setOnClickListener(null);
      viewIvEndtimegoods = null;
      viewIvStartTimegoods.setOnClickListener(null);
      viewIvStartTimegoods = null;
      viewIvAdd.setOnClickListener(null);
      viewIvAdd = null;
      viewIvAddgoods.setOnClickListener(null);
      viewIvAddgoods = null;
      viewTvSave.setOnClickListener(null);
      viewTvSave = null;

            // Cleared last, so the check at the top catches any later call.
            target = null;
        }
    }
}
