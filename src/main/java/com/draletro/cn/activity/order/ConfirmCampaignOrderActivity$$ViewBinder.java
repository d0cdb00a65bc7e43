/*
 * Connects the confirm-order screen's views to the activity's fields and to its click handler.
 * bind creates an InnerUnbinder whose constructor looks up each required view in source, assigns
 * it to the target and attaches click listeners. unbind later clears those fields and detaches the
 * listeners, so it must follow bind and may run only once.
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
import com.draletro.cn.view.MyListView;

public class ConfirmCampaignOrderActivity$$ViewBinder<T extends ConfirmCampaignOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ConfirmCampaignOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the txt_left view after binding so unbind can detach its click listener separately
     * from clearing the txtLeft field.
     */
    private View view2131755242;

    /**
     * The ll_pay view has no field on the target, so this is the only reference unbind has for
     * detaching its listener.
     */
    private View view2131756414;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string goes into the error thrown when the view is missing, so a layout
      // without txt_left fails here at bind time.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // Both clickable views route to the same target.onClick, which tells them apart by view id;
      // the debouncing listener drops rapid repeated clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.ivShop = finder.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", SimpleDraweeView.class);
      target.txtShopName = finder.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txtShopName'", TextView.class);
      target.txtShopAddress = finder.findRequiredViewAsType(source, R.id.txt_shop_address, "field 'txtShopAddress'", TextView.class);
      target.txtDistance = finder.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", TextView.class);
      target.order_price = finder.findRequiredViewAsType(source, R.id.order_price, "field 'order_price'", TextView.class);
      target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", MyListView.class);
      target.ll_show = finder.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.ll_pay, "method 'onClick'");
      view2131756414 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws, so each unbinder is unbound exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.ivShop = null;
      target.txtShopName = null;
      target.txtShopAddress = null;
      target.txtDistance = null;
      target.order_price = null;
      target.listView = null;
      target.ll_show = null;

      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131756414.setOnClickListener(null);
      view2131756414 = null;

      this.target = null;
    }
  }
}
