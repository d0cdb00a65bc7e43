/*
 * Connects a CardRechargeActivity to its layout. bind hands the target and the lookup source to
 * InnerUnbinder, whose constructor fills five view fields on the activity and routes clicks on the
 * back and pay views to the activity's onClick. The same unbinder later clears those fields and
 * detaches the listeners, so unbind must follow a successful construction and may run only once.
 */
package com.draletro.cn.activity.mine.card;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.draletro.cn.baiducity.MyGridView;

public class CardRechargeActivity$$ViewBinder<T extends CardRechargeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views so that unbind can undo exactly what the
   * constructor attached.
   */
  protected static class InnerUnbinder<T extends CardRechargeActivity> implements Unbinder {
    protected T target;

    private View view2131755242;

    private View view2131755647;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws rather than returning null when the id is absent, so a layout
      // lacking any of these views fails at bind time instead of later.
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
      target.txtRight = finder.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
      target.tl_bg = finder.findRequiredViewAsType(source, R.id.tl_bg, "field 'tl_bg'", RelativeLayout.class);
      target.gridView1 = finder.findRequiredViewAsType(source, R.id.grid_view_1, "field 'gridView1'", MyGridView.class);
      view = finder.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
      view2131755647 = view;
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
      // A null target means unbind already ran, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.tl_bg = null;
      target.gridView1 = null;

      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755647.setOnClickListener(null);
      view2131755647 = null;

      this.target = null;
    }
  }
}
