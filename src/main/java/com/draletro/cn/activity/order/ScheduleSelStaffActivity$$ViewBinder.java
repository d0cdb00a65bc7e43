/*
 * Looks up the staff-selection screen's views for ScheduleSelStaffActivity with ButterKnife's
 * Finder, stores them in the activity's fields, and routes clicks on txt_left and txt_right to the
 * activity's onClick. bind only creates an InnerUnbinder, whose constructor does every lookup at
 * once. unbind undoes this by nulling the six view fields and detaching both click listeners; it
 * works once, since a second call finds target cleared and throws.
 */
package com.draletro.cn.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ScheduleSelStaffActivity$$ViewBinder<T extends ScheduleSelStaffActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ScheduleSelStaffActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach the listener later; the next field does the same for
     * txt_right.
     */
    private View view2131755242;

    private View view2131755244;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with this description when the id is missing from the inflated
      // layout, so every bound id must exist in public_activity_rv.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // The debouncing wrapper lets only one of several near-simultaneous clicks reach doClick,
      // which then forwards the view to the activity's onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views that only need a field and no listener are found and type-checked in a single
      // findRequiredViewAsType call.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
      view2131755244 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.llHas = null;

      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755244.setOnClickListener(null);
      view2131755244 = null;

      // Cleared last so that a repeat unbind reaches the IllegalStateException above.
      this.target = null;
    }
  }
}
