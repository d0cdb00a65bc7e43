/*
 * Binds AddMarketingActivity's seven Butter Knife view fields and releases them. bind returns an
 * InnerUnbinder; its constructor finds each view by id in the source and assigns it to the target.
 * unbind later sets the same fields back to null.
 */
package com.draletro.cn.activity.worktable.marketing;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;

public class AddMarketingActivity$$ViewBinder<T extends AddMarketingActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<T>(target, finder, source);
    }

    /**
     * Keeps the target only until unbind, which can therefore succeed just once.
     */
    protected static class InnerUnbinder<T extends AddMarketingActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {

            this.target = target;

            // Each lookup is required: Butter Knife throws if the id is missing or the view is not
            // of the given class, and puts the quoted field name in the message.
            target.txtStartTime = finder.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
            target.txtEndTime = finder.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
            target.rl_kc = finder.findRequiredViewAsType(source, R.id.rl_kc, "field 'rl_kc'", RelativeLayout.class);
            target.tv_qg_typename = finder.findRequiredViewAsType(source, R.id.tv_qg_typename, "field 'tv_qg_typename'", TextView.class);
            target.tv_selproshop = finder.findRequiredViewAsType(source, R.id.tv_selproshop, "field 'tv_selproshop'", TextView.class);
            target.et_zs_tj = finder.findRequiredViewAsType(source, R.id.et_zs_tj, "field 'et_zs_tj'", EditText.class);
            target.et_kc = finder.findRequiredViewAsType(source, R.id.et_kc, "field 'et_kc'", EditText.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call finds target already null and throws instead of silently returning.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.txtStartTime = null;
            target.txtEndTime = null;
            target.rl_kc = null;
            target.tv_qg_typename = null;
            target.tv_selproshop = null;
            target.et_zs_tj = null;
            target.et_kc = null;

            // Dropping the reference lets the activity be collected and marks this unbinder as
            // spent.
            this.target = null;
        }
    }
}
