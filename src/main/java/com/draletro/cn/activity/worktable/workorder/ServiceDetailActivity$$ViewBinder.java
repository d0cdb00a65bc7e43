/*
 * Connects the views of ServiceDetailActivity's layout to the activity's fields and sends clicks
 * on four of them to the activity's onClick. Later, unbind() clears those fields and listeners.
 * bind() only creates an InnerUnbinder. Its constructor looks up each view by id through the
 * Finder, casts it and assigns it to the matching field on the target. It also keeps its own
 * references to the clickable views. The caller must keep the returned Unbinder and call unbind()
 * once, when the activity no longer needs its views.
 */
package com.draletro.cn.activity.worktable.workorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bolex.circleprogresslibrary.CircleProgressView;
import com.draletro.cn.R;
import com.draletro.cn.view.CircleImgView;

/**
 * Butter Knife uses this binder for ServiceDetailActivity and its subclasses. bind returns the
 * InnerUnbinder, so the caller must keep it to undo the bindings.
 */
public class ServiceDetailActivity$$ViewBinder<T extends ServiceDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target from construction until unbind. A null target afterwards marks the bindings
   * as cleared.
   */
  protected static class InnerUnbinder<T extends ServiceDetailActivity> implements Unbinder {
    protected T target;

    /**
     * The four View fields exist only so unbind can remove the click listeners again. txtLeft,
     * txtRight and finishTv are also stored on the target, but those target fields are cleared
     * before the listeners are removed.
     */
    private View txtLeftView;

    private View txtRightView;

    private View sdFinishedView;

    /**
     * The sd_see_account view gets a click listener but no target field, so this is the only
     * reference to it.
     */
    private View sdSeeAccountView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the layout has no view with this id. The description string
      // goes into that error message, so it names both the field and the method.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      // Butter Knife's DebouncingOnClickListener drops a click that arrives before the previous
      // debounced click has been released. A fast double tap therefore reaches target.onClick only
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // findRequiredViewAsType looks up and casts in one step. If the view in the layout is not a
      // TextView, the cast fails here rather than at first use.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
      txtRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.arrowIc = finder.findRequiredViewAsType(source, R.id.sd_arrow_ic, "field 'arrowIc'", TextView.class);
      target.clientNameTv = finder.findRequiredViewAsType(source, R.id.client_name, "field 'clientNameTv'", TextView.class);
      target.client_maypro = finder.findRequiredViewAsType(source, R.id.client_maypro, "field 'client_maypro'", TextView.class);
      target.client_no = finder.findRequiredViewAsType(source, R.id.client_no, "field 'client_no'", TextView.class);
      target.client_ordertime = finder.findRequiredViewAsType(source, R.id.client_ordertime, "field 'client_ordertime'", TextView.class);
      target.payAmountTv = finder.findRequiredViewAsType(source, R.id.pay_amount, "field 'payAmountTv'", TextView.class);
      target.orderNoTv = finder.findRequiredViewAsType(source, R.id.order_no, "field 'orderNoTv'", TextView.class);
      target.payTypeTv = finder.findRequiredViewAsType(source, R.id.pay_type, "field 'payTypeTv'", TextView.class);
      target.createTimeTv = finder.findRequiredViewAsType(source, R.id.create_time_text, "field 'createTimeTv'", TextView.class);
      target.srvImgIv = finder.findRequiredViewAsType(source, R.id.srv_img, "field 'srvImgIv'", CircleImgView.class);
      target.clientIcon2 = finder.findRequiredViewAsType(source, R.id.client_icon2, "field 'clientIcon2'", CircleImgView.class);
      target.srvStatusTv = finder.findRequiredViewAsType(source, R.id.sd_srv_status, "field 'srvStatusTv'", TextView.class);
      target.workingLt = finder.findRequiredViewAsType(source, R.id.sd_working_lt, "field 'workingLt'", LinearLayout.class);
      target.timerTv = finder.findRequiredViewAsType(source, R.id.sw_timer_tv, "field 'timerTv'", TextView.class);
      target.circleProgressView = finder.findRequiredViewAsType(source, R.id.circleProgressView, "field 'circleProgressView'", CircleProgressView.class);
      target.srvDurationTv = finder.findRequiredViewAsType(source, R.id.sw_srv_duration_tv, "field 'srvDurationTv'", TextView.class);
      target.srvTcTv = finder.findRequiredViewAsType(source, R.id.sw_tc_tv, "field 'srvTcTv'", TextView.class);
      target.finishedLt = finder.findRequiredViewAsType(source, R.id.sd_finished_lt, "field 'finishedLt'", LinearLayout.class);
      target.rewardTv = finder.findRequiredViewAsType(source, R.id.sd_reward_tv, "field 'rewardTv'", TextView.class);
      target.usedTimeTv = finder.findRequiredViewAsType(source, R.id.sd_used_time, "field 'usedTimeTv'", TextView.class);
      target.bottomLt = finder.findRequiredViewAsType(source, R.id.sd_bottom_lt, "field 'bottomLt'", LinearLayout.class);
      target.ll_show = finder.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.sd_finished_tv, "field 'finishTv' and method 'onClick'");
      target.finishTv = finder.castView(view, R.id.sd_finished_tv, "field 'finishTv'");
      sdFinishedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // This view is bound for its click only. Its taps reach onClick under the id
      // R.id.sd_see_account.
      view = finder.findRequiredView(source, R.id.sd_see_account, "method 'onClick'");
      sdSeeAccountView = view;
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
      // A second call to unbind throws, because the first call set target to null at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field lets the activity outlive its view hierarchy without holding on
      // to it. Code that reads these fields after unbind sees null.
      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.arrowIc = null;
      target.clientNameTv = null;
      target.client_maypro = null;
      target.client_no = null;
      target.client_ordertime = null;
      target.payAmountTv = null;
      target.orderNoTv = null;
      target.payTypeTv = null;
      target.createTimeTv = null;
      target.srvImgIv = null;
      target.clientIcon2 = null;
      target.srvStatusTv = null;
      target.workingLt = null;
      target.timerTv = null;
      target.circleProgressView = null;
      target.srvDurationTv = null;
      target.srvTcTv = null;
      target.finishedLt = null;
      target.rewardTv = null;
      target.usedTimeTv = null;
      target.bottomLt = null;
      target.ll_show = null;
      target.finishTv = null;

      // Each listener captures the target, so removing it breaks that reference from the view back
      // to the activity. Each view field is nulled only after its listener is cleared.
      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      txtRightView.setOnClickListener(null);
      txtRightView = null;
      sdFinishedView.setOnClickListener(null);
      sdFinishedView = null;
      sdSeeAccountView.setOnClickListener(null);
      sdSeeAccountView = null;

      // Cleared last, so the check at the top of unbind rejects any later call.
      this.target = null;
    }
  }
}
