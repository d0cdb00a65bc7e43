/*
 * Binds the six views that CmSelGoodsFragment reads from its layout, and later releases them. bind
 * hands the finder and source to InnerUnbinder, whose constructor looks up each id, casts it to
 * the field's type and stores it on the target; unbind nulls those same fields.
 */
package com.draletro.cn.fragment.community;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CmSelGoodsFragment$$ViewBinder<T extends CmSelGoodsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CmSelGoodsFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CmSelGoodsFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: findRequiredViewAsType gets the field name for its error message,
     * so a missing id or a wrong view type fails here at bind time rather than later on first use.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      target.iv_no_content = finder.findRequiredViewAsType(source, R.id.iv_no_content, "field 'iv_no_content'", ImageView.class);
      target.tv_no_ts = finder.findRequiredViewAsType(source, R.id.tv_no_ts, "field 'tv_no_ts'", TextView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.rl_show = finder.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind may run once per bind; a second call finds target already null and throws instead
      // of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llHas = null;
      target.iv_no_content = null;
      target.tv_no_ts = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.rl_show = null;

      // Dropping the target reference is what arms the guard above.
      this.target = null;
    }
  }
}
