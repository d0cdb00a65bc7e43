/*
 * Binds the views of SetMealManageActivity to its fields and sends clicks on four views to its
 * onClick. unbind undoes both steps. bind creates an InnerUnbinder whose constructor does every
 * lookup through the Finder, so a missing required view fails at bind time with the quoted field
 * or method text. The unbinder keeps the target and each clicked View so that unbind can clear
 * them, and a second unbind throws because target is already null.
 */
package com.draletro.cn.activity.worktable.setmeal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class SetMealManageActivity$$ViewBinder<T extends SetMealManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups run in the unbinder's constructor, and the returned object is the only handle
    // for releasing them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SetMealManageActivity> implements Unbinder {
    protected T target;

    /**
     * These View fields exist only so unbind can detach the click listener that was set on each
     * view.
     */
    private View view2131755242;

    private View view2131755244;

    private View view2131755857;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // txt_left is both a field and a click target, so it is found once as a plain View, cast for
      // the field, and given the listener.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick, so a double
      // tap does not run onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
      target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
      view2131755244 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.iv_show_no = finder.findRequiredViewAsType(source, R.id.iv_show_no, "field 'iv_show_no'", ImageView.class);
      target.tv_show_no = finder.findRequiredViewAsType(source, R.id.tv_show_no, "field 'tv_show_no'", TextView.class);
      // tv_cannel and tv_save have no field in the activity, so they are looked up only to attach
      // onClick.
      view = finder.findRequiredView(source, R.id.tv_cannel, "method 'onClick'");
      view2131755857 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_save, "method 'onClick'");
      view2131755533 = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txt_right = null;
      target.llHas = null;
      target.recyclerView = null;
      target.iv_show_no = null;
      target.tv_show_no = null;

      // Each listener holds the target, so the listeners are removed as well as the fields being
      // nulled. Otherwise the views would keep referring to the activity.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755244.setOnClickListener(null);
      view2131755244 = null;
      view2131755857.setOnClickListener(null);
      view2131755857 = null;
      view2131755533.setOnClickListener(null);
      view2131755533 = null;

      this.target = null;
    }

    private View view2131755533;
  }
}
