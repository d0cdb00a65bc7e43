/*
 * Attaches the shop-selection screen's title and its two tab labels, tv_pro and tv_shop, to the
 * activity's fields. Clicks on both tabs and on the back row are sent to the activity's onClick
 * through debouncing listeners. The three clickable views are kept so that unbind can detach their
 * listeners. unbind also clears the fields and drops the target, and it can run only once.
 */
package com.draletro.cn.activity.community;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class CommunityStaffSelShopActivity$$ViewBinder<T extends CommunityStaffSelShopActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommunityStaffSelShopActivity> implements Unbinder {
    protected T target;

    /**
     * Each stored view is kept only so that unbind can remove the click listener attached to it.
     */
    private View view2131755474;

    private View view2131755475;

    private View view2131755843;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      // The same view is looked up once and used both as the tv_pro field and as a click source;
      // castView gives the field its declared type.
      view = finder.findRequiredView(source, R.id.tv_pro, "field 'tv_pro' and method 'onClick'");
      target.tv_pro = finder.castView(view, R.id.tv_pro, "field 'tv_pro'");
      view2131755474 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      // tv_shop is bound the same way as tv_pro: it is both a field and a click source.
      view = finder.findRequiredView(source, R.id.tv_shop, "field 'tv_shop' and method 'onClick'");
      target.tv_shop = finder.castView(view, R.id.tv_shop, "field 'tv_shop'");
      view2131755475 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
      view2131755843 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws if the bindings were already cleared, so teardown runs exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.tv_pro = null;
      target.tv_shop = null;

      // Listeners are removed before the references are dropped, so the views stop calling back
      // into the activity.
      view2131755474.setOnClickListener(null);
      view2131755474 = null;
      view2131755475.setOnClickListener(null);
      view2131755475 = null;
      view2131755843.setOnClickListener(null);
      view2131755843 = null;

      this.target = null;
    }
  }
}
