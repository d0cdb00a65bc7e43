/*
 * Connects BankCardActivity's fields to the views in its layout and sends taps on the back text,
 * the ll_img toggle and the add-card row to the activity's onClick. bind creates an InnerUnbinder,
 * whose constructor looks up every view at once. unbind later undoes that work, so the two must
 * run in that order and unbind must run only once.
 */
package com.draletro.cn.activity.mine.pcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BankCardActivity$$ViewBinder<T extends BankCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BankCardActivity> implements Unbinder {
    protected T target;

    private View view2131755820;

    private View view2131755818;

    private View view2131755242;

    /**
     * Each findRequiredView lookup fails with the quoted field and method description if the
     * layout lacks that id. A removed or renamed id therefore stops the activity at bind time
     * instead of leaving a null field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      // The clickable views are kept in these fields so unbind can detach their listeners later.
      view2131755242 = view;
      // DebouncingOnClickListener forwards a tap through doClick to the activity's single onClick,
      // which then switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_img, "field 'll_img' and method 'onClick'");
      target.ll_img = finder.castView(view, R.id.ll_img, "field 'll_img'");
      view2131755818 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txt_img = finder.findRequiredViewAsType(source, R.id.txt_img, "field 'txt_img'", TextView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.ll_bankcard_add, "field 'll_bankcard_add' and method 'onClick'");
      target.ll_bankcard_add = finder.castView(view, R.id.ll_bankcard_add, "field 'll_bankcard_add'");
      view2131755820 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.fl_show = finder.findRequiredViewAsType(source, R.id.fl_show, "field 'fl_show'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, which is why target is cleared as
      // the very last step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.ll_img = null;
      target.txt_img = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.llHas = null;
      target.ll_bankcard_add = null;
      target.fl_show = null;

      // Removing the listeners stops these views from holding the anonymous listeners, which
      // reference the activity.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755818.setOnClickListener(null);
      view2131755818 = null;
      view2131755820.setOnClickListener(null);
      view2131755820 = null;

      this.target = null;
    }
  }
}
