/*
 * Binds the detail screen's views to EnterDetailActivity fields and sends clicks on three views to
 * its onClick, then undoes this on unbind. bind creates an InnerUnbinder, and its constructor does
 * every lookup against the given source. The unbinder keeps each clicked view so unbind can detach
 * its listener. unbind may run only once per bind, because a second call finds target null and
 * throws.
 */
package com.draletro.cn.activity.worktable.enter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.draletro.cn.view.RecyclerScrollView;

public class EnterDetailActivity$$ViewBinder<T extends com.draletro.cn.activity.worktable.enter.EnterDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The returned Unbinder is the only handle for releasing these bindings later.
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.draletro.cn.activity.worktable.enter.EnterDetailActivity> implements Unbinder {
        protected T target;

        /**
         * Holds the view the back text was found on so unbind can remove its click listener. The
         * two fields below do the same for rl_show and rl_detail.
         */
        private View view2131755242;

        private View view2131755329;

        private View view2131755328;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails at bind time if the layout lacks this id, so a renamed or
            // removed view shows up at once instead of as a later null field.
            view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
            target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
            view2131755242 = view;
            // The debouncing listener suppresses rapid repeat taps. Every listener here calls the
            // same onClick, which tells the views apart by id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
            target.sv = finder.findRequiredViewAsType(source, R.id.sv, "field 'sv'", RecyclerScrollView.class);
            view = finder.findRequiredView(source, R.id.rl_show, "method 'onClick'");
            view2131755329 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_detail, "method 'onClick'");
            view2131755328 = view;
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
            // this.target is cleared at the end of unbind, so a repeat call lands here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.txtLeft = null;
            target.txtTitle = null;
            target.sv = null;

            // Clearing each listener stops these views from referencing the activity through the
            // anonymous callbacks.
            view2131755242.setOnClickListener(null);
            view2131755242 = null;
            view2131755329.setOnClickListener(null);
            view2131755329 = null;
            view2131755328.setOnClickListener(null);
            view2131755328 = null;

            this.target = null;
        }
    }
}
