/*
 * Connects an OrderProjectFragment to the four views its layout must contain, and later lets them
 * go. bind hands the work to InnerUnbinder: its constructor looks up each view by id and casts it
 * into the matching field, and its unbind sets the same fields back to null.
 */
package com.draletro.cn.fragment.order;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderProjectFragment$$ViewBinder<T extends OrderProjectFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<T>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends OrderProjectFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // If a view is missing or has the wrong type, the lookup throws, and the quoted field
            // name appears in the message.
            target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
            target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
            target.rl_show = finder.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target reference is cleared last, so calling unbind a second time fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.llHas = null;
            target.refreshLayout = null;
            target.recyclerView = null;
            target.rl_show = null;

            this.target = null;
        }
    }
}
