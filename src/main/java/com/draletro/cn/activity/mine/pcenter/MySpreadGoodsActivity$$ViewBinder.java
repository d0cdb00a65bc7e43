/*
 * Binds MySpreadGoodsActivity's view fields to the views of its layout, and sends clicks on three
 * of those views to the activity's onClick. bind creates an InnerUnbinder, and that constructor
 * does every lookup at once through the Finder against the given source. Each lookup is required,
 * so a missing id or a wrong view type fails right there, and the message string names the field
 * involved. The returned Unbinder undoes all of it. It must be called at most once, because a
 * second call throws.
 */
package com.draletro.cn.activity.mine.pcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.draletro.cn.view.CircleImgView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySpreadGoodsActivity$$ViewBinder<T extends com.draletro.cn.activity.mine.pcenter.MySpreadGoodsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call builds a new unbinder holding its own listener references, so each bind pairs with
    // exactly one unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.draletro.cn.activity.mine.pcenter.MySpreadGoodsActivity> implements Unbinder {
    /**
     * unbind sets this to null, and the null doubles as the marker that the bindings are already
     * cleared.
     */
    protected T target;

    /**
     * The three clickable views are also kept here because unbind nulls the target's fields before
     * it detaches listeners, so these references are the only way left to reach the views.
     */
    private View view2131755242;

    private View view2131755244;

    private View view2131755419;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // When a view backs both a field and the click method, it is fetched with findRequiredView
      // and then cast, so the same instance can take the listener. Plain fields use
      // findRequiredViewAsType in one step.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
      // double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All three listeners forward to the same target.onClick, which tells the views apart by
          // their id.
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
      view2131755244 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
      target.llView = finder.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
      target.fl_show = finder.findRequiredViewAsType(source, R.id.fl_show, "field 'fl_show'", FrameLayout.class);
      target.tv_sellername = finder.findRequiredViewAsType(source, R.id.tv_sellername, "field 'tv_sellername'", TextView.class);
      target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImgView.class);
      view = finder.findRequiredView(source, R.id.ll_selseller, "field 'll_selseller' and method 'onClick'");
      target.ll_selseller = finder.castView(view, R.id.ll_selseller, "field 'll_selseller'");
      view2131755419 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.rl_seller = finder.findRequiredViewAsType(source, R.id.rl_seller, "field 'rl_seller'", RelativeLayout.class);
      target.tv_ts = finder.findRequiredViewAsType(source, R.id.tv_ts, "field 'tv_ts'", TextView.class);
      target.iv_goods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'iv_goods'", ImageView.class);
      target.iv_code = finder.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
      target.tv_sell_price = finder.findRequiredViewAsType(source, R.id.tv_sell_price, "field 'tv_sell_price'", TextView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_sub_name = finder.findRequiredViewAsType(source, R.id.tv_sub_name, "field 'tv_sub_name'", TextView.class);
      target.tv_market_price = finder.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tv_market_price'", TextView.class);
      target.tv_seller_name = finder.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tv_seller_name'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind. target is read into a local first, so the fields below can
      // still be nulled after the member is cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Nulling every bound field drops the activity's references to the view tree, so the views
      // can be freed once the activity's layout is gone.
      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.llHas = null;
      target.llView = null;
      target.fl_show = null;
      target.tv_sellername = null;
      target.iv_head = null;
      target.ll_selseller = null;
      target.rl_seller = null;
      target.tv_ts = null;
      target.iv_goods = null;
      target.iv_code = null;
      target.tv_sell_price = null;
      target.tv_name = null;
      target.tv_sub_name = null;
      target.tv_market_price = null;
      target.tv_seller_name = null;

      // Each listener is removed before its reference is dropped. Otherwise the view would keep
      // pointing at an anonymous class that holds the target.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755244.setOnClickListener(null);
      view2131755244 = null;
      view2131755419.setOnClickListener(null);
      view2131755419 = null;
    }
  }
}
