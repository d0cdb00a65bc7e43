/*
 * Connects the order activity's view fields to the views in its layout and wires the back text
 * view's click, then undoes both. bind hands the work to an InnerUnbinder, whose constructor looks
 * up each required view by id in source, casts it and stores it in the target's field. The
 * txt_left view also gets a debounced listener that forwards taps to target.onClick. unbind nulls
 * every bound field, detaches that listener and drops the target, so an unbinder can be used once;
 * a second unbind throws IllegalStateException.
 */
package com.draletro.cn.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.draletro.cn.view.MyListView;

public class ConsumeCodeDetailActivity$$ViewBinder<T extends com.draletro.cn.activity.order.ConsumeCodeDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups run in the InnerUnbinder constructor, so bind fails right here if any required
    // view is absent from source.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.draletro.cn.activity.order.ConsumeCodeDetailActivity> implements Unbinder {
    protected T target;

    /**
     * view2131755242 keeps the txt_left view so unbind can still remove its listener after
     * target.txtLeft has been set to null.
     */
    private View view2131755242;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string only feeds the error message raised when the id is not found.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // The debouncing listener drops taps that arrive while a previous click is still being
      // handled, so repeated taps on the back view do not call onClick repeatedly.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", MyListView.class);
      target.nameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
      target.srvNumTv = finder.findRequiredViewAsType(source, R.id.srv_num_tv, "field 'srvNumTv'", TextView.class);
      target.srv_use_num = finder.findRequiredViewAsType(source, R.id.srv_use_num, "field 'srv_use_num'", TextView.class);
      target.shopNameTv = finder.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means this unbinder was already used.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.listView = null;
      target.nameTv = null;
      target.srvNumTv = null;
      target.srv_use_num = null;
      target.shopNameTv = null;

      // The saved reference is used because the target field was cleared above.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;

      this.target = null;
    }
  }
}
