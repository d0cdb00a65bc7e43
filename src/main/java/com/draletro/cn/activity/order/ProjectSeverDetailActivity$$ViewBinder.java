/*
 * Wires ProjectSeverDetailActivity's views for the ButterKnife library. bind hands the target,
 * finder and source to a new InnerUnbinder, whose constructor looks up each required view by
 * resource id, casts it to the field's type and stores it on the target. It also gives the
 * txt_left view a debounced click listener that forwards to target.onClick. The unbinder keeps the
 * target and that one clickable view, so unbind can null every bound field and detach the
 * listener; it can run only once.
 */
package com.draletro.cn.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draletro.cn.R;

public class ProjectSeverDetailActivity$$ViewBinder<T extends ProjectSeverDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // A fresh unbinder per call, so each bind keeps its own target reference, which also serves as
    // its cleared-state flag.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectSeverDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener; the target's txtLeft field is nulled on
     * its own.
     */
    private View txtLeftView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The same view fills the txtLeft field and carries the click listener; a missing id fails
      // here, and the description string goes into the error message.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      // DebouncingOnClickListener filters rapid repeat clicks before doClick, so a quick burst on
      // txt_left reaches onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Each remaining view is found and cast to the given class in one call, so a missing id or
      // wrong widget type fails during bind rather than later at first use.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.txt_status = finder.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
      target.ll_selleraddress = finder.findRequiredViewAsType(source, R.id.ll_selleraddress, "field 'll_selleraddress'", LinearLayout.class);
      target.tv_sellername = finder.findRequiredViewAsType(source, R.id.tv_sellername, "field 'tv_sellername'", TextView.class);
      target.tv_seller_address = finder.findRequiredViewAsType(source, R.id.tv_seller_address, "field 'tv_seller_address'", TextView.class);
      target.txt_goods_name = finder.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txt_goods_name'", TextView.class);
      target.txt_goods_price = finder.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'txt_goods_price'", TextView.class);
      target.txt_shop_name = finder.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txt_shop_name'", TextView.class);
      target.txt_goods_sub = finder.findRequiredViewAsType(source, R.id.txt_goods_sub, "field 'txt_goods_sub'", TextView.class);
      target.txt_num = finder.findRequiredViewAsType(source, R.id.txt_num, "field 'txt_num'", TextView.class);
      target.iv_goods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'iv_goods'", SimpleDraweeView.class);
      target.ll_servicelist = finder.findRequiredViewAsType(source, R.id.ll_servicelist, "field 'll_servicelist'", LinearLayout.class);
      target.ll_add = finder.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
      target.txt_order_no = finder.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txt_order_no'", TextView.class);
      target.txt_order_time = finder.findRequiredViewAsType(source, R.id.txt_order_time, "field 'txt_order_time'", TextView.class);
      target.txt_wc_time = finder.findRequiredViewAsType(source, R.id.txt_wc_time, "field 'txt_wc_time'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first unbind target is null, so a second call throws instead of quietly doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txt_status = null;
      target.ll_selleraddress = null;
      target.tv_sellername = null;
      target.tv_seller_address = null;
      target.txt_goods_name = null;
      target.txt_goods_price = null;
      target.txt_shop_name = null;
      target.txt_goods_sub = null;
      target.txt_num = null;
      target.iv_goods = null;
      target.ll_servicelist = null;
      target.ll_add = null;
      target.txt_order_no = null;
      target.txt_order_time = null;
      target.txt_wc_time = null;

      // Detaching the listener drops the anonymous class's reference back to the activity.
      txtLeftView.setOnClickListener(null);
      txtLeftView = null;

      this.target = null;
    }
  }
}
