/*
 * Binds the three header views of OrderGoodsProSelSearchActivity to its fields and routes clicks
 * on the left header to its onClick, then clears those links on unbind. bind does no lookups
 * itself; InnerUnbinder performs them all in its constructor and holds the target until unbind is
 * called once.
 */
package com.draletro.cn.activity.worktable.ordermanage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class OrderGoodsProSelSearchActivity$$ViewBinder<T extends OrderGoodsProSelSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderGoodsProSelSearchActivity> implements Unbinder {
    protected T target;

    private View txtLeftView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description text names the field and method so that the library can report which
      // binding failed when the view is absent.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      // Kept so that unbind can detach the listener from this exact view.
      txtLeftView = view;
      // The debouncing listener ignores rapid repeat clicks, so a double tap triggers a single
      // onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.txtRight = finder.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;

      txtLeftView.setOnClickListener(null);
      txtLeftView = null;

      this.target = null;
    }
  }
}
