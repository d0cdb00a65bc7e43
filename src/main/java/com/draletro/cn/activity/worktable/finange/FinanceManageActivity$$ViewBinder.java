/*
 * Binds the balance screen's views into the matching fields of FinanceManageActivity and sends
 * clicks on three views to its onClick, then undoes both on unbind. bind returns an InnerUnbinder,
 * and its constructor does all the lookups against the source. That object keeps the three
 * clickable views so that unbind can later detach their listeners. unbind may run only once,
 * because the second call finds target already null and throws.
 */
package com.draletro.cn.activity.worktable.finange;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FinanceManageActivity$$ViewBinder<T extends FinanceManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FinanceManageActivity> implements Unbinder {
    protected T target;

    private View txtLeftView;

    private View txtRightView;

    private View fmWithdrawTvView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView raises an error if the id is absent from the source, and the description
      // string names the binding in that error.
      view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
      target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
      txtLeftView = view;
      // DebouncingOnClickListener suppresses rapid repeated clicks; the one that passes reaches
      // target.onClick with the clicked view, which the activity tells apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
      target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
      txtRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.txtYue = finder.findRequiredViewAsType(source, R.id.txt_yue, "field 'txtYue'", TextView.class);
      target.tv_sellername = finder.findRequiredViewAsType(source, R.id.tv_sellername, "field 'tv_sellername'", TextView.class);
      target.accountTitle_tv = finder.findRequiredViewAsType(source, R.id.fm_account_title_tv, "field 'accountTitle_tv'", TextView.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      target.ll_has = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'll_has'", LinearLayout.class);
      // fm_withdraw_tv has no field on the activity, only a click handler, so this reference is
      // the only handle unbind has on it.
      view = finder.findRequiredView(source, R.id.fm_withdraw_tv, "method 'onClick'");
      fmWithdrawTvView = view;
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
      // A null target means unbind already ran for this binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtLeft = null;
      target.txtTitle = null;
      target.txtRight = null;
      target.refreshLayout = null;
      target.txtYue = null;
      target.tv_sellername = null;
      target.accountTitle_tv = null;
      target.rv = null;
      target.ll_has = null;

      // Removing the listeners stops the views from holding the anonymous listeners, which
      // reference target.
      txtLeftView.setOnClickListener(null);
      txtLeftView = null;
      txtRightView.setOnClickListener(null);
      txtRightView = null;
      fmWithdrawTvView.setOnClickListener(null);
      fmWithdrawTvView = null;

      // Clearing target last marks this unbinder as spent for the check at the top of unbind.
      this.target = null;
    }
  }
}
