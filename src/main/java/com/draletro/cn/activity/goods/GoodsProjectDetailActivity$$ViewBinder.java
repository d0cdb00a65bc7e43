/*
 * Connects the goods detail activity to its layout. The constructor uses the Finder to look up
 * each required view by resource id and casts it into the matching target field. For seven views
 * it also installs a debouncing click listener that forwards to target.onClick, and it keeps each
 * of those views in a private field. unbind undoes all of this exactly once: it nulls the target's
 * fields, removes the seven listeners and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.draletro.cn.activity.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.draletro.cn.view.DisSlideBottomScrollView;

/**
 * bind does no lookup itself; all the work happens in the InnerUnbinder constructor, so the
 * returned Unbinder both performs the binding and is the only handle for undoing it.
 */
public class GoodsProjectDetailActivity$$ViewBinder<T extends com.draletro.cn.activity.goods.GoodsProjectDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus the seven views that received click listeners. The target's other bound
   * views need no extra reference here because unbind clears them through target.
   */
  protected static class InnerUnbinder<T extends com.draletro.cn.activity.goods.GoodsProjectDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these view fields exists only so unbind can call setOnClickListener(null) on a view
     * that has no field of its own, or whose field has already been nulled by then.
     */
    private View view2131755242;

    private View view2131756360;

    private View view2131756355;

    private View view2131756359;

    private View view2131756356;

    private View view2131755553;

    private View view2131755546;

    /**
     * Each findRequiredView or findRequiredViewAsType call fails with an exception if the id is
     * absent from source. The description string becomes part of that error, naming the field or
     * method that needed the view.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      // castView converts the view found above to the field's declared type, so the single lookup
      // serves both the field and the listener.
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
      // fast double tap reaches target.onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views without a click handler use findRequiredViewAsType, which finds and casts in one
      // step, and no local reference is kept for them.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.rl_top = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
      target.rl_qg = finder.findRequiredViewAsType(source, R.id.rl_qg, "field 'rl_qg'", LinearLayout.class);
      target.scroll_view = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", DisSlideBottomScrollView.class);
      target.iv_goods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'iv_goods'", ImageView.class);
      target.tv_sell_price = finder.findRequiredViewAsType(source, R.id.tv_sell_price, "field 'tv_sell_price'", TextView.class);
      target.tv_market_price = finder.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tv_market_price'", TextView.class);
      target.tv_yq = finder.findRequiredViewAsType(source, R.id.tv_yq, "field 'tv_yq'", TextView.class);
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_proname = finder.findRequiredViewAsType(source, R.id.tv_proname, "field 'tv_proname'", TextView.class);
      target.tv_sub_name = finder.findRequiredViewAsType(source, R.id.tv_sub_name, "field 'tv_sub_name'", TextView.class);
      target.tv_comment_num = finder.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_buy, "field 'txt_buy' and method 'onClick'");
      target.txt_buy = finder.castView(view, R.id.txt_buy, "field 'txt_buy'");
      view2131756360 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tv_cartnum = finder.findRequiredViewAsType(source, R.id.tv_cartnum, "field 'tv_cartnum'", TextView.class);
      target.tv_used = finder.findRequiredViewAsType(source, R.id.tv_used, "field 'tv_used'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_add_cart, "field 'txt_add_cart' and method 'onClick'");
      target.txt_add_cart = finder.castView(view, R.id.txt_add_cart, "field 'txt_add_cart'");
      view2131756359 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ll_service = finder.findRequiredViewAsType(source, R.id.ll_service, "field 'll_service'", LinearLayout.class);
      target.tv_ts_s_e = finder.findRequiredViewAsType(source, R.id.tv_ts_s_e, "field 'tv_ts_s_e'", TextView.class);
      target.tv_d = finder.findRequiredViewAsType(source, R.id.tv_d, "field 'tv_d'", TextView.class);
      target.tv_h = finder.findRequiredViewAsType(source, R.id.tv_h, "field 'tv_h'", TextView.class);
      target.tv_m = finder.findRequiredViewAsType(source, R.id.tv_m, "field 'tv_m'", TextView.class);
      target.tv_s = finder.findRequiredViewAsType(source, R.id.tv_s, "field 'tv_s'", TextView.class);
      // v_load is declared as a plain View, so it is fetched without any cast.
      target.v_load = finder.findRequiredView(source, R.id.v_load, "field 'v_load'");
      view = finder.findRequiredView(source, R.id.ll_spread, "field 'll_spread' and method 'onClick'");
      target.ll_spread = finder.castView(view, R.id.ll_spread, "field 'll_spread'");
      view2131755553 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tv_spread = finder.findRequiredViewAsType(source, R.id.tv_spread, "field 'tv_spread'", TextView.class);
      target.ll_move = finder.findRequiredViewAsType(source, R.id.ll_move, "field 'll_move'", LinearLayout.class);
      target.tv_move_coset = finder.findRequiredViewAsType(source, R.id.tv_move_coset, "field 'tv_move_coset'", TextView.class);
      target.tv_look_up = finder.findRequiredViewAsType(source, R.id.tv_look_up, "field 'tv_look_up'", TextView.class);
      target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
      // txt_seller, fl_shopcart and ll_look have no target field; only the listener is bound, so
      // the cached view field is the sole reference unbind can use to detach it.
      view = finder.findRequiredView(source, R.id.txt_seller, "method 'onClick'");
      view2131756355 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.fl_shopcart, "method 'onClick'");
      view2131756356 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_look, "method 'onClick'");
      view2131755546 = view;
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
      // Checking target first turns a repeated unbind into an IllegalStateException, rather than a
      // NullPointerException on the already-nulled view fields below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field releases the activity's view references even if the activity
      // object itself is still reachable.
      target.txtLeft = null;
      target.txtTitle = null;
      target.rl_top = null;
      target.rl_qg = null;
      target.scroll_view = null;
      target.iv_goods = null;
      target.tv_sell_price = null;
      target.tv_market_price = null;
      target.tv_yq = null;
      target.tv_name = null;
      target.tv_proname = null;
      target.tv_sub_name = null;
      target.tv_comment_num = null;
      target.txt_buy = null;
      target.tv_cartnum = null;
      target.tv_used = null;
      target.txt_add_cart = null;
      target.ll_service = null;
      target.tv_ts_s_e = null;
      target.tv_d = null;
      target.tv_h = null;
      target.tv_m = null;
      target.tv_s = null;
      target.v_load = null;
      target.ll_spread = null;
      target.tv_spread = null;
      target.ll_move = null;
      target.tv_move_coset = null;
      target.tv_look_up = null;
      target.iv_back = null;

      // Removing each listener breaks the path from the view back to target through the anonymous
      // listener's captured reference.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131756360.setOnClickListener(null);
      view2131756360 = null;
      view2131756355.setOnClickListener(null);
      view2131756355 = null;
      view2131756359.setOnClickListener(null);
      view2131756359 = null;
      view2131756356.setOnClickListener(null);
      view2131756356 = null;
      view2131755553.setOnClickListener(null);
      view2131755553 = null;
      view2131755546.setOnClickListener(null);
      view2131755546 = null;

      // Clearing target last is what arms the guard at the top against a second call.
      this.target = null;
    }
  }
}
