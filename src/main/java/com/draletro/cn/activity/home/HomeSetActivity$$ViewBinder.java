/*
 * Butter Knife view binder for HomeSetActivity. bind creates an InnerUnbinder whose constructor
 * looks up four required views from the source and stores them in the activity's fields. It then
 * attaches a debounced click listener to four more views, and each listener forwards to the
 * activity's onClick. unbind reverses this by nulling the activity fields and detaching the
 * listeners, and it can succeed only once.
 */
package com.draletro.cn.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeSetActivity$$ViewBinder<T extends HomeSetActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the four clicked views so unbind can detach their listeners; a null
   * target also marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends HomeSetActivity> implements Unbinder {
    protected T target;

      private View viewImgShopcar ;
      private View viewIvCall ;
      private View viewTxtMakeIndex ;
      private View viewTxtLeft ;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

        // findRequiredViewAsType fails if the id is missing from the source or the view has
        // another type; the quoted string names the field in that error.
        target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.bannerAdvs = finder.findRequiredViewAsType(source, R.id.banner_advs, "field 'bannerAdvs'", ConvenientBanner.class);
        target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_main_pager, "field 'mViewPager'", ViewPager.class);
        target.rl_main_content = finder.findRequiredViewAsType(source, R.id.rl_main_content, "field 'rl_main_content'", RelativeLayout.class);
        // One local variable is reused for each clicked view, so each view is copied to its own
        // field first; unbind needs those fields later.
        View view = finder.findRequiredView(source, R.id.img_shopcar, "method 'onClick'");
        viewImgShopcar = view;
        // DebouncingOnClickListener ignores further clicks on any view that uses it until the main
        // thread re-enables clicks, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        view = finder.findRequiredView(source, R.id.iv_call, "method 'onClick'");
        viewIvCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        view = finder.findRequiredView(source, R.id.txt_make_index, "method 'onClick'");
        viewTxtMakeIndex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        view = finder.findRequiredView(source, R.id.txt_left, "method 'onClick'");
        viewTxtLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
    }

    @Override
    public void unbind() {
      // A second call throws, because the first call sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.bannerAdvs = null;
        target.mViewPager = null;
        target.rl_main_content = null;
        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners that capture the activity.
        viewImgShopcar.setOnClickListener(null);
        viewImgShopcar = null;
        viewIvCall.setOnClickListener(null);
        viewIvCall = null;
        viewTxtMakeIndex.setOnClickListener(null);
        viewTxtMakeIndex = null;
        viewTxtLeft.setOnClickListener(null);
        viewTxtLeft = null;

      this.target = null;
    }
  }
}
