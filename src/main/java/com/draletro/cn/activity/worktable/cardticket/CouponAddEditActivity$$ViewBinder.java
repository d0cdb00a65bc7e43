/*
 * Wires six TextView fields of CouponAddEditActivity to views found by id through ButterKnife's
 * Finder, and clears them again on unbind. bind hands the work to InnerUnbinder, whose constructor
 * does the lookups and keeps the target so unbind can null the same fields.
 */
package com.draletro.cn.activity.worktable.cardticket;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class CouponAddEditActivity$$ViewBinder <T extends CouponAddEditActivity>implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }


    protected static class InnerUnbinder<T extends CouponAddEditActivity> implements Unbinder {
        protected T target;


        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails, naming the quoted field in its message, when the id is
            // absent or the view is not a TextView, so the layout must contain all six ids.
            target.txtStartTime = finder.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
            target.txtEndTime = finder.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
            target.deliveryModeTv = finder.findRequiredViewAsType(source, R.id.delivery_mode_tv, "field 'deliveryModeTv'", TextView.class);
            target.tv_xmfw = finder.findRequiredViewAsType(source, R.id.tv_xmfw, "field 'tv_xmfw'", TextView.class);
            target.tv_z = finder.findRequiredViewAsType(source, R.id.tv_z, "field 'tv_z'", TextView.class);
            target.tv_zs = finder.findRequiredViewAsType(source, R.id.tv_zs, "field 'tv_zs'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is nulled at the end of unbind, so a second call throws instead of
            // repeating the clearing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.txtStartTime = null;
            target.txtEndTime = null;
            target.deliveryModeTv = null;
            target.tv_xmfw = null;
            target.tv_z = null;
            target.tv_zs = null;

            this.target = null;
        }
    }

}
