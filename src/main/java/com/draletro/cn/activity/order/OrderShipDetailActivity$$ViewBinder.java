/*
 * Connects the order-ship screen's views to an OrderShipDetailActivity through ButterKnife's
 * Finder. bind creates an InnerUnbinder, and its constructor does all the work. It looks up each
 * required view in source and casts it into the matching target field. For the five clickable
 * views it installs a DebouncingOnClickListener that forwards to target.onClick. Those five views
 * are also kept in the unbinder's own fields so unbind can detach their listeners, clear every
 * field it set on the target, and drop the target.
 */
package com.draletro.cn.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class OrderShipDetailActivity$$ViewBinder<T extends OrderShipDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call builds a new InnerUnbinder, so lookups and listeners are set up at bind time,
        // and the returned Unbinder is the only handle for undoing them.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Simple convenience class that avoids exposing constructors and fields in generated code.
     */
    protected static class InnerUnbinder<T extends OrderShipDetailActivity> implements Unbinder {
        /**
         * 视图绑定的属性
         */
        protected T target;

        /**
         * {@link butterknife.OnClick @OnClick} methods binding.
         */
        private View view2131755242;
        /**
         * Each of these fields holds one view that got a click listener, so unbind can reach it
         * again without going through the target.
         */
        private View view2131755786;
        private View view2131755792;
        private View view2131755791;
        private View view2131755783;

        /**
         * findRequiredView and findRequiredViewAsType fail when the id is missing from source; the
         * quoted text names the field or method in that failure message.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // A view with both a field and a click method is found once as a plain View, cast into
            // the field, remembered in a view field and then given its listener.
            view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
            target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
            view2131755242 = view;
            // The debouncing listener drops a second click that arrives before the first has been
            // handled, then forwards the view to target.onClick, which switches on its id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });

            target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
            target.tv_font = finder.findRequiredViewAsType(source, R.id.tv_font, "field 'tv_font'", TextView.class);
            view = finder.findRequiredView(source, R.id.iv_on_off, "field 'iv_on_off' and method 'onClick'");
            target.iv_on_off = finder.castView(view, R.id.iv_on_off, "field 'iv_on_off'");
            view2131755783 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });

            target.txt_orderno = finder.findRequiredViewAsType(source, R.id.txt_orderno, "field 'txt_orderno'", TextView.class);//订单号
            target.tv_distribution = finder.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tv_distribution'", TextView.class);//配送方式
            view = finder.findRequiredView(source, R.id.tv_ship, "field 'tv_ship' and method 'onClick'");
            target.tv_ship = finder.castView(view, R.id.tv_ship, "field 'tv_ship'");
            view2131755792 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.rl_show = finder.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
            target.txt_youhui_price = finder.findRequiredViewAsType(source, R.id.txt_youhui_price, "field 'txt_youhui_price'", TextView.class);//优惠价格
            target.txt_order_price = finder.findRequiredViewAsType(source, R.id.txt_order_price, "field 'txt_order_price'", TextView.class);//实付款
            target.txt_full_dis = finder.findRequiredViewAsType(source, R.id.txt_full_dis, "field 'txt_full_dis'", TextView.class);//会员优惠
            target.txt_distribution = finder.findRequiredViewAsType(source, R.id.txt_distribution, "field 'txt_distribution'", TextView.class);//配送费用
            target.ll_distribution = finder.findRequiredViewAsType(source, R.id.ll_distribution, "field 'll_distribution'", LinearLayout.class);//配送地址
            target.txt_name = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);//收货人
            target.txt_phone = finder.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
            target.txt_address = finder.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_ed, "field 'tv_ed' and method 'onClick'");
            target.tv_ed = finder.castView(view, R.id.tv_ed, "field 'tv_ed'");
            view2131755786 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.et_ed_no = finder.findRequiredViewAsType(source, R.id.et_ed_no, "field 'et_ed_no'", EditText.class);
            // iv_ed_sm has a click binding but no target field, so view2131755791 is the only
            // reference kept to it.
            view = finder.findRequiredView(source, R.id.iv_ed_sm, "method 'onClick'");
            view2131755791 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            final T target = this.target;
            // target doubles as the bound flag, so a second unbind fails here instead of touching
            // views again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Every field assigned in the constructor is reset so the activity stops holding views
            // after unbinding.
            target.txtLeft = null;
            target.txtTitle = null;
            target.tv_font = null;
            target.iv_on_off = null;
            target.txt_orderno = null;
            target.tv_distribution = null;
            target.tv_ship = null;
            target.rl_show = null;
            target.txt_youhui_price = null;
            target.txt_order_price = null;
            target.txt_full_dis = null;
            target.txt_distribution = null;
            target.ll_distribution = null;
            target.txt_name = null;
            target.txt_phone = null;
            target.txt_address = null;
            target.tv_ed = null;
            target.et_ed_no = null;

            // Listeners are removed through the stored references, which also covers iv_ed_sm, the
            // one clickable view the target has no field for.
            view2131755242.setOnClickListener(null);
            view2131755242 = null;
            view2131755786.setOnClickListener(null);
            view2131755786 = null;
            view2131755792.setOnClickListener(null);
            view2131755792 = null;
            view2131755791.setOnClickListener(null);
            view2131755791 = null;
            view2131755783.setOnClickListener(null);
            view2131755783 = null;

            // Clearing target last is what makes any later unbind call throw.
            this.target = null;
        }
    }
}
