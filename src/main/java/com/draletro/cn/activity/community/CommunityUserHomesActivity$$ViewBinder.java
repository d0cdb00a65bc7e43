/*
 * Connects the ButterKnife-annotated view fields and the click handler of
 * CommunityUserHomesActivity to views found through a Finder, and later undoes that. bind returns
 * an InnerUnbinder whose constructor does all the work. It looks up each required view by id,
 * stores it in the matching activity field, and puts debouncing click listeners on the ll_left and
 * ll_share_edit views that forward to the activity's onClick. The returned Unbinder may be used
 * only once. It nulls the fields, detaches both listeners and drops its target.
 */
package com.draletro.cn.activity.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class CommunityUserHomesActivity$$ViewBinder<T extends CommunityUserHomesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The constructor does all the binding, so every field is assigned before bind returns.
    return new CommunityUserHomesActivity$$ViewBinder.InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommunityUserHomesActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the ll_left listener. The numeric field names are used as they
     * stand.
     */
    private View view2131755447;

    private View view2131755449;

    /**
     * Each findRequired call fails when the id is missing or the view has the wrong type. The
     * quoted description names the field or method in that failure message.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_top_name = finder.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tv_top_name'", TextView.class);
      target.tv_des = finder.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
      target.tv_followed = finder.findRequiredViewAsType(source, R.id.tv_followed, "field 'tv_followed'", TextView.class);
      target.ll_follow = finder.findRequiredViewAsType(source, R.id.ll_follow, "field 'll_follow'", LinearLayout.class);
      target.ll_top_follow = finder.findRequiredViewAsType(source, R.id.ll_top_follow, "field 'll_top_follow'", LinearLayout.class);
      target.tv_tote_follow = finder.findRequiredViewAsType(source, R.id.tv_tote_follow, "field 'tv_tote_follow'", TextView.class);
      target.tote_fans = finder.findRequiredViewAsType(source, R.id.tote_fans, "field 'tote_fans'", TextView.class);
      target.tv_tote_like = finder.findRequiredViewAsType(source, R.id.tv_tote_like, "field 'tv_tote_like'", TextView.class);
      target.tv_tote_topic = finder.findRequiredViewAsType(source, R.id.tv_tote_topic, "field 'tv_tote_topic'", TextView.class);
      target.tv_top_publish = finder.findRequiredViewAsType(source, R.id.tv_top_publish, "field 'tv_top_publish'", TextView.class);
      target.iv_topicbg = finder.findRequiredViewAsType(source, R.id.iv_topicbg, "field 'iv_topicbg'", ImageView.class);
      // The ll_left and ll_share_edit clicks both go to the same target.onClick, which tells them
      // apart by view id.
      view2131755447 = finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
      // The debouncing listener suppresses rapid repeat clicks before calling doClick.
      view2131755447.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131755449 = finder.findRequiredView(source, R.id.ll_share_edit, "method 'onClick'");
      view2131755449.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The last line of unbind clears this.target, so a second unbind call ends up here and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_sex = null;
      target.tv_name = null;
      target.tv_top_name = null;
      target.tv_des = null;
      target.tv_followed = null;
      target.ll_follow = null;
      target.ll_top_follow = null;
      target.tv_tote_follow = null;
      target.tote_fans = null;
      target.tv_tote_like = null;
      target.tv_tote_topic = null;
      target.tv_top_publish = null;
      target.iv_topicbg = null;

      // The anonymous listeners capture target, so removing them lets the view stop referencing
      // the activity.
      view2131755447.setOnClickListener(null);
      view2131755447 = null;
      view2131755449.setOnClickListener(null);
      view2131755449 = null;

      this.target = null;
    }
  }
}
