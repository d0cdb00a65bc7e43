/*
 * Binds TestActivity's views with ButterKnife. The InnerUnbinder constructor fills the toolbar
 * texts, refresh layout, recycler view, empty view and frame through required lookups, and routes
 * clicks on the left and right toolbar buttons to onClick. unbind nulls every field and detaches
 * the two listeners. A missing or wrongly typed view throws while binding, and a repeated unbind
 * throws as well.
 */
package com.draletro.cn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TestActivity> implements Unbinder {
    protected T target;

    private View leftViewBinding;
    private View rightViewBinding;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      leftViewBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      // txt_right is both stored in txtRight and wired to onClick, unlike the list views below,
      // which only get fields.
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
      rightViewBinding = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // These are typed lookups: a view of another class under the id fails with an exception that
      // names the field.
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      target.fl_show = finder.findRequiredViewAsType(source, R.id.fl_show, "field 'fl_show'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call is rejected here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.llHas = null;
      target.fl_show = null;

      // Only the two clicked views carry listeners, and each one captured the activity, so both
      // are removed.
      leftViewBinding.setOnClickListener(null);
      leftViewBinding = null;
      rightViewBinding.setOnClickListener(null);
      rightViewBinding = null;

      this.target = null;
    }
  }
}
