/*
 * Connects the publish screen's views to its fields and sends the clicks of six views to its
 * single onClick, then undoes both when asked. bind creates an InnerUnbinder. Its constructor does
 * all the lookups against the given source through the Finder and keeps each clickable view so
 * unbind can detach its listener later. unbind nulls the target's view fields, clears every stored
 * listener and drops the target, so it can run only once per binding.
 */
package com.draletro.cn.activity.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.green.hand.library.widget.EmojiEdittext;
import com.draletro.cn.R;

/**
 * Entry point Butter Knife uses for CommunityPublishActivity and its subclasses; it holds no state
 * and does all the work in a new InnerUnbinder on each call.
 */
public class CommunityPublishActivity$$ViewBinder<T extends CommunityPublishActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns one binding: the target plus the views that got click listeners, kept so unbind can reach
   * them even when the target has no field for them.
   */
  protected static class InnerUnbinder<T extends CommunityPublishActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these six fields holds one view given a click listener in the constructor, and is
     * nulled in unbind after that listener is removed.
     */
    private View view2131755470;

    private View view2131755461;

    private View view2131755473;

    private View view2131755843;

    private View view2131755467;

    private View view2131755466;

    /**
     * Every lookup is required, so a layout missing any of these ids fails here with an exception
     * naming the field or method from the description string, before the activity touches the
     * views.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.rvImg = finder.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title'", TextView.class);
      target.tv_location = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
      target.tv_location_ts = finder.findRequiredViewAsType(source, R.id.tv_location_ts, "field 'tv_location_ts'", TextView.class);
      target.tv_goods = finder.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
      target.tv_selgoods_ts = finder.findRequiredViewAsType(source, R.id.tv_selgoods_ts, "field 'tv_selgoods_ts'", TextView.class);
      target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
      target.tv_seltype = finder.findRequiredViewAsType(source, R.id.tv_seltype, "field 'tv_seltype'", TextView.class);
      target.tv_seltype_ts = finder.findRequiredViewAsType(source, R.id.tv_seltype_ts, "field 'tv_seltype_ts'", TextView.class);
      target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EmojiEdittext.class);
      target.ll_show = finder.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
      // A view that is both a field and a click target is found once, cast for the field, then
      // kept and given a listener, so the field and the listener share one instance.
      view = finder.findRequiredView(source, R.id.rl_setype, "field 'rl_setype' and method 'onClick'");
      target.rl_setype = finder.castView(view, R.id.rl_setype, "field 'rl_setype'");
      view2131755470 = view;
      // Butter Knife's debouncing listener ignores further clicks on any bound view until the main
      // thread runs the task it posts after a click, so a double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ll_r = finder.findRequiredViewAsType(source, R.id.ll_r, "field 'll_r'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.rl_selshop, "field 'rl_selshop' and method 'onClick'");
      target.rl_selshop = finder.castView(view, R.id.rl_selshop, "field 'rl_selshop'");
      view2131755461 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_publish, "field 'll_publish' and method 'onClick'");
      target.ll_publish = finder.castView(view, R.id.ll_publish, "field 'll_publish'");
      view2131755473 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // From here on the views get only a click listener and no field on the target.
      view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
      view2131755843 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_location, "method 'onClick'");
      view2131755467 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_del, "method 'onClick'");
      view2131755466 = view;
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
      // A null target means unbind already ran, so a second call throws instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      

      target.rvImg = null;
      target.tv_title = null;
      target.tv_location = null;
      target.tv_location_ts = null;
      target.tv_goods = null;
      target.tv_selgoods_ts = null;
      target.tv_price = null;
      target.tv_seltype = null;
      target.tv_seltype_ts = null;
      target.et_content = null;
      target.ll_show = null;
      target.rl_setype = null;
      target.ll_r = null;
      target.rl_selshop = null;
      target.ll_publish = null;

      // Removing the listeners drops the anonymous classes that hold target, so the views no
      // longer keep the activity reachable.
      view2131755470.setOnClickListener(null);
      view2131755470 = null;
      view2131755461.setOnClickListener(null);
      view2131755461 = null;
      view2131755473.setOnClickListener(null);
      view2131755473 = null;
      view2131755843.setOnClickListener(null);
      view2131755843 = null;
      view2131755467.setOnClickListener(null);
      view2131755467 = null;
      view2131755466.setOnClickListener(null);
      view2131755466 = null;

      this.target = null;
    }
  }
}
