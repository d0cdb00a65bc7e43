/*
 * Attaches RechargeListActivity's view fields to views found in a source layout, and forwards taps
 * on the two title-bar views to the activity's onClick. bind creates an InnerUnbinder, and its
 * constructor does every lookup and listener setup at once. unbind later clears each field and
 * both listeners, and may run only once per binding.
 */
package com.draletro.cn.activity.worktable.recharge;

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

public class RechargeListActivity$$ViewBinder<T extends com.draletro.cn.activity.worktable.recharge.RechargeListActivity>
        implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        // The returned Unbinder is the only handle for undoing these bindings, so the caller must
        // keep it in order to release the views.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the two clickable views, so that unbind can still reach those views
     * after the target's fields are nulled.
     */
    protected static class InnerUnbinder<T extends com.draletro.cn.activity.worktable.recharge.RechargeListActivity>
            implements Unbinder
    {
        protected T target;
        /**
         * Kept apart from target.txtLeft because unbind nulls that field before it removes this
         * view's listener.
         */
        private View txtLeftView;
        private View txtRightView;

        protected InnerUnbinder(final T target, Finder finder, Object source)
        {
            this.target = target;
            // findRequiredView fails if the id is absent, and the description names both the field
            // and the method that needed it. The same view is reused for the cast and for the
            // listener.
            View view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
            target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
            txtLeftView = view;
            // The debouncing listener suppresses repeated clicks that arrive in quick succession,
            // so a fast double tap does not reach onClick twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0)
                {
                    target.onClick(p0);
                }
            });
            // Views without click handlers are looked up and cast in one step, so a wrong view
            // type fails here rather than at first use.
            target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
            view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
            target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
            txtRightView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0)
                {
                    target.onClick(p0);
                }
            });
            target.accountTitle_tv = finder.findRequiredViewAsType(source, R.id.fm_account_title_tv,
                    "field 'accountTitle_tv'", TextView.class);
            target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",
                    SmartRefreshLayout.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'",
                    RecyclerView.class);
            target.ll_has = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'll_has'", LinearLayout.class);
        }

        @Override
        public void unbind()
        {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws instead of passing
            // silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.txtLeft = null;
            target.txtTitle = null;
            target.txtRight = null;
            target.accountTitle_tv = null;
            target.refreshLayout = null;
            target.recyclerView = null;
            target.ll_has = null;

            // The listeners are removed so these views no longer hold the callbacks that reference
            // the activity.
            txtLeftView.setOnClickListener(null);
            txtLeftView = null;
            txtRightView.setOnClickListener(null);
            txtRightView = null;

            this.target = null;
        }
    }
}
