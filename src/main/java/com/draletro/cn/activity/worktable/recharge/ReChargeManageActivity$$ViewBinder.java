/*
 * Butter Knife view binder for ReChargeManageActivity. bind creates an InnerUnbinder, whose
 * constructor looks up the left, title and right header views and the create button in the source.
 * It assigns the three TextView fields on the target and routes clicks on the two header views and
 * the create button to target.onClick. The unbinder keeps the clicked views so that unbind can
 * detach their listeners and clear the target's fields.
 */
package com.draletro.cn.activity.worktable.recharge;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class ReChargeManageActivity$$ViewBinder<T extends ReChargeManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ReChargeManageActivity> implements Unbinder {
    protected T target;

    private View txtLeftView;

    private View txtRightView;

    private View createStaView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      // Butter Knife's debouncing listener suppresses repeat clicks fired in quick succession
      // before forwarding the click to onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
      txtRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Only a click handler is bound for this view; the target's tv_create_sta field is not
      // assigned by this binder.
      view = finder.findRequiredView(source, R.id.tv_create_sta, "method 'onClick'");
      createStaView = view;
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
      // A second unbind call throws, because the first one nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;

      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      txtRightView.setOnClickListener(null);
      txtRightView = null;
      createStaView.setOnClickListener(null);
      createStaView = null;

      this.target = null;
    }
  }
}
