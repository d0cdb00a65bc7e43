/*
 * Binds the list screen's header, refresh layout, recycler and empty-state views to
 * EnterListActivity fields, and sends clicks on the two header texts to its onClick. The
 * InnerUnbinder constructor does every lookup at once. Each required lookup fails immediately if
 * the layout lacks the id, so a layout change cannot leave a field silently null. Views that carry
 * listeners are also kept in private fields so unbind can detach them. unbind clears all nine
 * target fields, and a second call throws because target is already null.
 */
package com.draletro.cn.activity.worktable.enter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EnterListActivity$$ViewBinder<T extends com.draletro.cn.activity.worktable.enter.EnterListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // All lookups and listener setup happen in the InnerUnbinder constructor, so they run as
        // soon as bind is called.
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.draletro.cn.activity.worktable.enter.EnterListActivity> implements Unbinder {
        protected T target;

        /**
         * Kept only so unbind can remove the back text's listener. view2131755244 does the same
         * for the right text.
         */
        private View view2131755242;

        private View view2131755244;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
            target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
            view2131755242 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
            // The view found here is used both for the txtRight field and for the stored listener
            // view, so they are the same object.
            view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
            target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
            view2131755244 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // findRequiredViewAsType also checks the class, so binding fails if this id resolves
            // to a view that is not a SmartRefreshLayout.
            target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
            target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
            target.iv_show_no = finder.findRequiredViewAsType(source, R.id.iv_show_no, "field 'iv_show_no'", ImageView.class);
            target.tv_show_no = finder.findRequiredViewAsType(source, R.id.tv_show_no, "field 'tv_show_no'", TextView.class);
            // fl_show is bound as a field only. Only txt_left and txt_right get click listeners in
            // this binder.
            target.fl_show = finder.findRequiredViewAsType(source, R.id.fl_show, "field 'fl_show'", FrameLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // this.target is set to null at the end of unbind, so a repeat call reaches this check
            // and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.txtLeft = null;
            target.txtTitle = null;
            target.txtRight = null;
            target.refreshLayout = null;
            target.recyclerView = null;
            target.llHas = null;
            target.iv_show_no = null;
            target.tv_show_no = null;
            target.fl_show = null;

            // Detaching the listeners drops the references the anonymous callbacks hold to the
            // activity.
            view2131755242.setOnClickListener(null);
            view2131755242 = null;
            view2131755244.setOnClickListener(null);
            view2131755244 = null;

            this.target = null;
        }
    }
}
