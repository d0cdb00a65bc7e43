/*
 * Wires the seller order detail screen's views to its fields and click handler at bind time, and
 * undoes that wiring on unbind. bind passes the finder, target and source to InnerUnbinder, whose
 * constructor looks up each required view and casts it into the matching target field. For each
 * clickable view it attaches a debounced listener that forwards to target.onClick. Each view given
 * a listener is also kept in a private field so unbind can detach it later. unbind works once per
 * binding: it nulls every bound field, clears the listeners and drops the target.
 */
package com.draletro.cn.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

/**
 * T is bounded by the activity type, so this binder accepts the activity or any subclass of it.
 */
public class SellerOrderGoodsProDetailActivity$$ViewBinder<T extends SellerOrderGoodsProDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Every lookup and listener assignment happens in the constructor, so a missing required view
    // fails here, before bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SellerOrderGoodsProDetailActivity> implements Unbinder {
    /**
     * Held until unbind sets it to null; that null is also how a second unbind call is detected.
     */
    protected T target;

    /**
     * The nine View fields hold only views that received a click listener, because unbind must
     * reach them to remove it; views bound only into target fields are not kept here.
     */
    private View view2131755242;

    private View view2131755244;

    private View view2131755703;

    private View view2131755327;

    private View view2131755589;

    private View view2131755654;

    private View view2131756376;

    private View view2131755272;

    private View view2131756426;

    /**
     * The description string passed with each lookup names the field and method that need the
     * view, so a failed lookup can report which binding broke.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView followed by castView, rather than one typed lookup, because the same View
      // is also needed untyped for the listener and the stored reference.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending,
      // then calls doClick; every listener forwards to the single onClick, which tells views apart
      // by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Field-only binding: looked up and type-checked against TextView in one call, with no
      // listener and no stored reference.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
      view2131755244 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txt_status = finder.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
      target.txt_btn_1 = finder.findRequiredViewAsType(source, R.id.txt_btn_1, "field 'txt_btn_1'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_btn_2, "field 'txt_btn_2' and method 'onClick'");
      target.txt_btn_2 = finder.castView(view, R.id.txt_btn_2, "field 'txt_btn_2'");
      view2131755272 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_btn_3, "field 'txt_btn_3' and method 'onClick'");
      target.txt_btn_3 = finder.castView(view, R.id.txt_btn_3, "field 'txt_btn_3'");
      view2131755703 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_express, "field 'txt_express' and method 'onClick'");
      target.txt_express = finder.castView(view, R.id.txt_express, "field 'txt_express'");
      view2131756376 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // castView infers the target type from the assignment, here the field's ImageView type.
      view = finder.findRequiredView(source, R.id.iv_price_edit, "field 'iv_price_edit' and method 'onClick'");
      target.iv_price_edit = finder.castView(view, R.id.iv_price_edit, "field 'iv_price_edit'");
      view2131755654 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tv_hs = finder.findRequiredViewAsType(source, R.id.tv_hs, "field 'tv_hs'", TextView.class);
      target.txt_shop_name = finder.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txt_shop_name'", TextView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_moble = finder.findRequiredViewAsType(source, R.id.tv_moble, "field 'tv_moble'", TextView.class);
      target.txt_youhui_price = finder.findRequiredViewAsType(source, R.id.txt_youhui_price, "field 'txt_youhui_price'", TextView.class);
      target.txt_order_price = finder.findRequiredViewAsType(source, R.id.txt_order_price, "field 'txt_order_price'", TextView.class);
      target.txt_order_no = finder.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txt_order_no'", TextView.class);
      target.txt_pay_type = finder.findRequiredViewAsType(source, R.id.txt_pay_type, "field 'txt_pay_type'", TextView.class);
      target.txt_client_name = finder.findRequiredViewAsType(source, R.id.txt_client_name, "field 'txt_client_name'", TextView.class);
      target.txt_order_time = finder.findRequiredViewAsType(source, R.id.txt_order_time, "field 'txt_order_time'", TextView.class);
      // Layout containers are checked against RelativeLayout or LinearLayout; a view of any other
      // type at that id fails here.
      target.show_v = finder.findRequiredViewAsType(source, R.id.show_v, "field 'show_v'", RelativeLayout.class);
      target.ll_shop = finder.findRequiredViewAsType(source, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
      target.ll_servicelist = finder.findRequiredViewAsType(source, R.id.ll_servicelist, "field 'll_servicelist'", LinearLayout.class);
      target.ll_loglist = finder.findRequiredViewAsType(source, R.id.ll_loglist, "field 'll_loglist'", LinearLayout.class);
      target.ll_orderstatus = finder.findRequiredViewAsType(source, R.id.ll_orderstatus, "field 'll_orderstatus'", LinearLayout.class);
      target.ll_selleraddress = finder.findRequiredViewAsType(source, R.id.ll_selleraddress, "field 'll_selleraddress'", LinearLayout.class);
      target.tv_sellername = finder.findRequiredViewAsType(source, R.id.tv_sellername, "field 'tv_sellername'", TextView.class);
      target.tv_seller_address = finder.findRequiredViewAsType(source, R.id.tv_seller_address, "field 'tv_seller_address'", TextView.class);
      target.tv_distance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
      target.ll_goods = finder.findRequiredViewAsType(source, R.id.ll_goods, "field 'll_goods'", LinearLayout.class);
      target.ll_pro = finder.findRequiredViewAsType(source, R.id.ll_pro, "field 'll_pro'", LinearLayout.class);
      target.txt_name = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
      target.txt_phone = finder.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
      target.txt_address = finder.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
      target.txt_price_full = finder.findRequiredViewAsType(source, R.id.txt_price_full, "field 'txt_price_full'", TextView.class);
      target.rl_rull = finder.findRequiredViewAsType(source, R.id.rl_rull, "field 'rl_rull'", RelativeLayout.class);
      target.txt_real_freight = finder.findRequiredViewAsType(source, R.id.txt_real_freight, "field 'txt_real_freight'", TextView.class);
      // The last three views get a click listener only. The activity has no field for
      // tv_copy_moble or tv_copy_ordernnum, and its ll_call field is not assigned here, so only
      // the stored reference and the listener exist.
      view = finder.findRequiredView(source, R.id.ll_call, "method 'onClick'");
      view2131755327 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_copy_moble, "method 'onClick'");
      view2131756426 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_copy_ordernnum, "method 'onClick'");
      view2131755589 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    /**
     * Throws IllegalStateException on a second call, since the first call nulls target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields releases the views even if the activity object outlives its layout; the
      // order follows the bind order.
      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.txt_status = null;
      target.txt_btn_1 = null;
      target.txt_btn_2 = null;
      target.txt_btn_3 = null;
      target.txt_express = null;
      target.iv_price_edit = null;
      target.tv_hs = null;
      target.txt_shop_name = null;
      target.tv_name = null;
      target.tv_moble = null;
      target.txt_youhui_price = null;
      target.txt_order_price = null;
      target.txt_order_no = null;
      target.txt_pay_type = null;
      target.txt_client_name = null;
      target.txt_order_time = null;
      target.show_v = null;
      target.ll_shop = null;
      target.ll_servicelist = null;
      target.ll_loglist = null;
      target.ll_orderstatus = null;
      target.ll_selleraddress = null;
      target.tv_sellername = null;
      target.tv_seller_address = null;
      target.tv_distance = null;
      target.ll_goods = null;
      target.ll_pro = null;
      target.txt_name = null;
      target.txt_phone = null;
      target.txt_address = null;
      target.txt_price_full = null;
      target.rl_rull = null;
      target.txt_real_freight = null;

      // Each stored view has its listener removed before its reference is dropped; a listener left
      // attached would still hold target through the forwarding closure.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755244.setOnClickListener(null);
      view2131755244 = null;
      view2131755272.setOnClickListener(null);
      view2131755272 = null;
      view2131755703.setOnClickListener(null);
      view2131755703 = null;
      view2131756376.setOnClickListener(null);
      view2131756376 = null;
      view2131755654.setOnClickListener(null);
      view2131755654 = null;
      view2131755327.setOnClickListener(null);
      view2131755327 = null;
      view2131756426.setOnClickListener(null);
      view2131756426 = null;
      view2131755589.setOnClickListener(null);
      view2131755589 = null;

      // Cleared last, so any later unbind call hits the guard at the top.
      this.target = null;
    }
  }
}
