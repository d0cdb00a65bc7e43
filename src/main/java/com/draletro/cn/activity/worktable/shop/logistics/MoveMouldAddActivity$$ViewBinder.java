/*
 * Connects the add-template screen's views to the activity's fields, sends clicks on three of them
 * to its onClick, and undoes all of this on unbind. bind creates an InnerUnbinder whose
 * constructor does every lookup and attaches every listener, so the fields are already set when
 * bind returns. The unbinder keeps the clickable views so that unbind can detach their listeners
 * later.
 */
package com.draletro.cn.activity.worktable.shop.logistics;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class MoveMouldAddActivity$$ViewBinder<T extends MoveMouldAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MoveMouldAddActivity> implements Unbinder {
    protected T target;

    private View view2131755242;

    private View view2131755244;

    private View view2131755608;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup throws, quoting the description text, when the layout lacks the view, so
      // a renamed id fails at binding instead of later.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // The debouncing listener drops a repeat tap that arrives before the previous click has been
      // handled, so a double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
      view2131755244 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.et_move_name = finder.findRequiredViewAsType(source, R.id.et_move_name, "field 'et_move_name'", EditText.class);
      target.et_price = finder.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      // This view gets only a click listener and no activity field, so the stored reference is the
      // only way to detach it.
      view = finder.findRequiredView(source, R.id.tv_sel, "method 'onClick'");
      view2131755608 = view;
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
      // A second call throws here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.et_move_name = null;
      target.et_price = null;
      target.recyclerView = null;

      // Listeners are removed before the references are dropped, so the views stop holding
      // listeners that reach the activity.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755244.setOnClickListener(null);
      view2131755244 = null;
      view2131755608.setOnClickListener(null);
      view2131755608 = null;

      this.target = null;
    }
  }
}
