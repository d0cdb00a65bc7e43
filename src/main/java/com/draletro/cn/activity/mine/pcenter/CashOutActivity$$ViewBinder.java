/*
 * Fills the view fields of a CashOutActivity from its layout and sends clicks on txt_left and
 * txt_commit to the activity's onClick. bind does every lookup at once by building an
 * InnerUnbinder. That unbinder's unbind later clears the same fields and listeners, and the
 * unbinder cannot be used again after that.
 */
package com.draletro.cn.activity.mine.pcenter;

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

public class CashOutActivity$$ViewBinder<T extends CashOutActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the two clickable views, so unbind can still reach and detach their
   * listeners after the target's fields are set to null.
   */
  protected static class InnerUnbinder<T extends CashOutActivity> implements Unbinder {
    protected T target;

    private View txtLeftView;

    private View txtCommitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with an exception naming this description when the id is absent, so
      // a layout without txt_left stops binding here.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      // The debouncing listener drops a click that arrives before the previous one has been
      // re-enabled on the main thread, so a fast double tap reaches onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.txt_bankcard_name = finder.findRequiredViewAsType(source, R.id.txt_bankcard_name, "field 'txt_bankcard_name'", TextView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.et_amount = finder.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
      target.iv_bank = finder.findRequiredViewAsType(source, R.id.iv_bank, "field 'iv_bank'", ImageView.class);
      target.iv_r = finder.findRequiredViewAsType(source, R.id.iv_r, "field 'iv_r'", ImageView.class);
      target.ll_withdraw = finder.findRequiredViewAsType(source, R.id.ll_withdraw, "field 'll_withdraw'", LinearLayout.class);
      // txt_commit has no field on the activity; its view is kept here only so unbind can remove
      // the listener.
      view = finder.findRequiredView(source, R.id.txt_commit, "method 'onClick'");
      txtCommitView = view;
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
      // A second call throws, because the first call nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txt_bankcard_name = null;
      target.tv_name = null;
      target.et_amount = null;
      target.iv_bank = null;
      target.iv_r = null;
      target.ll_withdraw = null;

      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      txtCommitView.setOnClickListener(null);
      txtCommitView = null;

      this.target = null;
    }
  }
}
