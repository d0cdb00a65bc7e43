/*
 * Connects the views of an AfterSalesDetailActivity to its fields and click handler, and later
 * undoes that connection. bind passes the work to InnerUnbinder. Its constructor looks up each
 * required view in source through the Finder and stores it on the target. For the three clickable
 * views it also attaches a DebouncingOnClickListener that forwards to target.onClick. Those three
 * views are kept in their own fields so that unbind can detach their listeners. unbind may succeed
 * only once: it nulls each field the constructor set, then drops its reference to the target.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.draletro.cn.R;

public class AfterSalesDetailActivity$$ViewBinder<T extends AfterSalesDetailActivity> implements ViewBinder<T> {
  /**
   * The binding itself happens inside the InnerUnbinder constructor, so every field is set on
   * target before this returns.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AfterSalesDetailActivity> implements Unbinder {
    /**
     * Stays non-null from construction until unbind. Null afterwards marks the bindings as
     * cleared.
     */
    protected T target;

    /**
     * Holds the txt_left view so unbind can remove its listener. The next two fields do the same
     * for txt_btn_1 and txt_btn_2.
     */
    private View view2131755242;

    private View view2131755271;

    private View view2131755272;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView returns a plain View, which is needed to attach the listener. The
      // description names both the field and the method, so the Finder's error message for a
      // missing view mentions both.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      // castView converts the found view to the type of the txtLeft field.
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // The listener's doClick passes the clicked view to target.onClick, which tells the buttons
      // apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Each remaining view is looked up and cast to the given class in one call. If any id is
      // missing or has the wrong type, the Finder throws, so binding fails at this point.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.ivStatus = finder.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
      target.txtStatus = finder.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
      target.llIng = finder.findRequiredViewAsType(source, R.id.ll_ing, "field 'llIng'", LinearLayout.class);
      target.txtLabel = finder.findRequiredViewAsType(source, R.id.txt_label, "field 'txtLabel'", TextView.class);
      target.llAlert = finder.findRequiredViewAsType(source, R.id.ll_alert, "field 'llAlert'", LinearLayout.class);
      target.llSuccess = finder.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
      target.txtRefunTotalAmount = finder.findRequiredViewAsType(source, R.id.txt_refun_total_amount, "field 'txtRefunTotalAmount'", TextView.class);
      target.txtBackAmount = finder.findRequiredViewAsType(source, R.id.txt_back_amount, "field 'txtBackAmount'", TextView.class);
      target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
      target.rlProject = finder.findRequiredViewAsType(source, R.id.rl_project, "field 'rlProject'", RelativeLayout.class);
      target.txtProjectName = finder.findRequiredViewAsType(source, R.id.txt_project_name, "field 'txtProjectName'", TextView.class);
      target.txtShopName = finder.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txtShopName'", TextView.class);
      target.txtProjectPrice = finder.findRequiredViewAsType(source, R.id.txt_project_price, "field 'txtProjectPrice'", TextView.class);
      target.rlGoods = finder.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
      target.txtGoodsName = finder.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txtGoodsName'", TextView.class);
      target.txtGoodsSpec = finder.findRequiredViewAsType(source, R.id.txt_goods_spec, "field 'txtGoodsSpec'", TextView.class);
      target.txtGoodsNum = finder.findRequiredViewAsType(source, R.id.txt_goods_num, "field 'txtGoodsNum'", TextView.class);
      target.txtGoodsPrice = finder.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'txtGoodsPrice'", TextView.class);
      target.txtReason = finder.findRequiredViewAsType(source, R.id.txt_reason, "field 'txtReason'", TextView.class);
      // The field is txtRefundAmount but the id is txt_refun_amount. The two names are spelled
      // differently, so a rename must change each one separately.
      target.txtRefundAmount = finder.findRequiredViewAsType(source, R.id.txt_refun_amount, "field 'txtRefundAmount'", TextView.class);
      target.txtNum = finder.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
      target.txtApplyTime = finder.findRequiredViewAsType(source, R.id.txt_apply_time, "field 'txtApplyTime'", TextView.class);
      target.txtRefundNo = finder.findRequiredViewAsType(source, R.id.txt_refund_no, "field 'txtRefundNo'", TextView.class);
      target.llBtn = finder.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
      // Same pattern as txt_left. Both buttons share target.onClick with it.
      view = finder.findRequiredView(source, R.id.txt_btn_1, "field 'txtBtn1' and method 'onClick'");
      target.txtBtn1 = finder.castView(view, R.id.txt_btn_1, "field 'txtBtn1'");
      view2131755271 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_btn_2, "field 'txtBtn2' and method 'onClick'");
      target.txtBtn2 = finder.castView(view, R.id.txt_btn_2, "field 'txtBtn2'");
      view2131755272 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ll_show = finder.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws here, because the first call nulled target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields removes the activity's references to its views.
      target.txtLeft = null;
      target.txtTitle = null;
      target.ivStatus = null;
      target.txtStatus = null;
      target.llIng = null;
      target.txtLabel = null;
      target.llAlert = null;
      target.llSuccess = null;
      target.txtRefunTotalAmount = null;
      target.txtBackAmount = null;
      target.image = null;
      target.rlProject = null;
      target.txtProjectName = null;
      target.txtShopName = null;
      target.txtProjectPrice = null;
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

      // Listeners are removed through the stored views, not through the target fields, because
      // those fields were just nulled.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755271.setOnClickListener(null);
      view2131755271 = null;
      view2131755272.setOnClickListener(null);
      view2131755272 = null;

      // Clearing target last makes any later unbind call fail the check above.
      this.target = null;
    }
  }
}
