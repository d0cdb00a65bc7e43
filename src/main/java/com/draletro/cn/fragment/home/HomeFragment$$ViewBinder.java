/*
 * Wires HomeFragment's five ButterKnife view fields and its three clickable views to views found
 * in a source, and undoes that wiring on unbind. bind hands all the work to InnerUnbinder. Its
 * constructor looks up each view by id and keeps the three clickable views so that unbind can
 * detach their listeners. unbind nulls the fragment's fields and works once per binding.
 */
package com.draletro.cn.fragment.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so a required view missing from the
    // source makes findRequiredView fail during bind rather than later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    protected T target;

    /**
     * These three references exist only so that unbind can remove the click listeners set in the
     * constructor; the fragment gets no field from this binder for these views.
     */
    private View imgShopcarView;

    private View ivCallView;

    private View tvCityView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.bannerAdvs = finder.findRequiredViewAsType(source, R.id.banner_advs, "field 'bannerAdvs'", ConvenientBanner.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_main_pager, "field 'mViewPager'", ViewPager.class);
      target.rl_main_content = finder.findRequiredViewAsType(source, R.id.rl_main_content, "field 'rl_main_content'", RelativeLayout.class);
      target.fl_show = finder.findRequiredViewAsType(source, R.id.fl_show, "field 'fl_show'", FrameLayout.class);
      View view;
      view = finder.findRequiredView(source, R.id.img_shopcar, "method 'onClick'");
      imgShopcarView = view;
      // Each listener goes through DebouncingOnClickListener, which drops a click that arrives
      // right after another one. It then calls the fragment's single onClick, which tells the
      // three views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_call, "method 'onClick'");
      ivCallView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_city, "method 'onClick'");
      tvCityView = view;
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
      // A second unbind fails here, because the last step of the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.refreshLayout = null;
      target.bannerAdvs = null;
      target.mViewPager = null;
      target.rl_main_content = null;
      target.fl_show = null;

      // Listeners are removed before the references are dropped, so the views stop calling back
      // into a fragment whose fields are already null.
      imgShopcarView.setOnClickListener(null);
      imgShopcarView = null;
      ivCallView.setOnClickListener(null);
      ivCallView = null;
      tvCityView.setOnClickListener(null);
      tvCityView = null;

      this.target = null;
    }
  }
}
