/*
 * Connects an OrderGoodsProDetailActivity to its inflated layout. bind wraps the work in an
 * InnerUnbinder whose constructor looks up each view from source through the Finder, stores it in
 * the matching field of the activity, and attaches click listeners that all forward to the
 * activity's single onClick method. The seven clickable views are also kept in the unbinder's own
 * fields, so that unbind can detach their listeners after it clears the activity's fields.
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
 * Typed to the activity class so that the unbinder can assign its package-visible view fields and
 * call its onClick directly.
 */
public class OrderGoodsProDetailActivity$$ViewBinder<T extends com.draletro.cn.activity.order.OrderGoodsProDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a new unbinder, and all lookups and listener wiring happen inside that
    // constructor. The caller keeps the returned Unbinder and calls unbind when the views go away.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target from construction until unbind. After unbind the target field is null, and
   * that null is how a second unbind is detected.
   */
  protected static class InnerUnbinder<T extends com.draletro.cn.activity.order.OrderGoodsProDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these seven fields keeps a view that received a click listener. Some of them, such
     * as the call row and the two copy views, have no field on the activity, so these fields are
     * the only way unbind can reach them to remove their listeners.
     */
    private View txtLeftClickView;

    private View txtBtn2ClickView;

    private View txtBtn3ClickView;

    private View txtExpressClickView;

    private View llCallClickView;

    private View tvCopyMobleClickView;

    private View tvCopyOrdernnumClickView;

    /**
     * Binds views in a fixed order, and lookup stops at the first required view that is missing.
     * The description strings name the field or method involved, for the error message.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent from source, so a layout without txt_left
      // cannot be bound at all.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      // castView converts the view found above to the field's declared type. The same view object
      // also gets the listener below, so only one lookup is needed for both.
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftClickView = view;
      // The debouncing listener suppresses rapid repeat clicks before calling doClick. Every
      // listener in this constructor sends the clicked view to the same target.onClick, which
      // tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views that need a field but no click handler are looked up and checked against the given
      // class in one call.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.txt_status = finder.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
      // txt_btn_1 is bound without a listener here. The activity attaches its own click listener
      // to it in initView.
      target.txt_btn_1 = finder.findRequiredViewAsType(source, R.id.txt_btn_1, "field 'txt_btn_1'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_btn_2, "field 'txt_btn_2' and method 'onClick'");
      target.txt_btn_2 = finder.castView(view, R.id.txt_btn_2, "field 'txt_btn_2'");
      txtBtn2ClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_btn_3, "field 'txt_btn_3' and method 'onClick'");
      target.txt_btn_3 = finder.castView(view, R.id.txt_btn_3, "field 'txt_btn_3'");
      txtBtn3ClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_express, "field 'txt_express' and method 'onClick'");
      target.txt_express = finder.castView(view, R.id.txt_express, "field 'txt_express'");
      txtExpressClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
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
      target.rl_rull = finder.findRequiredViewAsType(source, R.id.rl_rull, "field 'rl_rull'", RelativeLayout.class);
      target.ll_shop = finder.findRequiredViewAsType(source, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
      target.ll_servicelist = finder.findRequiredViewAsType(source, R.id.ll_servicelist, "field 'll_servicelist'", LinearLayout.class);
      target.ll_orderstatus = finder.findRequiredViewAsType(source, R.id.ll_orderstatus, "field 'll_orderstatus'", LinearLayout.class);
      target.ll_selleraddress = finder.findRequiredViewAsType(source, R.id.ll_selleraddress, "field 'll_selleraddress'", LinearLayout.class);
      target.tv_sellername = finder.findRequiredViewAsType(source, R.id.tv_sellername, "field 'tv_sellername'", TextView.class);
      target.tv_seller_address = finder.findRequiredViewAsType(source, R.id.tv_seller_address, "field 'tv_seller_address'", TextView.class);
      target.tv_distance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
      // ll_call, tv_copy_moble and tv_copy_ordernnum get only a click listener; the activity
      // stores no field for them.
      view = finder.findRequiredView(source, R.id.ll_call, "method 'onClick'");
      llCallClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_copy_moble, "method 'onClick'");
      tvCopyMobleClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_copy_ordernnum, "method 'onClick'");
      tvCopyOrdernnumClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    /**
     * Clears everything the constructor set up, so the activity no longer holds views after it is
     * destroyed.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so each unbinder can be unbound only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls every view field the constructor assigned, including those that only got a field and
      // no listener.
      target.txtLeft = null;
      target.txtTitle = null;
      target.txt_status = null;
      target.txt_btn_1 = null;
      target.txt_btn_2 = null;
      target.txt_btn_3 = null;
      target.txt_express = null;
      target.tv_hs = null;
      target.txt_shop_name = null;
      target.txt_youhui_price = null;
      target.txt_order_price = null;
      target.txt_order_no = null;
      target.txt_pay_type = null;
      target.txt_client_name = null;
      target.txt_order_time = null;
      target.show_v = null;
      target.rl_rull = null;
      target.ll_shop = null;
      target.ll_servicelist = null;
      target.ll_orderstatus = null;
      target.ll_selleraddress = null;
      target.tv_sellername = null;
      target.tv_seller_address = null;
      target.tv_distance = null;

      // Detaches each stored listener before dropping the view. This breaks the link from view to
      // listener to activity, because each listener captures target.
      txtLeftClickView.setOnClickListener(null);
      txtLeftClickView = null;
      txtBtn2ClickView.setOnClickListener(null);
      txtBtn2ClickView = null;
      txtBtn3ClickView.setOnClickListener(null);
      txtBtn3ClickView = null;
      txtExpressClickView.setOnClickListener(null);
      txtExpressClickView = null;
      llCallClickView.setOnClickListener(null);
      llCallClickView = null;
      tvCopyMobleClickView.setOnClickListener(null);
      tvCopyMobleClickView = null;
      tvCopyOrdernnumClickView.setOnClickListener(null);
      tvCopyOrdernnumClickView = null;

      // Cleared last; this null is what the guard at the top checks on a second call.
      this.target = null;
    }
  }
}
