/*
 * Binds the activity's views into its fields and sends taps on the back text to the activity's
 * onClick. bind creates an InnerUnbinder whose constructor looks up each view in the given source
 * through the Finder. unbind later clears those references and may run only once.
 */
package com.draletro.cn.activity.worktable.sale;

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

public class AfterSaleSellerActivity$$ViewBinder<T extends AfterSaleSellerActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AfterSaleSellerActivity> implements Unbinder {
        protected T target;
        /**
         * Holds the txt_left view so unbind can remove the click listener from the same view that
         * received it.
         */
        private View view2131755242;

        protected InnerUnbinder(final T target, final Finder finder, final Object source) {
            this.target = target;
            View view;
            // findRequiredView fails if the id is absent, and the description string names the
            // field and method for that failure.
            view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
            target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
            view2131755242 = view;
            // A debouncing listener is used so that a quick burst of taps on the back text calls
            // onClick once instead of once per tap.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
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
            // The first unbind nulls target, so a second call reaches this throw and bindings can
            // be cleared only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.txtLeft = null;
            target.txtTitle = null;
            target.llHas = null;
            target.refreshLayout = null;
            target.recyclerView = null;

            // The listener is cleared before the reference is dropped, so the view no longer holds
            // the anonymous class that captures target.
            view2131755242.setOnClickListener(null);
            view2131755242 = null;

            this.target = null;
        }
    }
}
