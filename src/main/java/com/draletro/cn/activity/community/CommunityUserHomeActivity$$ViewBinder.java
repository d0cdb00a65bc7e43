/*
 * Connects CommunityUserHomeActivity to the views in its layout. bind passes the finder, the
 * activity and the view source to InnerUnbinder, and that constructor does all the work. It looks
 * up each view by id, stores it in the matching activity field, and gives six clickable views a
 * listener that forwards to the activity's onClick. Those six views are also kept in private
 * fields so that unbind can detach their listeners later. unbind should run once after the
 * constructor: it nulls the activity's view fields, removes the listeners, then drops the target,
 * and a second call throws IllegalStateException.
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

public class CommunityUserHomeActivity$$ViewBinder<T extends CommunityUserHomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // A new unbinder is built on each call, and the returned object is the only handle that can
    // later release these bindings.
    return new CommunityUserHomeActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommunityUserHomeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener set on this view; the other five view
     * fields below are kept for the same reason.
     */
    private View view2131755436;

    private View view2131755437;

    private View view2131755453;

    private View view2131755452;

    private View view2131755447;

    private View view2131755449;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // These views only need a typed field on the activity and get no listener, so a single typed
      // lookup is enough.
      target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_top_name = finder.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tv_top_name'", TextView.class);
      target.tv_des = finder.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
      // A view that needs both a field and a click handler is fetched once as a View, cast into
      // the activity field, kept in a private field, and then given its listener.
      view = finder.findRequiredView(source, R.id.tv_followed, "field 'tv_followed' and method 'onClick'");
      target.tv_followed = (TextView) finder.castView(view, R.id.tv_followed, "field 'tv_followed'");
      view2131755436 = view;
      // Each listener passes the clicked view to the activity's single onClick, which tells the
      // views apart by id; the debouncing base class filters out repeated rapid clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_follow, "field 'll_follow' and method 'onClick'");
      target.ll_follow = (LinearLayout) finder.castView(view, R.id.ll_follow, "field 'll_follow'");
      view2131755437 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_top_follow, "field 'll_top_follow' and method 'onClick'");
      target.ll_top_follow = (LinearLayout) finder.castView(view, R.id.ll_top_follow, "field 'll_top_follow'");
      view2131755453 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tv_tote_follow = finder.findRequiredViewAsType(source, R.id.tv_tote_follow, "field 'tv_tote_follow'", TextView.class);
      target.tote_fans = finder.findRequiredViewAsType(source, R.id.tote_fans, "field 'tote_fans'", TextView.class);
      target.tv_tote_like = finder.findRequiredViewAsType(source, R.id.tv_tote_like, "field 'tv_tote_like'", TextView.class);
      target.tv_tote_topic = finder.findRequiredViewAsType(source, R.id.tv_tote_topic, "field 'tv_tote_topic'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_top_publish, "field 'tv_top_publish' and method 'onClick'");
      target.tv_top_publish = (TextView) finder.castView(view, R.id.tv_top_publish, "field 'tv_top_publish'");
      view2131755452 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tv_chat = finder.findRequiredViewAsType(source, R.id.tv_chat, "field 'tv_chat'", TextView.class);
      target.iv_topicbg = finder.findRequiredViewAsType(source, R.id.iv_topicbg, "field 'iv_topicbg'", ImageView.class);
      // ll_left has no field on the activity, so only its listener is bound and the view is kept
      // just for unbinding; ll_share_edit below works the same way.
      view = finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
      view2131755447 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_share_edit, "method 'onClick'");
      view2131755449 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Reading target into a local first lets the null check reject a second unbind, because the
      // last step sets this.target to null.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing every field the constructor assigned lets the activity stop holding references to
      // these views.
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
      target.tv_chat = null;
      target.iv_topicbg = null;

      // Each listener captures target, so the listeners are removed before the view references are
      // dropped.
      view2131755436.setOnClickListener(null);
      view2131755436 = null;
      view2131755437.setOnClickListener(null);
      view2131755437 = null;
      view2131755453.setOnClickListener(null);
      view2131755453 = null;
      view2131755452.setOnClickListener(null);
      view2131755452 = null;
      view2131755447.setOnClickListener(null);
      view2131755447 = null;
      view2131755449.setOnClickListener(null);
      view2131755449 = null;

      this.target = null;
    }
  }
}
