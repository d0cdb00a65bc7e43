/*
 * Connects LogisticsLookActivity's views and click handling through ButterKnife. bind creates an
 * InnerUnbinder. Its constructor finds each required view in source, stores it in the activity's
 * fields, and gives the two clickable views debounced listeners that forward to target.onClick.
 * unbind undoes this by clearing the fields and removing the listeners, and it can run only once
 * per binding.
 */
package com.draletro.cn.activity.mine.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class LogisticsLookActivity$$ViewBinder<T extends LogisticsLookActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder keeps the target and both clickable views until unbind is called, so
    // it must be kept by the caller to release them later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LogisticsLookActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the txt_left view only so unbind can detach its click listener.
     */
    private View view2131755242;

    /**
     * Keeps the tv_copy_ordernnum view, which gets a listener but no field on the target, so this
     * is the only reference unbind has to it.
     */
    private View view2131755589;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names both the field and the click method bound to this id and is
      // used in the error raised when the view is missing.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity's
      // single onClick, which tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.txt_order_no = finder.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txt_order_no'", TextView.class);
      target.txt_persion_name = finder.findRequiredViewAsType(source, R.id.txt_persion_name, "field 'txt_persion_name'", TextView.class);
      target.ll_has = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'll_has'", LinearLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      // Only a listener is bound here, so the view is looked up without a type check.
      view = finder.findRequiredView(source, R.id.tv_copy_ordernnum, "method 'onClick'");
      view2131755589 = view;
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
      // A null target means unbind already ran, so a second call fails instead of touching views
      // that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txt_order_no = null;
      target.txt_persion_name = null;
      target.ll_has = null;
      target.recyclerView = null;

      // Removing the listeners drops the anonymous classes that capture target, so the views no
      // longer hold on to the activity.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755589.setOnClickListener(null);
      view2131755589 = null;

      this.target = null;
    }
  }
}
