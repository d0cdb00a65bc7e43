/*
 * Binds the card detail activity's header, title and scroll view into its fields and wires five
 * clickable views to its onClick method. All lookups and listener setup happen in the
 * InnerUnbinder constructor, which keeps a reference to each clickable view. unbind later uses
 * those references to detach the listeners and null the fields, and it can run only once per
 * binder.
 */
package com.draletro.cn.activity.worktable.cardticket;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.draletro.cn.view.RecyclerScrollView;

public class CardTicketDetailActivity$$ViewBinder<T extends com.draletro.cn.activity.worktable.cardticket.CardTicketDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each bind call makes a new InnerUnbinder, and its constructor does all the binding, so the
    // views exist as soon as this returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and every view that got a listener, because unbind needs them to undo exactly
   * what the constructor set up.
   */
  protected static class InnerUnbinder<T extends com.draletro.cn.activity.worktable.cardticket.CardTicketDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these five view fields keeps one clicked view only so unbind can clear its listener,
     * and each is nulled there afterwards.
     */
    private View view2131755242;

    private View view2131755329;

    private View view2131755327;

    private View view2131755328;

    private View view2131755322;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // txt_left is both a field and a click source, so this one lookup is reused for the cast
      // into txtLeft and for the listener.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // The listener forwards the clicked view to target.onClick, which picks the action by
      // switching on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // txtTitle and sv are plain field bindings with no listener, so no view reference is stored
      // for them.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.sv = finder.findRequiredViewAsType(source, R.id.sv, "field 'sv'", RecyclerScrollView.class);
      // rl_show, ll_call, rl_detail and tv_recharge are bound only for clicks and are not assigned
      // to any field of the target.
      view = finder.findRequiredView(source, R.id.rl_show, "method 'onClick'");
      view2131755329 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_call, "method 'onClick'");
      view2131755327 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_detail, "method 'onClick'");
      view2131755328 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
      view2131755322 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // A null target means unbind already ran, so a second call throws instead of touching views
      // that were already cleared.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.sv = null;

      // Listeners are removed before the references are dropped, so the views no longer call back
      // into the activity after unbinding.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755329.setOnClickListener(null);
      view2131755329 = null;
      view2131755327.setOnClickListener(null);
      view2131755327 = null;
      view2131755328.setOnClickListener(null);
      view2131755328 = null;
      view2131755322.setOnClickListener(null);
      view2131755322 = null;

      // Clearing target is what marks this binder as used, and it makes the null check above fail
      // on any later call.
      this.target = null;
    }
  }
}
