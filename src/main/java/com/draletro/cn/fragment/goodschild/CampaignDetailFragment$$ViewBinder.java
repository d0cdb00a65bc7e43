/*
 * Looks up the fragment's five bound views when the fragment is bound and clears them again on
 * unbind, so the fragment's fields are filled only between those two calls. bind hands the work to
 * InnerUnbinder, whose constructor does every lookup and whose unbind undoes it.
 */
package com.draletro.cn.fragment.goodschild;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draletro.cn.R;

public class CampaignDetailFragment$$ViewBinder<T extends CampaignDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CampaignDetailFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails at bind time if the layout has no view with that id or the view is of
      // another type; the quoted text names the field in that error.
      target.ivGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", SimpleDraweeView.class);
      target.txtGoodsName = finder.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txtGoodsName'", TextView.class);
      target.txtGoodsPrice = finder.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'txtGoodsPrice'", TextView.class);
      target.txtActivityTime = finder.findRequiredViewAsType(source, R.id.txt_activity_time, "field 'txtActivityTime'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is already null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivGoods = null;
      target.txtGoodsName = null;
      target.txtGoodsPrice = null;
      target.txtActivityTime = null;
      target.recyclerView = null;

      this.target = null;
    }
  }
}
