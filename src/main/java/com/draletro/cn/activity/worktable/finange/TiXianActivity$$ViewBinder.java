/*
 * Wires the payout form's views and click handlers into a TiXianActivity and undoes that wiring
 * later. bind builds an InnerUnbinder, and its constructor does every lookup at once. It stores
 * seven views into the activity's fields and sends clicks on three views to the same onClick
 * method. The three clickable views are kept so unbind can detach their listeners and clear both
 * sides.
 */
package com.draletro.cn.activity.worktable.finange;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class TiXianActivity$$ViewBinder<T extends TiXianActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Binding happens entirely in the constructor, so the returned Unbinder is the only handle for
    // releasing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and every view given a click listener, because unbind must reach those views
   * after the target's fields are nulled.
   */
  protected static class InnerUnbinder<T extends TiXianActivity> implements Unbinder {
    protected T target;

    private View view2131755242;

    private View view2131755836;

    private View view2131755281;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is missing from source, and the description string names
      // the field and method in that error.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // The debouncing listener drops rapid repeat clicks before onClick runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.iv1 = finder.findRequiredViewAsType(source, R.id.iv_r, "field 'iv1'", ImageView.class);
      target.txt_bankcard_name = finder.findRequiredViewAsType(source, R.id.txt_bankcard_name, "field 'txt_bankcard_name'", TextView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.et_amount = finder.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
      target.ll_withdraw = finder.findRequiredViewAsType(source, R.id.ll_withdraw, "field 'll_withdraw'", LinearLayout.class);
      // ll_bankcard and txt_commit get click listeners only, so no target field is assigned for
      // them.
      view = finder.findRequiredView(source, R.id.ll_bankcard, "method 'onClick'");
      view2131755836 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_commit, "method 'onClick'");
      view2131755281 = view;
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
      // A second unbind call fails here, because the last step below clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.iv1 = null;
      target.txt_bankcard_name = null;
      target.tv_name = null;
      target.et_amount = null;
      target.ll_withdraw = null;

      // The listener is detached before the reference is dropped, so the view no longer holds the
      // anonymous listener, which captures target.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755836.setOnClickListener(null);
      view2131755836 = null;
      view2131755281.setOnClickListener(null);
      view2131755281 = null;

      this.target = null;
    }
  }
}
