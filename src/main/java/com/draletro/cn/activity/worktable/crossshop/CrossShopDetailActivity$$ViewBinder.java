/*
 * Binds the detail activity's views: each is looked up in the given source by id and stored in its
 * field. Three clickable views are routed to target.onClick through debouncing listeners, and
 * unbind reverses all of this. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.draletro.cn.activity.worktable.crossshop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class CrossShopDetailActivity$$ViewBinder<T extends CrossShopDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CrossShopDetailActivity> implements Unbinder {
        protected T target;

        /**
         * The three clickable views are kept so unbind can detach exactly the listeners it
         * attached.
         */
        private View view2131755242;
        private View view2131755244;
        private View view2131755618;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails with an error naming the field and method when the layout
            // lacks the id; castView then converts the view to the field's type.
            view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
            target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
            view2131755242 = view;
            // Debounced so that clicks arriving before the listener's posted re-enable step runs
            // are dropped, and a fast double tap reaches onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Views that only display data are looked up and cast in one step, with no listener.
            target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
            view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
            target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
            view2131755244 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.tv_sellername = finder.findRequiredViewAsType(source, R.id.tv_sellername, "field 'tv_sellername'", TextView.class);
            target.recycler_view_seller = finder.findRequiredViewAsType(source, R.id.recycler_view_seller, "field 'recycler_view_seller'", RecyclerView.class);
            target.recycler_view_card = finder.findRequiredViewAsType(source, R.id.recycler_view_card, "field 'recycler_view_card'", RecyclerView.class);
            target.fl_show = finder.findRequiredViewAsType(source, R.id.fl_show, "field 'fl_show'", FrameLayout.class);
            // v_card and v_seller are plain View fields, so no cast is needed.
            target.v_card = finder.findRequiredView(source, R.id.v_card, "field 'v_card'");
            target.v_seller = finder.findRequiredView(source, R.id.v_seller, "field 'v_seller'");
            view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
            target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
            view2131755618 = view;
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
            // A null target means unbind already ran.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.txtLeft = null;
            target.txtTitle = null;
            target.txt_right = null;
            target.tv_sellername = null;
            target.recycler_view_seller = null;
            target.recycler_view_card = null;
            target.fl_show = null;
            target.v_card = null;
            target.v_seller = null;
            target.tv_ok = null;

            // Listeners are removed from the saved views, not from the target's fields, which were
            // nulled just above.
            view2131755242.setOnClickListener(null);
            view2131755242 = null;
            view2131755244.setOnClickListener(null);
            view2131755244 = null;
            view2131755618.setOnClickListener(null);
            view2131755618 = null;

            this.target = null;
        }
    }
}
