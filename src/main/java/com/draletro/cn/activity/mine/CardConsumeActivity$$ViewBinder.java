/*
 * Binds CardConsumeActivity's views by resource id, routing both the left and right header views
 * to the activity's onClick. InnerUnbinder does every lookup in its constructor and keeps the two
 * clickable views so unbind can detach their listeners and clear the fields. Binding must be
 * undone once only, because a repeated unbind throws.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardConsumeActivity$$ViewBinder<T extends com.draletro.cn.activity.mine.CardConsumeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.draletro.cn.activity.mine.CardConsumeActivity> implements Unbinder {
    protected T target;

    private View txtLeftView;

    private View txtRightView;

    /**
     * Every id here must exist in the inflated layout, since required lookups fail with the field
     * description when a view is absent or of the wrong type.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      // The shared view variable is reused, but each clickable view is also stored in its own
      // field, so unbind can reach both after the constructor ends.
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
      txtRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      target.tv_show_no = finder.findRequiredViewAsType(source, R.id.tv_show_no, "field 'tv_show_no'", TextView.class);
      target.iv_show_no = finder.findRequiredViewAsType(source, R.id.iv_show_no, "field 'iv_show_no'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; the check stops a second call from hitting the
      // nulled view fields below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.llHas = null;
      target.tv_show_no = null;
      target.iv_show_no = null;

      // Both listeners are cleared because each anonymous DebouncingOnClickListener holds the
      // activity as target.
      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      txtRightView.setOnClickListener(null);
      txtRightView = null;

      this.target = null;
    }
  }
}
