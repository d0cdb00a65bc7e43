/*
 * Binds the detail screen's views into the matching fields of FmShopAccountActivity and sends
 * clicks on txt_left and txt_right to its onClick. bind returns an InnerUnbinder, and its
 * constructor does all the lookups against the source. That object keeps the two clickable views,
 * and unbind clears the fields and the listeners. unbind may run only once, because a second call
 * finds target null and throws.
 */
package com.draletro.cn.activity.worktable.finange;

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

public class FmShopAccountActivity$$ViewBinder<T extends FmShopAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FmShopAccountActivity> implements Unbinder {
    protected T target;

    private View txtLeftView;

    private View txtRightView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView raises an error if the id is absent, and the description string names the
      // field and method in that error.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      // The debouncing listener suppresses rapid repeated clicks before forwarding the view to
      // target.onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
      txtRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.accountTitle_tv = finder.findRequiredViewAsType(source, R.id.fm_account_title_tv, "field 'accountTitle_tv'", TextView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      // The layout id recycler_view is bound to the field recyclerView, so a change to either name
      // must be matched in the activity.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.ll_has = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'll_has'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.accountTitle_tv = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.ll_has = null;

      // Only these two views got listeners, so only they need detaching.
      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      txtRightView.setOnClickListener(null);
      txtRightView = null;

      this.target = null;
    }
  }
}
