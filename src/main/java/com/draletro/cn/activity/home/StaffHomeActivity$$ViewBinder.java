/*
 * Butter Knife binder for StaffHomeActivity that looks up its views, stores them in the activity's
 * fields and sends clicks on txt_left, txt_right and txt_private to the activity's onClick. bind
 * only creates InnerUnbinder, whose constructor does all the lookups. Its unbind later clears
 * those fields and click listeners.
 */
package com.draletro.cn.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.view.NestedRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StaffHomeActivity$$ViewBinder<T extends StaffHomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the three clickable views so unbind can undo exactly what the constructor
   * set up; a null target marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends StaffHomeActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the txt_left view so unbind can detach its click listener.
     */
    private View view2131755242;

    /**
     * Holds the txt_right view for the same reason.
     */
    private View view2131755244;

    /**
     * Holds the txt_private view for the same reason.
     */
    private View view2131756431;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with an error naming the field and method in the description string
      // if the id is missing from the layout.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // DebouncingOnClickListener ignores further clicks on any debounced view until the current
      // one has been handled, so a double tap calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // findRequiredViewAsType both looks the view up and casts it to TextView, failing with the
      // field name if either step cannot succeed.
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
      target.cv_image = finder.findRequiredViewAsType(source, R.id.image, "field 'cv_image'", CircleImgView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", NestedRecyclerView.class);
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      target.txt_nick_name = finder.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'txt_nick_name'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_private, "field 'txt_private' and method 'onClick'");
      target.txt_private = finder.castView(view, R.id.txt_private, "field 'txt_private'");
      view2131756431 = view;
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
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.cv_image = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.llHas = null;
      target.txt_nick_name = null;
      target.txt_private = null;

      // Detaching the listeners drops the references to the target that the anonymous click
      // listeners hold.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755244.setOnClickListener(null);
      view2131755244 = null;
      view2131756431.setOnClickListener(null);
      view2131756431 = null;

      this.target = null;
    }
  }
}
