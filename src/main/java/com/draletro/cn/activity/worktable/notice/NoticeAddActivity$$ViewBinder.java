/*
 * Binds NoticeAddActivity's layout views to the activity's fields and sends clicks on three of
 * them to the activity's onClick, then undoes all of it on unbind. InnerUnbinder does the lookups
 * and attaches the listeners in its constructor. It keeps the three clickable views so that unbind
 * can detach their listeners and clear the target's fields.
 */
package com.draletro.cn.activity.worktable.notice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class NoticeAddActivity$$ViewBinder<T extends NoticeAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups happen when the unbinder is constructed, so the returned object must be kept and
    // unbound to release the views.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NoticeAddActivity> implements Unbinder {
    protected T target;

    /**
     * These view references exist only so unbind can remove their click listeners.
     */
    private View txtLeftView;

    private View txtRightView;

    private View tvFbView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup: the description string names the field and method in the error raised
      // when the id is absent from the layout.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      // The debouncing listener drops a second tap that follows the first too quickly, so onClick
      // runs once per burst.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
      target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
      txtRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.et_title = finder.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
      target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
      target.tv_sy = finder.findRequiredViewAsType(source, R.id.tv_sy, "field 'tv_sy'", TextView.class);
      // tv_fb has no field on the activity, only a click handler, so only the view reference is
      // kept here.
      view = finder.findRequiredView(source, R.id.tv_fb, "method 'onClick'");
      tvFbView = view;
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
      // Because target is nulled at the end, a second unbind call throws instead of silently
      // passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txt_right = null;
      target.et_title = null;
      target.et_content = null;
      target.tv_sy = null;

      // Listeners are cleared before the references are dropped, so the views stop calling into
      // the activity.
      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      txtRightView.setOnClickListener(null);
      txtRightView = null;
      tvFbView.setOnClickListener(null);
      tvFbView = null;

      this.target = null;
    }
  }
}
