/*
 * Binds CommunityFragment's title-bar, search and list views, and routes clicks on three title
 * views to the fragment's onClick. InnerUnbinder's constructor finds each required view and stores
 * it on the target. For the three clickable views it also keeps the view in its own field, so
 * unbind can detach the listener after the target's fields are nulled. unbind must follow bind
 * exactly once.
 */
package com.draletro.cn.fragment.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.draletro.cn.view.SearchEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityFragment$$ViewBinder<T extends CommunityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CommunityFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommunityFragment> implements Unbinder {
    protected T target;

    /**
     * Held here, not only on the target, because unbind nulls the target fields before it removes
     * the click listeners.
     */
    private View txtLeftView;

    private View txtRightView;

    private View txtBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView gets the raw view once; castView then checks its type for the field, and
      // that same view receives the listener.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      // DebouncingOnClickListener passes each tap to doClick, which forwards the view to
      // target.onClick so the fragment can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
      txtRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.llTitleSearch = finder.findRequiredViewAsType(source, R.id.ll_title_search, "field 'llTitleSearch'", LinearLayout.class);
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", SearchEditText.class);
      view = finder.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onClick'");
      target.txtBack = finder.castView(view, R.id.txt_back, "field 'txtBack'");
      txtBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ll_has = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'll_has'", LinearLayout.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already cleared and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtRight = null;
      target.llTitleSearch = null;
      target.etSearch = null;
      target.txtBack = null;
      target.ll_has = null;
      target.refreshLayout = null;
      target.recyclerView = null;

      // Listeners are removed so that the views no longer hold these anonymous classes, which
      // reference the target.
      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      txtRightView.setOnClickListener(null);
      txtRightView = null;
      txtBackView.setOnClickListener(null);
      txtBackView = null;

      this.target = null;
    }
  }
}
