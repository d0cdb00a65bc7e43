/*
 * Fills the view fields of a DiscountRecordActivity from its layout and sends clicks on txt_left
 * and txt_right to the activity's onClick through debouncing listeners. The InnerUnbinder built by
 * bind does every lookup in its constructor. Its unbind nulls the same six fields, detaches both
 * listeners, and throws if it is called a second time.
 */
package com.draletro.cn.activity.mine.pcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscountRecordActivity$$ViewBinder<T extends DiscountRecordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the two clickable views beside the target, because unbind must still reach them after
   * the target's fields are cleared.
   */
  protected static class InnerUnbinder<T extends DiscountRecordActivity> implements Unbinder {
    protected T target;

    private View txtLeftView;

    private View txtRightView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      // txt_right is both a field and a click target, so, as with txt_left, its view is found once
      // and then cast.
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
      txtRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // ll_has is bound and cast as a TextView, so the view with this id in the layout must be a
      // TextView or binding fails.
      target.ll_has = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'll_has'", TextView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.ll_has = null;
      target.refreshLayout = null;
      target.recyclerView = null;

      // Clearing the listeners stops the kept views from calling onClick on a target whose
      // bindings are gone.
      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      txtRightView.setOnClickListener(null);
      txtRightView = null;

      this.target = null;
    }
  }
}
