/*
 * Binds the activity's view fields and its two click handlers, and later clears them. bind creates
 * an InnerUnbinder, whose constructor looks up each required view in source and assigns it to the
 * target field. The left title view and tv_create_sta also get a DebouncingOnClickListener that
 * forwards to target.onClick. unbind nulls those fields, detaches both listeners and drops the
 * target, so it can succeed only once.
 */
package com.draletro.cn.activity.worktable.shop.logistics;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class MoveSelCityActivity$$ViewBinder<T extends MoveSelCityActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MoveSelCityActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the txt_left view so unbind can remove its click listener.
     */
    private android.view.View view2131755242;

    /**
     * Holds the tv_create_sta view for the same reason.
     */
    private android.view.View view2131755585;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names both the field and the click method, so a failed lookup
      // reports everything that depended on this view.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.txtRight = finder.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_create_sta, "field 'tv_create_sta' and method 'onClick'");
      target.tv_create_sta = finder.castView(view, R.id.tv_create_sta, "field 'tv_create_sta'");
      view2131755585 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here, because the first one set target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.tv_create_sta = null;
      target.recyclerView = null;

      // Listeners are removed before the references are dropped, so these views stop calling back
      // into the released activity.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755585.setOnClickListener(null);
      view2131755585 = null;

      this.target = null;
    }
  }
}
