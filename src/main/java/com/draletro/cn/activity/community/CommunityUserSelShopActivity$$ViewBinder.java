/*
 * Binds txtTitle of CommunityUserSelShopActivity to R.id.txt_title and sends debounced clicks on
 * ll_back to its onClick. The returned unbinder clears the field and the listener, and may run
 * only once, because a second call finds target null and throws.
 */
package com.draletro.cn.activity.community;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class CommunityUserSelShopActivity$$ViewBinder<T extends CommunityUserSelShopActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new CommunityUserSelShopActivity$$ViewBinder.InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommunityUserSelShopActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the ll_back listener, which captures the activity.
     */
    private View view2131755843;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view2131755843 = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
      view2131755843.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // this.target is nulled at the end of unbind, which is what makes a repeated call throw
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;

      view2131755843.setOnClickListener(null);
      view2131755843 = null;

      this.target = null;
    }
  }
}
