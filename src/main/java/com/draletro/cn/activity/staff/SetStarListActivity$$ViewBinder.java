/*
 * Binds SetStarListActivity's views and click handlers. The constructor looks up each required
 * view in source, stores it in the target's fields, and routes clicks on txt_left, txt_right,
 * tv_cannel and tv_save to target.onClick. unbind reverses this by nulling the fields and removing
 * the listeners. It may run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.draletro.cn.activity.staff;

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

public class SetStarListActivity$$ViewBinder<T extends SetStarListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned InnerUnbinder must be kept by the caller to release these bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SetStarListActivity> implements Unbinder {
    protected T target;

    /**
     * The four clickable views are held here so unbind can detach their listeners. tv_cannel and
     * tv_save have no field on the target, so this is the only reference to them.
     */
    private View viewTxtLeft;

    private View viewTxtRight;

    private View viewTvCannel;

    private View viewTvSave;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the id is absent from source. The description string names the
      // field and method that needed the view, for the error message.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      viewTxtLeft = view;
      // DebouncingOnClickListener filters out rapid repeated clicks before forwarding one to
      // onClick, so a double tap does not fire twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Views that only need a field and no click handler are looked up and cast to the given type
      // in one call.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
      target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
      viewTxtRight = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.iv_show_no = finder.findRequiredViewAsType(source, R.id.iv_show_no, "field 'iv_show_no'", ImageView.class);
      target.tv_show_no = finder.findRequiredViewAsType(source, R.id.tv_show_no, "field 'tv_show_no'", TextView.class);
      // tv_cannel is bound for its click only, so no target field is assigned.
      view = finder.findRequiredView(source, R.id.tv_cannel, "method 'onClick'");
      viewTvCannel = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_save, "method 'onClick'");
      viewTvSave = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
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

      // Listeners are removed before the references are dropped, so the views no longer call into
      // the released target.
      viewTxtLeft.setOnClickListener(null);
      viewTxtLeft = null;
      viewTxtRight.setOnClickListener(null);
      viewTxtRight = null;
      viewTvCannel.setOnClickListener(null);
      viewTvCannel = null;
      viewTvSave.setOnClickListener(null);
      viewTvSave = null;

      // Clearing target marks this unbinder as spent for the null check at the top of unbind.
      this.target = null;
    }
  }
}
