/*
 * Binds BindBanksCardActivity's fields to its layout views and sends taps on the back text, the
 * bank-name picker field and the commit button to the activity's onClick. The constructor does
 * every lookup when bind is called. unbind clears the fields and listeners once, and a second call
 * throws.
 */
package com.draletro.cn.activity.mine.pcenter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class BindBanksCardActivity$$ViewBinder<T extends BindBanksCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BindBanksCardActivity> implements Unbinder {
    protected T target;

    private View view2131755242;

    private View view2131755298;

    private View view2131755281;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_cardname, "field 'tv_cardname' and method 'onClick'");
      target.tv_cardname = finder.castView(view, R.id.tv_cardname, "field 'tv_cardname'");
      view2131755298 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The three EditTexts and ll_idcard are bound as fields only, with no click handling; the
      // activity reads the texts when the user commits.
      target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
      target.et_idcardnum = finder.findRequiredViewAsType(source, R.id.et_idcardnum, "field 'et_idcardnum'", EditText.class);
      target.et_cardnum = finder.findRequiredViewAsType(source, R.id.et_cardnum, "field 'et_cardnum'", EditText.class);
      target.ll_idcard = finder.findRequiredViewAsType(source, R.id.ll_idcard, "field 'll_idcard'", LinearLayout.class);
      // The commit button has no field on the activity. It is looked up only to attach the click
      // handler and to be released in unbind.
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
      // target doubles as the bound flag: it is null only after an earlier unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.tv_cardname = null;
      target.et_name = null;
      target.et_idcardnum = null;
      target.et_cardnum = null;
      target.ll_idcard = null;

      // Detaching the listeners drops the references to the activity that these views would
      // otherwise keep holding.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755298.setOnClickListener(null);
      view2131755298 = null;
      view2131755281.setOnClickListener(null);
      view2131755281 = null;

      this.target = null;
    }
  }
}
