/*
 * Connects OrderManageActivity's fields and click handling to the views in its layout, and
 * disconnects them again. bind returns an InnerUnbinder. Its constructor looks up each required
 * view by id from source through the Finder and stores the typed views in the activity's
 * package-visible fields. For each clickable id it attaches a debouncing listener that forwards to
 * target.onClick. Clickable views are also kept in this class's view fields so that unbind can
 * remove their listeners. unbind then clears the activity fields, the listeners and target, and it
 * can run only once per binding.
 */
package com.draletro.cn.activity.worktable.ordermanage;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.draletro.cn.R;
import com.draletro.cn.view.SearchEditText;

public class OrderManageActivity$$ViewBinder<T extends OrderManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup runs inside the InnerUnbinder constructor, so a required view that is missing
    // makes bind itself fail, before the activity reads any field.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderManageActivity> implements Unbinder {
    /**
     * The bound activity, set to null at the end of unbind; that null is what the guard in unbind
     * checks to reject a second call.
     */
    protected T target;

    /**
     * Each view field holds one clickable view so unbind can detach its listener; views bound only
     * into an activity field, such as txtTitle, get no such field.
     */
    private View view2131755242;

    private View view2131755244;

    private View view2131756656;

    private View view2131756657;

    private View view2131756660;

    private View view2131755894;

    private View view2131755618;

    private View view2131755474;

    private View view2131755462;

    private View view2131756665;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is used in the error raised when the view is absent or of the wrong
      // type; a view that serves both a field and onClick is found once, then cast for the field.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      view2131755242 = view;
      // The debouncing listener suppresses rapid repeated clicks and calls doClick for the rest,
      // so all ten clickable views share the activity's single onClick dispatch.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views without a click handler use findRequiredViewAsType, which finds and casts in one
      // call and needs no view field for unbinding.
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
      view = finder.findRequiredView(source, R.id.om_menu_project_lt, "field 'menuProjectLt' and method 'onClick'");
      target.menuProjectLt = finder.castView(view, R.id.om_menu_project_lt, "field 'menuProjectLt'");
      view2131756657 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.menuProjectTv = finder.findRequiredViewAsType(source, R.id.om_menu_project_tv, "field 'menuProjectTv'", TextView.class);
      target.menuProjectArrow = finder.findRequiredViewAsType(source, R.id.om_menu_project_arrow, "field 'menuProjectArrow'", ImageView.class);
      view = finder.findRequiredView(source, R.id.om_menu_goods_lt, "field 'menuGoodsLt' and method 'onClick'");
      target.menuGoodsLt = finder.castView(view, R.id.om_menu_goods_lt, "field 'menuGoodsLt'");
      view2131756660 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.menuGoodsTv = finder.findRequiredViewAsType(source, R.id.om_menu_goods_tv, "field 'menuGoodsTv'", TextView.class);
      target.menuGoodsArrow = finder.findRequiredViewAsType(source, R.id.om_menu_goods_arrow, "field 'menuGoodsArrow'", ImageView.class);
      target.show_view = finder.findRequiredViewAsType(source, R.id.show_view, "field 'show_view'", LinearLayout.class);
      target.ll_dl = finder.findRequiredViewAsType(source, R.id.ll_dl, "field 'll_dl'", RelativeLayout.class);
      target.dlShow = finder.findRequiredViewAsType(source, R.id.dlShow, "field 'dlShow'", DrawerLayout.class);
      // The field name rv_om and the id recycler_om differ, so the layout must contain recycler_om
      // whatever the field is called.
      target.rv_om = finder.findRequiredViewAsType(source, R.id.recycler_om, "field 'rv_om'", SwipeMenuRecyclerView.class);
      view = finder.findRequiredView(source, R.id.tv_pro, "field 'tv_pro' and method 'onClick'");
      target.tv_pro = finder.castView(view, R.id.tv_pro, "field 'tv_pro'");
      view2131755474 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_goods, "field 'tv_goods' and method 'onClick'");
      target.tv_goods = finder.castView(view, R.id.tv_goods, "field 'tv_goods'");
      view2131755462 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", SearchEditText.class);
      // txt_clear, tv_common, tv_ok and v_close have no activity field; they are bound only for
      // onClick, so the view field is the only reference kept to them.
      view = finder.findRequiredView(source, R.id.txt_clear, "method 'onClick'");
      view2131756656 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_common, "method 'onClick'");
      view2131755894 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
      view2131755618 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.v_close, "method 'onClick'");
      view2131756665 = view;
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
      // A repeated unbind throws here because the first call nulled target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling these fields drops the activity's references to the layout's views.
      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.menuProjectLt = null;
      target.menuProjectTv = null;
      target.menuProjectArrow = null;
      target.menuGoodsLt = null;
      target.menuGoodsTv = null;
      target.menuGoodsArrow = null;
      target.show_view = null;
      target.ll_dl = null;
      target.dlShow = null;
      target.rv_om = null;
      target.tv_pro = null;
      target.tv_goods = null;
      target.et_search = null;

      // Each of the ten view fields is dereferenced without a null check; all ten were assigned in
      // the constructor, so this relies on a completed bind.
      view2131755242.setOnClickListener(null);
      view2131755242 = null;
      view2131755244.setOnClickListener(null);
      view2131755244 = null;
      view2131756656.setOnClickListener(null);
      view2131756656 = null;
      view2131756657.setOnClickListener(null);
      view2131756657 = null;
      view2131756660.setOnClickListener(null);
      view2131756660 = null;
      view2131756665.setOnClickListener(null);
      view2131756665 = null;
      view2131755894.setOnClickListener(null);
      view2131755894 = null;
      view2131755618.setOnClickListener(null);
      view2131755618 = null;
      view2131755474.setOnClickListener(null);
      view2131755474 = null;
      view2131755462.setOnClickListener(null);
      view2131755462 = null;

      // Done last so that any later unbind call reaches the guard above.
      this.target = null;
    }
  }
}
