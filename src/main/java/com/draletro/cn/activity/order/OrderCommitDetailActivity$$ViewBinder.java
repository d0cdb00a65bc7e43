/*
 * Connects OrderCommitDetailActivity to its layout through Butter Knife. bind hands the work to
 * InnerUnbinder, whose constructor looks up each required view, stores the typed ones into the
 * activity's fields and attaches debounced click listeners that all forward to the activity's
 * single onClick. Views that carry a listener are also kept in the unbinder's own fields, so that
 * unbind can detach those listeners and drop every reference it set.
 */
package com.draletro.cn.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

/**
 * The bound T lets the unbinder write the activity's package-private fields and call its onClick,
 * for the activity or any subclass of it.
 */
public class OrderCommitDetailActivity$$ViewBinder<T extends OrderCommitDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Every lookup runs in the constructor, so a missing or mistyped view fails during bind
        // rather than at first use.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the binding for one activity instance; target also serves as the marker that unbind
     * checks to tell whether the bindings are still live.
     */
    protected static class InnerUnbinder<T extends OrderCommitDetailActivity> implements Unbinder {
        protected T target;
        /**
         * Each of these fields keeps a view that received a click listener, paired in order with
         * txt_left, iv_on_off, rl_add, rl_selcoupon, ll_has_address, ll_pay and
         * txt_shipping_method. They exist so unbind can later remove those listeners.
         */
        private View view2131755242;
        private View view2131755783;
        private View view2131755683;
        private View view2131756647;
        private View view2131755494;
        private View view2131756414;
        private View view2131756650;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView throws when the id is absent from the source, and the quoted
            // description is what that error names. The view is then cast by id, so a wrong widget
            // type is reported as well.
            view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
            target.txtLeft = (TextView) finder.castView(view, R.id.txt_left, "field 'txtLeft'");
            view2131755242 = view;
            // DebouncingOnClickListener ignores further clicks until the previous one has been
            // handled on the main thread, so a fast double tap reaches onClick once. The anonymous
            // class captures target, which is why unbind must remove it.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Views without a listener are found and cast in one call and are not remembered by
            // the unbinder, because it has nothing to detach from them.
            target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
            target.tv_font = finder.findRequiredViewAsType(source, R.id.tv_font, "field 'tv_font'", TextView.class);
            view = finder.findRequiredView(source, R.id.iv_on_off, "field 'iv_on_off' and method 'onClick'");
            target.iv_on_off = (ImageView) finder.castView(view, R.id.iv_on_off, "field 'iv_on_off'");
            view2131755783 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.txt_shop_name = finder.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txt_shop_name'", TextView.class);
            target.txt_price = finder.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
            target.rl_fs = finder.findRequiredViewAsType(source, R.id.rl_fs, "field 'rl_fs'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.txt_shipping_method, "field 'txt_shipping_method' and method 'onClick'");
            target.txt_shipping_method = (TextView) finder.castView(view, R.id.txt_shipping_method, "field 'txt_shipping_method'");
            view2131756650 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.txt_youhui_price = finder.findRequiredViewAsType(source, R.id.txt_youhui_price, "field 'txt_youhui_price'", TextView.class);
            target.txt_w = finder.findRequiredViewAsType(source, R.id.txt_w, "field 'txt_w'", TextView.class);
            target.order_price = finder.findRequiredViewAsType(source, R.id.order_price, "field 'order_price'", TextView.class);
            target.rl_show = finder.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
            target.tv_full = finder.findRequiredViewAsType(source, R.id.tv_full, "field 'tv_full'", TextView.class);
            target.rl_full = finder.findRequiredViewAsType(source, R.id.rl_full, "field 'rl_full'", RelativeLayout.class);
            target.txt_price_full = finder.findRequiredViewAsType(source, R.id.txt_price_full, "field 'txt_price_full'", TextView.class);
            target.rl_item_full = finder.findRequiredViewAsType(source, R.id.rl_item_full, "field 'rl_item_full'", RelativeLayout.class);
            // ll_pay, rl_selcoupon, ll_has_address and rl_add only get listeners here. No activity
            // field is assigned for them, although the activity declares rl_add and ll_has_address
            // with xUtils injection.
            view = finder.findRequiredView(source, R.id.ll_pay, "method 'onClick'");
            view2131756414 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_selcoupon, "method 'onClick'");
            view2131756647 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_has_address, "method 'onClick'");
            view2131755494 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_add, "method 'onClick'");
            view2131755683 = view;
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
            // A second unbind fails here, because the first one nulls target at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing the fields means the activity holds no views from the layout it was bound
            // to.
            target.txtLeft = null;
            target.txtTitle = null;
            target.tv_font = null;
            target.iv_on_off = null;
            target.txt_shop_name = null;
            target.txt_price = null;
            target.rl_fs = null;
            target.txt_shipping_method = null;
            target.txt_youhui_price = null;
            target.txt_w = null;
            target.order_price = null;
            target.rl_show = null;
            target.tv_full = null;
            target.rl_full = null;
            target.txt_price_full = null;
            target.rl_item_full = null;

            // Removing each listener breaks the chain from the view through the listener to the
            // activity. The field is then nulled, so the unbinder itself keeps no view.
            view2131755242.setOnClickListener(null);
            view2131755242 = null;
            view2131755783.setOnClickListener(null);
            view2131755783 = null;
            view2131756650.setOnClickListener(null);
            view2131756650 = null;
            view2131756414.setOnClickListener(null);
            view2131756414 = null;
            view2131756647.setOnClickListener(null);
            view2131756647 = null;
            view2131755494.setOnClickListener(null);
            view2131755494 = null;
            view2131755683.setOnClickListener(null);
            view2131755683 = null;
            this.target = null;
        }
    }
}
