/*
 * Attaches and detaches this fragment's view fields. bind creates an InnerUnbinder, whose
 * constructor looks up the indicator, pager and ll_show views in source by id and assigns them to
 * the target. unbind later clears those same three fields.
 */
package com.draletro.cn.fragment.found;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FoundNearbySellerFragment$$ViewBinder<T extends com.draletro.cn.fragment.found.FoundNearbySellerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.draletro.cn.fragment.found.FoundNearbySellerFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if the id is missing or the view has the wrong type, and the quoted
      // field name is used in that error.
      target.magicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator3, "field 'magicIndicator'", MagicIndicator.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      target.ll_show = finder.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.magicIndicator = null;
      target.viewPager = null;
      target.ll_show = null;

      this.target = null;
    }
  }
}
