/*
 * Connects the views of the activity's layout to its annotated fields and sends clicks on the left
 * title text to the activity's onClick. ButterKnife's required lookups fail during binding if a
 * view is missing from the inflated layout. Binding runs in the unbinder's constructor. unbind
 * later clears each field and removes the click listener, so calling it a second time throws.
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

/**
 * All binding runs in the InnerUnbinder constructor. The caller keeps the returned Unbinder so it
 * can clear these references when the activity goes away.
 */
public class ProjectConsumeCodeDetailActivity$$ViewBinder<T extends ProjectConsumeCodeDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectConsumeCodeDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the clickable view apart from the target field so that unbind can still detach its
     * listener after target.txtLeft has been set to null.
     */
    private View txtLeftView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      // The debouncing listener from ButterKnife filters rapid repeated taps before passing the
      // click on to the activity.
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
      // target is set to null at the end of unbind, so a second call reaches this check and fails
      // instead of working on cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.listView = null;
      target.nameTv = null;
      target.srvNumTv = null;
      target.srv_use_num = null;
      target.shopNameTv = null;

      txtLeftView.setOnClickListener(null);
      txtLeftView = null;

      this.target = null;
    }
  }
}
