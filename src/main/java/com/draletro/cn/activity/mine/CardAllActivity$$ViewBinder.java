/*
 * Binds CardAllActivity's views by resource id and wires the back button's click to the activity's
 * onClick. bind creates an InnerUnbinder, which does all lookups in its constructor and keeps the
 * target and the clickable view so unbind can later null every bound field and detach the
 * listener. Bind and unbind must pair one to one, because a second unbind throws.
 */
package com.draletro.cn.activity.mine;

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

/**
 * Works for CardAllActivity or any subclass of it, so the same binder also fills fields inherited
 * by subclasses.
 */
public class CardAllActivity$$ViewBinder<T extends com.draletro.cn.activity.mine.CardAllActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.draletro.cn.activity.mine.CardAllActivity> implements Unbinder {
    protected T target;

    private View txtLeftView;

    /**
     * findRequiredView and findRequiredViewAsType fail with the given description if the id is
     * missing from the layout, so each of these ids must exist in the activity's content view
     * before binding.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      // Debouncing drops rapid repeat clicks, so a double tap on the back view reaches onClick
      // only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.iv_show_no = finder.findRequiredViewAsType(source, R.id.iv_show_no, "field 'iv_show_no'", ImageView.class);
      target.tv_show_no = finder.findRequiredViewAsType(source, R.id.tv_show_no, "field 'tv_show_no'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The cleared target doubles as the already-unbound flag, so a second call throws instead of
      // silently passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.llHas = null;
      target.recyclerView = null;
      target.iv_show_no = null;
      target.tv_show_no = null;

      // The listener is removed as well as the fields nulled, because the view would otherwise
      // keep a reference to the activity through the anonymous click listener.
      txtLeftView.setOnClickListener(null);
      txtLeftView = null;

      this.target = null;
    }
  }
}
