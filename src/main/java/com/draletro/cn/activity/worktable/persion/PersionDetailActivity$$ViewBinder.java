/*
 * Connects PersionDetailActivity's fields to the views of its layout and sends clicks on three of
 * those views to the activity's onClick. bind creates an InnerUnbinder, and its constructor does
 * every lookup and sets every listener. unbind then nulls the bound fields, removes the three
 * listeners and drops the target. After that, a second unbind throws.
 */
package com.draletro.cn.activity.worktable.persion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.draletro.cn.view.CircleImgView;

public class PersionDetailActivity$$ViewBinder<T extends PersionDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The Finder resolves each id against source. The returned Unbinder is the only handle for
    // undoing these bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PersionDetailActivity> implements Unbinder {
    protected T target;

    /**
     * These views are kept only for the views that have click handlers. unbind nulls the
     * activity's fields first, so without these it could no longer reach the views to remove their
     * listeners.
     */
    private View txtLeftView;
    private View txtRightView;
    private View tvShowView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws instead of returning null when the id is absent. The description
      // string names the field and the method in that failure message.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      // castView converts the found View to the field's declared type, TextView here. It uses the
      // same description if the types do not match.
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      // The debouncing wrapper drops clicks that arrive while an earlier click is still pending. A
      // quick double tap therefore reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views without a handler are found and cast in one call. Their View is not stored, because
      // unbind only has to null the field.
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
      target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImgView.class);
      target.tv_staff_name = finder.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tv_staff_name'", TextView.class);
      target.tv_sellername = finder.findRequiredViewAsType(source, R.id.tv_sellername, "field 'tv_sellername'", TextView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_seller_nick = finder.findRequiredViewAsType(source, R.id.tv_seller_nick, "field 'tv_seller_nick'", TextView.class);
      target.tv_seller_names = finder.findRequiredViewAsType(source, R.id.tv_seller_names, "field 'tv_seller_names'", TextView.class);
      target.tv_job = finder.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
      target.tv_mobile = finder.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
      target.tv_jobnum = finder.findRequiredViewAsType(source, R.id.tv_jobnum, "field 'tv_jobnum'", TextView.class);
      target.tv_sc = finder.findRequiredViewAsType(source, R.id.tv_sc, "field 'tv_sc'", TextView.class);
      // tv_show is both a bound field and a click target, so it follows the same pattern as
      // txtLeft and txtRight.
      view = finder.findRequiredView(source, R.id.tv_show, "field 'tv_show' and method 'onClick'");
      target.tv_show = finder.castView(view, R.id.tv_show, "field 'tv_show'");
      tvShowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.iv_show = finder.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a repeated call is rejected here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.iv_head = null;
      target.tv_staff_name = null;
      target.tv_sellername = null;
      target.tv_time = null;
      target.tv_name = null;
      target.tv_seller_nick = null;
      target.tv_seller_names = null;
      target.tv_job = null;
      target.tv_mobile = null;
      target.tv_jobnum = null;
      target.tv_sc = null;
      target.tv_show = null;
      target.iv_show = null;

      // Removing the listeners also releases the anonymous listener objects, which hold the
      // target.
      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      txtRightView.setOnClickListener(null);
      txtRightView = null;
      tvShowView.setOnClickListener(null);
      tvShowView = null;

      // Cleared last, so any later unbind fails at the check above.
      this.target = null;
    }
  }
}
