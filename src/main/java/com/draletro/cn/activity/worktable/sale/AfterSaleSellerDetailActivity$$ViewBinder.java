/*
 * Connects AfterSaleSellerDetailActivity's view fields to the views in its layout and sends clicks
 * on three of those views to the activity's onClick, then undoes all of it on request. bind does
 * no work itself: it passes the finder, target and source to InnerUnbinder, whose constructor
 * performs every lookup and cast at once. The unbinder keeps the target and the three clickable
 * views, so unbind can null the activity's fields and detach the listeners. Each binding can be
 * unbound only once, because a second unbind call throws.
 */
package com.draletro.cn.activity.worktable.sale;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draletro.cn.R;

/**
 * T ranges over the activity and its subclasses, so a subclass that inherits these fields can use
 * the same binder.
 */
public class AfterSaleSellerDetailActivity$$ViewBinder<T extends AfterSaleSellerDetailActivity> implements ViewBinder<T> {


  
    @Override
     public Unbinder bind(final Finder finder, final T target, Object source) {
    // Every lookup runs inside this constructor, so a missing or wrongly typed view fails at bind
    // time rather than on first use.
    return new InnerUnbinder<T>(target, finder, source);
  }

    /**
     * target is null once unbind has run, and unbind uses that null to tell whether the bindings
     * have already been cleared.
     */
    protected static class InnerUnbinder<T extends AfterSaleSellerDetailActivity> implements Unbinder {
    protected T target;

    /**
     * These three views are kept here because unbind must remove their click listeners after the
     * matching fields on the target have been set to null.
     */
    private View txtLeftView;
    private View txtBtn1View;
    private View txtBtn2View;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is absent from the source. The description string only
      // labels the field and method in that error message.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      // ButterKnife's DebouncingOnClickListener drops a click that arrives before the reset from
      // an earlier debounced click has run on the main thread. doClick is called only for clicks
      // that get through.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // findRequiredViewAsType does the lookup and the cast in one call, so a view of the wrong
      // class fails here with the field name in the message.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.ivStatus = finder.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
      target.txtStatus = finder.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
      target.txtRefunTotalAmount = finder.findRequiredViewAsType(source, R.id.txt_refun_total_amount, "field 'txtRefunTotalAmount'", TextView.class);
      target.txtBackAmount = finder.findRequiredViewAsType(source, R.id.txt_back_amount, "field 'txtBackAmount'", TextView.class);
      target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
      target.rlProject = finder.findRequiredViewAsType(source, R.id.rl_project, "field 'rlProject'", RelativeLayout.class);
      target.txtProjectName = finder.findRequiredViewAsType(source, R.id.txt_project_name, "field 'txtProjectName'", TextView.class);
      target.txtShopName = finder.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txtShopName'", TextView.class);
      target.txtProjectPrice = finder.findRequiredViewAsType(source, R.id.txt_project_price, "field 'txtProjectPrice'", TextView.class);
      target.txt_reason_content = finder.findRequiredViewAsType(source, R.id.txt_reason_content, "field 'txt_reason_content'", TextView.class);
      target.rlGoods = finder.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
      target.txtGoodsName = finder.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txtGoodsName'", TextView.class);
      target.txtGoodsSpec = finder.findRequiredViewAsType(source, R.id.txt_goods_spec, "field 'txtGoodsSpec'", TextView.class);
      target.txtGoodsNum = finder.findRequiredViewAsType(source, R.id.txt_goods_num, "field 'txtGoodsNum'", TextView.class);
      target.txtGoodsPrice = finder.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'txtGoodsPrice'", TextView.class);
      target.txtReason = finder.findRequiredViewAsType(source, R.id.txt_reason, "field 'txtReason'", TextView.class);
      target.txtRefundAmount = finder.findRequiredViewAsType(source, R.id.txt_refun_amount, "field 'txtRefundAmount'", TextView.class);
      target.txtNum = finder.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
      target.txtApplyTime = finder.findRequiredViewAsType(source, R.id.txt_apply_time, "field 'txtApplyTime'", TextView.class);
      target.txtRefundNo = finder.findRequiredViewAsType(source, R.id.txt_refund_no, "field 'txtRefundNo'", TextView.class);
      target.llBtn = finder.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
      // This follows the same pattern as txt_left. All three clickable views share the activity's
      // single onClick, which tells them apart by view id.
      view = finder.findRequiredView(source, R.id.txt_btn_1, "field 'txtBtn1' and method 'onClick'");
      target.txtBtn1 = finder.castView(view, R.id.txt_btn_1, "field 'txtBtn1'");
      txtBtn1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_btn_2, "field 'txtBtn2' and method 'onClick'");
      target.txtBtn2 = finder.castView(view, R.id.txt_btn_2, "field 'txtBtn2'");
      txtBtn2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ll_show = finder.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
      target.rvImg = finder.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      // The field is copied to a local and then nulled before any other work, so a repeated call
      // sees null and throws instead of clearing twice.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Dropping every reference means the activity no longer points at these views after
      // unbinding.
      target.txtLeft = null;
      target.txtTitle = null;
      target.ivStatus = null;
      target.txtStatus = null;
      target.txtRefunTotalAmount = null;
      target.txtBackAmount = null;
      target.image = null;
      target.rlProject = null;
      target.txtProjectName = null;
      target.txtShopName = null;
      target.txtProjectPrice = null;
      target.txt_reason_content = null;
      target.rlGoods = null;
      target.txtGoodsName = null;
      target.txtGoodsSpec = null;
      target.txtGoodsNum = null;
      target.txtGoodsPrice = null;
      target.txtReason = null;
      target.txtRefundAmount = null;
      target.txtNum = null;
      target.txtApplyTime = null;
      target.txtRefundNo = null;
      target.llBtn = null;
      target.txtBtn1 = null;
      target.txtBtn2 = null;
      target.ll_show = null;
      target.rvImg = null;

      // The listeners are detached through the stored views, because the target's matching fields
      // were nulled just above.
      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      txtBtn1View.setOnClickListener(null);
      txtBtn1View = null;
      txtBtn2View.setOnClickListener(null);
      txtBtn2View = null;
    }
  }
}
