/*
 * Binds the views of the staff-attendance screen to the activity's fields and wires three of them
 * to the activity's onClick. bind hands all the work to InnerUnbinder, whose constructor looks up
 * each view by id in source through the Finder and stores it on the target. unbind later reverses
 * this by clearing the fields and detaching the listeners. The constructor must therefore run
 * before unbind, and unbind may be called only once.
 */
package com.draletro.cn.activity.worktable;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bolex.circleprogresslibrary.CircleProgressView;
import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StaffAttendanceActivity$$ViewBinder<T extends StaffAttendanceActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, T target, Object source) {

        // The returned Unbinder is the only handle for releasing these bindings, so the caller
        // keeps it until the screen is torn down.
        return new InnerUnbinder<>(target, finder, source);
	}

    /**
     * Holds the target and the three views that carry click listeners, because unbind must still
     * reach those views to detach the listeners after the target's fields are nulled.
     */
    protected static class InnerUnbinder<T extends StaffAttendanceActivity> implements Unbinder {
        private View txtLeftView;
        private View txtRightView;
        private View llTimeView;
        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {


            this.target = target;

            View view;
            // findRequiredView fails instead of returning null when the id is absent from the
            // layout; the description text names what needed the view.
            view = finder.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
            // castView reuses the view already found instead of searching again, so one object
            // serves both the field and the listener below.
            target.txtLeft = finder.castView(view, R.id.txt_left, "field 'txtLeft'");
            // Kept here so that unbind can remove the listener even after target.txtLeft has been
            // set to null.
            txtLeftView = view;
            // Every click goes to the activity's single onClick, which switches on the view id;
            // the debouncing wrapper guards against rapid repeated taps.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // findRequiredViewAsType finds and casts in one call, and is used for views that need
            // no listener.
            target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
            view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
            target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
            txtRightView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
            target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
            target.circleProgressView = finder.findRequiredViewAsType(source, R.id.circleProgressView, "field 'circleProgressView'", CircleProgressView.class);
            target.tv_l = finder.findRequiredViewAsType(source, R.id.tv_l, "field 'tv_l'", TextView.class);
            target.tv_r = finder.findRequiredViewAsType(source, R.id.tv_r, "field 'tv_r'", TextView.class);
            target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
            target.tv_cd_num = finder.findRequiredViewAsType(source, R.id.tv_cd_num, "field 'tv_cd_num'", TextView.class);
            target.tv_zt_num = finder.findRequiredViewAsType(source, R.id.tv_zt_num, "field 'tv_zt_num'", TextView.class);
            target.tv_qj_num = finder.findRequiredViewAsType(source, R.id.tv_qj_num, "field 'tv_qj_num'", TextView.class);
            target.tv_qq_num = finder.findRequiredViewAsType(source, R.id.tv_qq_num, "field 'tv_qq_num'", TextView.class);
            target.tv_y = finder.findRequiredViewAsType(source, R.id.tv_y, "field 'tv_y'", TextView.class);
            target.tv_m = finder.findRequiredViewAsType(source, R.id.tv_m, "field 'tv_m'", TextView.class);
            target.tv_d = finder.findRequiredViewAsType(source, R.id.tv_d, "field 'tv_d'", TextView.class);
            // ll_time has no field on the target, only a click handler, so llTimeView holds the
            // only reference to it.
            view = finder.findRequiredView(source, R.id.ll_time, "method 'onClick'");
            llTimeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws instead of touching the views
            // again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            // Nulling the fields drops the activity's references to the views so they can be
            // released along with the layout.
            target.txtLeft = null;
            target.txtTitle = null;
            target.txtRight = null;
            target.refreshLayout = null;
            target.recyclerView = null;
            target.llHas = null;
            target.circleProgressView = null;
            target.tv_l = null;
            target.tv_r = null;
            target.tv_time = null;
            target.tv_cd_num = null;
            target.tv_zt_num = null;
            target.tv_qj_num = null;
            target.tv_qq_num = null;
            target.tv_y = null;
            target.tv_m = null;
            target.tv_d = null;

            // Each anonymous listener holds the target, so the listeners are detached before the
            // view references are dropped.
            txtLeftView.setOnClickListener(null);
            txtLeftView = null;
            txtRightView.setOnClickListener(null);
            txtRightView = null;
            llTimeView.setOnClickListener(null);
            llTimeView = null;

            // Cleared last, so the null check at the top marks these bindings as released.
            this.target = null;
        }
    }
}
