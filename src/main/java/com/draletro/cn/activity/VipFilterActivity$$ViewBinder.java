/*
 * Binds the filter screen's list view to the activity's rv_ffc field and sends taps on tv_ok and
 * tv_common to the activity's onClick through debouncing listeners. The inner unbinder keeps both
 * clicked views so that unbind can detach their listeners, clear the field and drop the target.
 * Each unbinder can be unbound only once.
 */
package com.draletro.cn.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.draletro.cn.R;

public class VipFilterActivity$$ViewBinder<T extends VipFilterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VipFilterActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener set on tv_ok; the next field does the same for
     * tv_common.
     */
    private View view2131755618;

    private View view2131755894;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.rv_ffc = finder.findRequiredViewAsType(source, R.id.recycler_ffc, "field 'rv_ffc'", SwipeMenuRecyclerView.class);
      view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
      view2131755618 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_common, "method 'onClick'");
      view2131755894 = view;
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
      // A null target means unbind already ran, so a second call fails here before any view is
      // touched.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv_ffc = null;

      view2131755618.setOnClickListener(null);
      view2131755618 = null;
      view2131755894.setOnClickListener(null);
      view2131755894 = null;

      this.target = null;
    }
  }
}
