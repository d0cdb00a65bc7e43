/*
 * Finds the fragment's five bound views in a source by resource id, stores them in the fragment's
 * fields, and sets those fields back to null on unbind. bind only creates an InnerUnbinder, whose
 * constructor does the lookups. unbind may be called once: it clears target, so a second call
 * throws IllegalStateException.
 */
package com.draletro.cn.fragment.community;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CMItemFragment$$ViewBinder<T extends com.draletro.cn.fragment.community.CMItemFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.draletro.cn.fragment.community.CMItemFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      // The target is kept so unbind can clear the same fields later. Each lookup below is
      // required and typed, so a layout without one of these ids, or with a view of another class,
      // fails here.
      this.target = target;

      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      target.rl_show = finder.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
      target.tv_show_no = finder.findRequiredViewAsType(source, R.id.tv_show_no, "field 'tv_show_no'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.refreshLayout = null;
      target.recyclerView = null;
      target.llHas = null;
      target.rl_show = null;
      target.tv_show_no = null;

      this.target = null;
    }
  }
}
