/*
 * Connects LogisticsManageActivity to its layout. It assigns txtLeft, txtTitle and txtRight, and
 * routes clicks on txt_left, txt_right and tv_create_sta to the activity's onClick. The returned
 * unbinder clears those fields and listeners.
 */
package com.draletro.cn.activity.worktable.shop.logistics;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class LogisticsManageActivity$$ViewBinder<T extends com.draletro.cn.activity.worktable.shop.logistics.LogisticsManageActivity> implements ViewBinder<T> {

    /**
     * The unbinder does all the work in its constructor, so finding views and attaching listeners
     * happen during bind.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.draletro.cn.activity.worktable.shop.logistics.LogisticsManageActivity> implements Unbinder {
        protected T target;

        /**
         * Keeps the clicked views so unbind can remove their listeners after the target's fields
         * are nulled; tv_create_sta has no target field, so this is its only reference.
         */
        private View txtLeftView;
        private View txtRightView;
        private View createStaView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView throws when the id is missing, and the description string names the
            // field and method in that error.
            view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
            target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
            txtLeftView = view;
            // A DebouncingOnClickListener ignores a repeat click that arrives before the previous
            // one has been handled.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
            view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
            target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
            txtRightView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_create_sta, "method 'onClick'");
            createStaView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override public void unbind() {
            // target is cleared at the end of unbind, so a second call fails here rather than
            // touching released views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.txtLeft = null;
            target.txtTitle = null;
            target.txtRight = null;

            txtLeftView.setOnClickListener(null);
            txtLeftView = null;
            txtRightView.setOnClickListener(null);
            txtRightView = null;
            createStaView.setOnClickListener(null);
            createStaView = null;

            this.target = null;
        }
    }
}
