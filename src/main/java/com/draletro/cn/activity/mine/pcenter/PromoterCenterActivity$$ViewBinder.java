/*
 * Connects a PromoterCenterActivity's view fields and its one onClick handler to the views found
 * in a given source. bind hands the work to InnerUnbinder. Its constructor looks up each view and
 * stores it in the activity's field. For the tappable views it also installs a listener that
 * forwards to target.onClick. Those tappable views are kept in private fields so unbind can strip
 * their listeners and drop every reference, and a second unbind call fails.
 */
package com.draletro.cn.activity.mine.pcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.draletro.cn.view.ChangeTextViewSpace;
import com.draletro.cn.view.CircleImgView;

public class PromoterCenterActivity$$ViewBinder<T extends com.draletro.cn.activity.mine.pcenter.PromoterCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens inside the InnerUnbinder constructor, and the returned object is the
    // only handle for undoing it later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity and each view that received a click listener, from construction until
   * unbind.
   */
  protected static class InnerUnbinder<T extends com.draletro.cn.activity.mine.pcenter.PromoterCenterActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove this view's listener; the same holds for the six view fields
     * below.
     */
    private View view2131755242;

    private View view2131755709;

    private View view2131755554;

    private View view2131755713;

    private View view2131755715;

    private View view2131755711;

    private View view2131755717;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with an error naming the quoted field and method when the id is
      // absent from the source, so a layout lacking any of these views stops binding outright.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      // The view is looked up once and reused both as the field value and as the click target.
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // Debouncing drops taps that arrive straight after an accepted one; accepted taps reach
      // onClick, which tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImgView.class);
      target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", ChangeTextViewSpace.class);
      target.tv_sellername = finder.findRequiredViewAsType(source, R.id.tv_sellername, "field 'tv_sellername'", TextView.class);
      target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
      target.tv_lastmonth_money = finder.findRequiredViewAsType(source, R.id.tv_lastmonth_money, "field 'tv_lastmonth_money'", TextView.class);
      target.tv_zt = finder.findRequiredViewAsType(source, R.id.tv_zt, "field 'tv_zt'", TextView.class);
      target.tv_jt = finder.findRequiredViewAsType(source, R.id.tv_jt, "field 'tv_jt'", TextView.class);
      // This view and the five after it are bound only for their clicks, and the activity keeps no
      // field for them.
      view = finder.findRequiredView(source, R.id.tv_jumpweb, "method 'onClick'");
      view2131755709 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_spread, "method 'onClick'");
      view2131755554 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_zt, "method 'onClick'");
      view2131755713 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_jt, "method 'onClick'");
      view2131755715 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_money, "method 'onClick'");
      view2131755711 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_tx, "method 'onClick'");
      view2131755717 = view;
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
      // unbind works once: target is cleared at the end, so a second call reaches this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.iv_head = null;
      target.tv_phone = null;
      target.tv_sellername = null;
      target.tv_money = null;
      target.tv_lastmonth_money = null;
      target.tv_zt = null;
      target.tv_jt = null;

      // Listeners are removed before the references are dropped so the views no longer call back
      // into the activity.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755709.setOnClickListener(null);
      view2131755709 = null;
      view2131755554.setOnClickListener(null);
      view2131755554 = null;
      view2131755713.setOnClickListener(null);
      view2131755713 = null;
      view2131755715.setOnClickListener(null);
      view2131755715 = null;
      view2131755711.setOnClickListener(null);
      view2131755711 = null;
      view2131755717.setOnClickListener(null);
      view2131755717 = null;

      this.target = null;
    }
  }
}
