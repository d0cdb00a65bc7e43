/*
 * Looks up AfterSalesActivity's views by id in the given source, stores them in the activity's
 * fields, and sends clicks on the back text to the activity's onClick. The returned Unbinder later
 * clears those fields and the listener, and can be used once.
 */
package com.draletro.cn.activity.order;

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

public class AfterSalesActivity$$ViewBinder<T extends com.draletro.cn.activity.order.AfterSalesActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // All lookups happen in the InnerUnbinder constructor, so the fields are filled as soon as
        // bind returns.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.draletro.cn.activity.order.AfterSalesActivity> implements Unbinder {
        protected T target;

        /**
         * Keeps its own reference to the clickable view so unbind can remove the listener after
         * target.txtLeft has been set to null.
         */
        private View txtLeftView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails with this description if the layout has no view with that id.
            view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
            target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
            txtLeftView = view;
            // The debouncing listener suppresses rapid repeated clicks before calling doClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
            target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
            target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind fails here, because the first one set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.txtLeft = null;
            target.txtTitle = null;
            target.llHas = null;
            target.refreshLayout = null;
            target.recyclerView = null;

            txtLeftView.setOnClickListener(null);
            txtLeftView = null;

            // Clearing target last makes the check above reject any later unbind call.
            this.target = null;
        }
    }
}
