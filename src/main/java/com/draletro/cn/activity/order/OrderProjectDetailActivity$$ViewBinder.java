/*
 * Binds the order detail screen's views into the activity's fields and sends clicks on six of them
 * to its single onClick. bind builds an InnerUnbinder, and its constructor does the work: it finds
 * each view in source by resource id, casts it to the field's type, assigns it onto the target and
 * attaches click listeners. unbind reverses all of this and may be called only once.
 */
package com.draletro.cn.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

/**
 * The class is generic over the activity type, so a subclass of the detail activity can be bound
 * with the same code.
 */
public class OrderProjectDetailActivity$$ViewBinder<T extends com.draletro.cn.activity.order.OrderProjectDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens in the unbinder's constructor, so views are bound as soon as this is
    // called, and the returned object is the only handle for undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps its own references to the six clickable views because three of them (ll_call and the two
   * copy views) have no field on the target, yet their listeners must still be removed in unbind.
   */
  protected static class InnerUnbinder<T extends com.draletro.cn.activity.order.OrderProjectDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener; the same view is also stored in target.txtLeft.
     */
    private View txtLeftView;

    private View txtBtn2View;

    private View txtBtn3View;

    /**
     * ll_call has no target field, so this reference is the only way unbind can reach it.
     */
    private View llCallView;

    private View tvCopyMoboleView;

    private View tvCopyOrdernnumView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws, quoting the description string, if the id is missing from the
      // source. Every id bound here must therefore exist in the layout the activity sets as its
      // content view.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      // castView checks that the found view really is a TextView before it is stored in the field.
      target.txtLeft = (TextView) finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      // Each listener forwards to the activity's one onClick, which dispatches on the view id. The
      // debouncing base class ignores repeat clicks until the main loop has handled the first one.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      // findRequiredViewAsType finds and casts in one call, for views that need no listener.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.txt_status = finder.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
      // txt_btn_1 is only assigned here and gets no listener from this binder; the activity
      // attaches one itself in initView.
      target.txt_btn_1 = finder.findRequiredViewAsType(source, R.id.txt_btn_1, "field 'txt_btn_1'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_btn_2, "field 'txt_btn_2' and method 'onClick'");
      target.txt_btn_2 = (TextView) finder.castView(view, R.id.txt_btn_2, "field 'txt_btn_2'");
      txtBtn2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_btn_3, "field 'txt_btn_3' and method 'onClick'");
      target.txt_btn_3 = (TextView) finder.castView(view, R.id.txt_btn_3, "field 'txt_btn_3'");
      txtBtn3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.tv_hs = finder.findRequiredViewAsType(source, R.id.tv_hs, "field 'tv_hs'", TextView.class);
      target.txt_shop_name = finder.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txt_shop_name'", TextView.class);
      target.txt_youhui_price = finder.findRequiredViewAsType(source, R.id.txt_youhui_price, "field 'txt_youhui_price'", TextView.class);
      target.txt_order_price = finder.findRequiredViewAsType(source, R.id.txt_order_price, "field 'txt_order_price'", TextView.class);
      target.txt_order_no = finder.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txt_order_no'", TextView.class);
      target.txt_pay_type = finder.findRequiredViewAsType(source, R.id.txt_pay_type, "field 'txt_pay_type'", TextView.class);
      target.txt_client_name = finder.findRequiredViewAsType(source, R.id.txt_client_name, "field 'txt_client_name'", TextView.class);
      target.txt_order_time = finder.findRequiredViewAsType(source, R.id.txt_order_time, "field 'txt_order_time'", TextView.class);
      target.show_v = finder.findRequiredViewAsType(source, R.id.show_v, "field 'show_v'", RelativeLayout.class);
      target.ll_shop = finder.findRequiredViewAsType(source, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
      target.ll_servicelist = finder.findRequiredViewAsType(source, R.id.ll_servicelist, "field 'll_servicelist'", LinearLayout.class);
      target.ll_orderstatus = finder.findRequiredViewAsType(source, R.id.ll_orderstatus, "field 'll_orderstatus'", LinearLayout.class);
      target.ll_selleraddress = finder.findRequiredViewAsType(source, R.id.ll_selleraddress, "field 'll_selleraddress'", LinearLayout.class);
      target.tv_sellername = finder.findRequiredViewAsType(source, R.id.tv_sellername, "field 'tv_sellername'", TextView.class);
      target.tv_seller_address = finder.findRequiredViewAsType(source, R.id.tv_seller_address, "field 'tv_seller_address'", TextView.class);
      target.tv_distance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
      target.txt_price_full = finder.findRequiredViewAsType(source, R.id.txt_price_full, "field 'txt_price_full'", TextView.class);
      target.rl_rull = finder.findRequiredViewAsType(source, R.id.rl_rull, "field 'rl_rull'", RelativeLayout.class);
      // Listener-only binding: no field on the target receives this view.
      view = finder.findRequiredView(source, R.id.ll_call, "method 'onClick'");
      llCallView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_copy_moble, "method 'onClick'");
      tvCopyMoboleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_copy_ordernnum, "method 'onClick'");
      tvCopyOrdernnumView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      // A second call finds the field already nulled by the last step below and throws instead of
      // clearing twice.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields releases the activity's hold on its views, so any use of them after
      // unbind fails fast with a NullPointerException.
      target.txtLeft = null;
      target.txtTitle = null;
      target.txt_status = null;
      target.txt_btn_1 = null;
      target.txt_btn_2 = null;
      target.txt_btn_3 = null;
      target.tv_hs = null;
      target.txt_shop_name = null;
      target.txt_youhui_price = null;
      target.txt_order_price = null;
      target.txt_order_no = null;
      target.txt_pay_type = null;
      target.txt_client_name = null;
      target.txt_order_time = null;
      target.show_v = null;
      target.ll_shop = null;
      target.ll_servicelist = null;
      target.ll_orderstatus = null;
      target.ll_selleraddress = null;
      target.tv_sellername = null;
      target.tv_seller_address = null;
      target.tv_distance = null;
      target.txt_price_full = null;
      target.rl_rull = null;

      // Each listener captures the target, so clearing it breaks the chain from the view back to
      // the activity.
      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      txtBtn2View.setOnClickListener(null);
      txtBtn2View = null;
      txtBtn3View.setOnClickListener(null);
      txtBtn3View = null;
      llCallView.setOnClickListener(null);
      llCallView = null;
      tvCopyMoboleView.setOnClickListener(null);
      tvCopyMoboleView = null;
      tvCopyOrdernnumView.setOnClickListener(null);
      tvCopyOrdernnumView = null;

      // Marks the bindings as cleared for the check at the top of this method.
      this.target = null;
    }
  }
}
