/*
 * Connects PersionDetailEditActivity's fields to views of its layout and sends clicks on five
 * views to the activity's onClick. Two of them, rl_add and iv_del, have no field. tv_save also has
 * no field: its View is found only to attach the listener. bind builds an InnerUnbinder that does
 * all lookups in its constructor. unbind reverses them, and it may run only once.
 */
package com.draletro.cn.activity.worktable.persion;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class PersionDetailEditActivity$$ViewBinder<T extends PersionDetailEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The Finder resolves each id against source. The returned Unbinder is the only way to undo
    // these bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PersionDetailEditActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove listeners. For rl_add, iv_del and tv_save these references are the
     * only ones held anywhere in this class.
     */
    private View txtLeftView;
    private View txtRightView;
    private View rlAddView;
    private View ivDelView;
    private View tvSaveView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is absent. The description string names the field and
      // the method for that failure message.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      // The debouncing wrapper drops clicks that arrive while an earlier click is still pending,
      // so onClick runs once per tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views without a handler are found and cast in one call and are not stored separately,
      // because unbind only needs to null the field.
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
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.et_nick = finder.findRequiredViewAsType(source, R.id.et_nick, "field 'et_nick'", EditText.class);
      target.tv_seller_names = finder.findRequiredViewAsType(source, R.id.tv_seller_names, "field 'tv_seller_names'", TextView.class);
      target.tv_job = finder.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
      target.tv_jobnum = finder.findRequiredViewAsType(source, R.id.tv_jobnum, "field 'tv_jobnum'", TextView.class);
      target.tv_mobile = finder.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
      target.iv_show = finder.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", ImageView.class);
      target.fl_del = finder.findRequiredViewAsType(source, R.id.fl_del, "field 'fl_del'", FrameLayout.class);
      // The description mentions only the method because no activity field receives this view. It
      // is looked up solely to attach the click listener.
      view = finder.findRequiredView(source, R.id.rl_add, "method 'onClick'");
      rlAddView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_del, "method 'onClick'");
      ivDelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_save, "method 'onClick'");
      tvSaveView = view;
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
      // A null target means unbind already ran, so the repeated call is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.tv_name = null;
      target.et_nick = null;
      target.tv_seller_names = null;
      target.tv_job = null;
      target.tv_jobnum = null;
      target.tv_mobile = null;
      target.iv_show = null;
      target.fl_del = null;

      // Listeners are removed through the saved views. This also releases the anonymous listeners
      // that hold the target.
      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      txtRightView.setOnClickListener(null);
      txtRightView = null;
      rlAddView.setOnClickListener(null);
      rlAddView = null;
      ivDelView.setOnClickListener(null);
      ivDelView = null;
      tvSaveView.setOnClickListener(null);
      tvSaveView = null;

      // Cleared last, so any later unbind fails at the check above.
      this.target = null;
    }
  }
}
