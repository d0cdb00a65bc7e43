/*
 * Binds the selection screen's title, refresh layout, list and empty-state views into the
 * activity's fields, and sends clicks on the back row to the activity's onClick. Binding happens
 * in the InnerUnbinder constructor. unbind undoes all of it once: it clears the fields, detaches
 * the click listener and drops the target.
 */
package com.draletro.cn.activity.community;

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

public class CommunitySelTypeActivity$$ViewBinder<T extends CommunitySelTypeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommunitySelTypeActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back view so that unbind can remove the listener attached here.
     */
    private View view2131755843;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
      view2131755843 = view;
      // The debouncing listener passes a click on to onClick only when another click has not just
      // been handled, so a double tap does not finish the screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails fast, because the target was set to null by the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.llHas = null;

      view2131755843.setOnClickListener(null);
      view2131755843 = null;

      this.target = null;
    }
  }
}
