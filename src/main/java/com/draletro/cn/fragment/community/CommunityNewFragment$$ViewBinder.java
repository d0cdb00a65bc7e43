/*
 * Connects a CommunityNewFragment to its layout views and click handlers, and later disconnects
 * them. bind returns an InnerUnbinder, whose constructor does all the work: it looks up each
 * required view in the source, fills five view fields on the target, and attaches click listeners
 * to five views that all forward to target.onClick. unbind clears those fields, removes every
 * listener, and drops the target, so the bindings can be undone only once.
 */
package com.draletro.cn.fragment.community;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.draletro.cn.view.DragFloatActionButton;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CommunityNewFragment$$ViewBinder<T extends CommunityNewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommunityNewFragment> implements Unbinder {
    /**
     * Kept so unbind can clear the target's fields. It is set to null last in unbind, which is how
     * a second call is detected.
     */
    protected T target;

    /**
     * The five viewNNN fields hold each view that got a click listener, so unbind can detach it.
     * iv_dfa and tv_city also have target fields, but ll_all, iv_news and ll_search are referenced
     * only here.
     */
    private View view2131756073;

    private View view2131755845;

    private View view2131755725;

    private View view2131755846;

    private View view2131755847;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.magicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
      target.viewPager_cm = finder.findRequiredViewAsType(source, R.id.viewPager_cm, "field 'viewPager_cm'", ViewPager.class);
      target.ll_show = finder.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
      // The description string names the field and method that depend on this id, and is used in
      // the error raised when the view is not found in the source.
      view = finder.findRequiredView(source, R.id.iv_dfa, "field 'iv_dfa' and method 'onClick'");
      target.iv_dfa = (DragFloatActionButton) finder.castView(view, R.id.iv_dfa, "field 'iv_dfa'");
      view2131756073 = view;
      // The debouncing listener drops a click that arrives while an earlier one is still pending,
      // so a fast double tap reaches target.onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
      target.tv_city = (TextView) finder.castView(view, R.id.tv_city, "field 'tv_city'");
      view2131755845 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // ll_all has no field on the fragment, so only the click binding is made.
      view = finder.findRequiredView(source, R.id.ll_all, "method 'onClick'");
      view2131755725 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_news, "method 'onClick'");
      view2131755846 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_search, "method 'onClick'");
      view2131755847 = view;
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
      // A cleared target means unbind already ran, and a repeated call fails here instead of
      // touching null views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.magicIndicator = null;
      target.viewPager_cm = null;
      target.ll_show = null;
      target.iv_dfa = null;
      target.tv_city = null;

      // Each listener captures the target, so it is removed before the view reference is dropped;
      // otherwise the views would keep the fragment reachable.
      view2131756073.setOnClickListener(null);
      view2131756073 = null;
      view2131755845.setOnClickListener(null);
      view2131755845 = null;
      view2131755725.setOnClickListener(null);
      view2131755725 = null;
      view2131755846.setOnClickListener(null);
      view2131755846 = null;
      view2131755847.setOnClickListener(null);
      view2131755847 = null;

      // Cleared after the views, so the null check at the top rejects any later call.
      this.target = null;
    }
  }
}
