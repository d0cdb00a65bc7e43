/*
 * Binds BindBankCardActivity's fields and click handler. The InnerUnbinder constructor looks up
 * each required view. It assigns txtLeft, txtTitle, tv_cardname and the four EditText fields onto
 * the target. It attaches debouncing listeners to txt_left, tv_cardname and txt_commit that
 * forward to target.onClick. unbind nulls those fields and listeners and may run only once.
 */
package com.draletro.cn.activity.worktable.finange;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class BindBankCardActivity$$ViewBinder<T extends BindBankCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BindBankCardActivity> implements Unbinder {
    protected T target;

    private View txtLeftView;

    private View cardnameView;

    private View txtCommitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // txt_left is both a field and a click source. The view is looked up once, cast into the
      // field, and kept for unbinding.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Fields without clicks use findRequiredViewAsType, which looks up and casts in one call and
      // fails if the view is missing or of another type.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_cardname, "field 'tv_cardname' and method 'onClick'");
      target.tv_cardname = finder.castView(view, R.id.tv_cardname, "field 'tv_cardname'");
      cardnameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
      target.et_idcardnum = finder.findRequiredViewAsType(source, R.id.et_idcardnum, "field 'et_idcardnum'", EditText.class);
      target.et_cardnum = finder.findRequiredViewAsType(source, R.id.et_cardnum, "field 'et_cardnum'", EditText.class);
      target.et_bank_yh = finder.findRequiredViewAsType(source, R.id.et_bank_yh, "field 'et_bank_yh'", EditText.class);
      // txt_commit is click-only: no field is assigned, and the view is kept just so unbind can
      // detach its listener.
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
      // The target is copied to a local and checked; a second unbind throws because the first sets
      // this.target to null.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The target's view fields are nulled before the listeners, so the activity keeps no views
      // after unbinding.
      target.txtLeft = null;
      target.txtTitle = null;
      target.tv_cardname = null;
      target.et_name = null;
      target.et_idcardnum = null;
      target.et_cardnum = null;
      target.et_bank_yh = null;

      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      cardnameView.setOnClickListener(null);
      cardnameView = null;
      txtCommitView.setOnClickListener(null);
      txtCommitView = null;

      this.target = null;
    }
  }
}
