/*
 * Binds the community detail screen's views to the fields of CommunityDetailsActivity and routes
 * clicks on ten of them to its onClick, and can undo both later. bind returns an InnerUnbinder,
 * and that object's constructor does every lookup against source through the ButterKnife Finder.
 * unbind on that same object may be called only once; after it returns, the activity's view fields
 * are null. The unbinder keeps its own reference to each clicked view, so it can remove listeners
 * even from views the activity never stores.
 */
package com.draletro.cn.activity.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.green.hand.library.widget.EmojiTextview;
import com.draletro.cn.R;
import com.draletro.cn.view.CircleImgView;
import com.draletro.cn.baiducity.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over subclasses of the activity, so the same binder serves any subtype that inherits
 * these fields and onClick.
 */
public class CommunityDetailsActivity$$ViewBinder<T extends CommunityDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All binding happens inside the InnerUnbinder constructor, so by the time this returns every
    // required view has been found or an exception has been thrown.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target plus one View for each click listener it installed; target also serves
   * as the bound/unbound flag that unbind checks.
   */
  protected static class InnerUnbinder<T extends CommunityDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener; the activity gets the same instance through its
     * own iv_right field.
     */
    private View ivRightView;

    private View rlGoodsView;

    private View ivHeadView;

    private View llFollowView;

    private View tvFollowedView;

    /**
     * This view and the next three are looked up only to attach click handlers, so the unbinder
     * holds the only reference to them here.
     */
    private View llBackView;

    private View rlUserView;

    private View llLikeView;

    private View llCollectView;

    private View etNameView;

    /**
     * Every lookup is required: Finder throws when an id is absent from source, quoting the given
     * description, so a layout missing any of these ids fails here rather than leaving a null
     * field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      // A view that is both stored and clicked is found once as a plain View and then cast to the
      // field type, so the instance that gets the listener is the one placed in the field.
      view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
      target.iv_right = (ImageView) finder.castView(view, R.id.iv_right, "field 'iv_right'");
      ivRightView = view;
      // DebouncingOnClickListener ignores a second click that arrives before it re-enables itself
      // on the main thread, so a rapid double tap reaches onClick once. Every handler here
      // forwards to the same onClick, which switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.myGridView = finder.findRequiredViewAsType(source, R.id.mygridview, "field 'myGridView'", MyGridView.class);
      view = finder.findRequiredView(source, R.id.rl_goods, "field 'rl_goods' and method 'onClick'");
      target.rl_goods = (RelativeLayout) finder.castView(view, R.id.rl_goods, "field 'rl_goods'");
      rlGoodsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tv_goods_name = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
      target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.tv_sellername = finder.findRequiredViewAsType(source, R.id.tv_sellername, "field 'tv_sellername'", TextView.class);
      target.iv_role = finder.findRequiredViewAsType(source, R.id.iv_role, "field 'iv_role'", ImageView.class);
      target.iv_head_my = finder.findRequiredViewAsType(source, R.id.iv_head_my, "field 'iv_head_my'", CircleImgView.class);
      view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onClick'");
      target.iv_head = (CircleImgView) finder.castView(view, R.id.iv_head, "field 'iv_head'");
      ivHeadView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", EmojiTextview.class);
      target.rl_show = finder.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
      target.rl_seller = finder.findRequiredViewAsType(source, R.id.rl_seller, "field 'rl_seller'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.ll_follow, "field 'll_follow' and method 'onClick'");
      target.ll_follow = (LinearLayout) finder.castView(view, R.id.ll_follow, "field 'll_follow'");
      llFollowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_followed, "field 'tv_followed' and method 'onClick'");
      target.tv_followed = (TextView) finder.castView(view, R.id.tv_followed, "field 'tv_followed'");
      tvFollowedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tv_browse = finder.findRequiredViewAsType(source, R.id.tv_browse, "field 'tv_browse'", TextView.class);
      target.tv_like = finder.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
      target.tv_collect = finder.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
      // From here on, views are bound for the click only; the description names just the method
      // because no activity field receives them.
      view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
      llBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_user, "method 'onClick'");
      rlUserView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_like, "method 'onClick'");
      llLikeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_collect, "method 'onClick'");
      llCollectView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.et_name, "method 'onClick'");
      etNameView = view;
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
      // target is nulled at the end of unbind, so a second call stops here instead of working on
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing all 22 view fields drops the activity's references to the view tree; any code
      // that reads these fields after unbind sees null.
      target.txtTitle = null;
      target.iv_right = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.myGridView = null;
      target.rl_goods = null;
      target.tv_goods_name = null;
      target.tv_price = null;
      target.tv_time = null;
      target.tv_sellername = null;
      target.iv_role = null;
      target.iv_head_my = null;
      target.iv_head = null;
      target.tv_name = null;
      target.tv_content = null;
      target.rl_show = null;
      target.rl_seller = null;
      target.ll_follow = null;
      target.tv_followed = null;
      target.tv_browse = null;
      target.tv_like = null;
      target.tv_collect = null;

      // Each listener is removed before its reference is dropped, because the anonymous listeners
      // capture target and would otherwise keep the activity reachable from any view that outlives
      // it.
      ivRightView.setOnClickListener(null);
      ivRightView = null;
      rlGoodsView.setOnClickListener(null);
      rlGoodsView = null;
      ivHeadView.setOnClickListener(null);
      ivHeadView = null;
      llFollowView.setOnClickListener(null);
      llFollowView = null;
      tvFollowedView.setOnClickListener(null);
      tvFollowedView = null;
      llBackView.setOnClickListener(null);
      llBackView = null;
      rlUserView.setOnClickListener(null);
      rlUserView = null;
      llLikeView.setOnClickListener(null);
      llLikeView = null;
      llCollectView.setOnClickListener(null);
      llCollectView = null;
      etNameView.setOnClickListener(null);
      etNameView = null;

      this.target = null;
    }
  }
}
