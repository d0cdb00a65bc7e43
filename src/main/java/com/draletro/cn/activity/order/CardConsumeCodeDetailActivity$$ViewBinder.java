/*
 * Binds the order code detail screen's views by resource id when bind runs, and releases them when
 * unbind runs. InnerUnbinder's constructor looks up each required view, stores it in the matching
 * field of the target activity, and sends debounced clicks on the left text to the target's
 * onClick. unbind nulls every field the constructor set, removes that click listener, then drops
 * the target, so a second unbind throws.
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

public class CardConsumeCodeDetailActivity$$ViewBinder<T extends CardConsumeCodeDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned unbinder is the only holder of the listener's view, so callers must keep it to
    // release the bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CardConsumeCodeDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the left text view so unbind can still remove its listener after target.txtLeft has
     * been nulled.
     */
    private View view2131755242;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and method for the error that findRequiredView
      // raises when the id is missing from the layout.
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
      target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", MyListView.class);
      target.nameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
      target.srvNumTv = finder.findRequiredViewAsType(source, R.id.srv_num_tv, "field 'srvNumTv'", TextView.class);
      target.srv_use_num = finder.findRequiredViewAsType(source, R.id.srv_use_num, "field 'srv_use_num'", TextView.class);
      target.shopNameTv = finder.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run on this instance.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.listView = null;
      target.nameTv = null;
      target.srvNumTv = null;
      target.srv_use_num = null;
      target.shopNameTv = null;

      view2131755242.setOnClickListener(null);
      view2131755242 = null;

      this.target = null;
    }
  }
}
