/*
 * Performs ButterKnife's lookups for ScheduleSuccessActivity. It fills nine TextView fields and
 * attaches click listeners to five views, all routed to the activity's onClick. Three of those
 * views (tv_see_order, tv_go_home, txt_zdfxs) get only a listener and have no field. bind hands
 * the work to an InnerUnbinder, whose constructor performs every lookup; unbind nulls the fields,
 * detaches all five listeners, and throws if called a second time.
 */
package com.draletro.cn.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class ScheduleSuccessActivity$$ViewBinder<T extends ScheduleSuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ScheduleSuccessActivity> implements Unbinder {
    protected T target;

    /**
     * Each view... field keeps the view that received a listener so unbind can remove that
     * listener; these fields take no part in the bindings themselves.
     */
    private View view2131755242;

    private View view2131755244;

    private View view2131755855;

    private View view2131755856;

    private View view2131755854;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails with this description when the id is missing from
      // activity_yuyue_success, so every id bound here must exist in that layout.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // The debouncing wrapper passes only one of several near-simultaneous taps to doClick, which
      // forwards the view so the activity can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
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
      // The six detail fields are display-only and need no listener, so they are looked up and
      // cast in a single call each.
      target.tv_goodsname = finder.findRequiredViewAsType(source, R.id.tv_goodsname, "field 'tv_goodsname'", TextView.class);
      target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.tv_service = finder.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_mobile = finder.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
      // Found only for its click: the description names the method alone, and the view is kept in
      // a listener field rather than on the activity.
      view = finder.findRequiredView(source, R.id.tv_see_order, "method 'onClick'");
      view2131755855 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_go_home, "method 'onClick'");
      view2131755856 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_zdfxs, "method 'onClick'");
      view2131755854 = view;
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
      // A null target means unbind already ran once; this check makes a second call fail loudly
      // instead of dereferencing null listener fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.tv_goodsname = null;
      target.tv_address = null;
      target.tv_time = null;
      target.tv_service = null;
      target.tv_name = null;
      target.tv_mobile = null;

      // The listeners are removed as well as the fields, so the views no longer refer to the
      // target through the anonymous listeners.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755244.setOnClickListener(null);
      view2131755244 = null;
      view2131755855.setOnClickListener(null);
      view2131755855 = null;
      view2131755856.setOnClickListener(null);
      view2131755856 = null;
      view2131755854.setOnClickListener(null);
      view2131755854 = null;

      // Cleared last, after every listener is detached, so the null check above holds for any
      // later call.
      this.target = null;
    }
  }
}
