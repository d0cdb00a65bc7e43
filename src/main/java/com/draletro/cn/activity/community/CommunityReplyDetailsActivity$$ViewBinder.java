/*
 * Binds the reply-details screen's views to the activity's fields and wires three clickable
 * layouts to its onClick, then undoes all of it on unbind. bind passes the finder, target and
 * source to InnerUnbinder, whose constructor does every lookup at once. Each field is therefore
 * set before the activity uses it, and each lookup is required, so a missing view fails at bind
 * time. The unbinder keeps the target and the three clicked views so that unbind can null the
 * fields and detach the listeners. Unbind may run only once.
 */
package com.draletro.cn.activity.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.green.hand.library.widget.EmojiTextview;
import com.draletro.cn.R;
import com.draletro.cn.view.CircleImgView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityReplyDetailsActivity$$ViewBinder<T extends CommunityReplyDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommunityReplyDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back layout so unbind can remove its listener; the field serves no other purpose.
     */
    private View view2131755843;

    /**
     * Holds the user layout for the same listener removal in unbind.
     */
    private View view2131755428;

    /**
     * Holds the comment layout for the same listener removal in unbind.
     */
    private View view2131755430;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.txtRight = finder.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.iv_head_my = finder.findRequiredViewAsType(source, R.id.iv_head_my, "field 'iv_head_my'", CircleImgView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", EmojiTextview.class);
      target.tv_like = finder.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
      target.tv_comment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
      target.ll_show = finder.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
      // The local view is reused for each clickable layout. The field copy is what unbind reads
      // later.
      view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
      view2131755843 = view;
      // The debouncing listener drops a click that follows another too closely, so a quick double
      // tap does not run onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_user, "method 'onClick'");
      view2131755428 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
      view2131755430 = view;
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
      // target is nulled at the end of unbind, so a second call reaches this check and throws
      // instead of touching the cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.txtRight = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.iv_head_my = null;
      target.tv_name = null;
      target.tv_content = null;
      target.tv_like = null;
      target.tv_comment = null;
      target.ll_show = null;

      // Listeners are removed before the view references are dropped so the views no longer hold
      // the activity through the anonymous listeners.
      view2131755843.setOnClickListener(null);
      view2131755843 = null;
      view2131755428.setOnClickListener(null);
      view2131755428 = null;
      view2131755430.setOnClickListener(null);
      view2131755430 = null;

      this.target = null;
    }
  }
}
