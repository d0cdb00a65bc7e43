/*
 * Wires a CommunityNewsActivity to its layout. bind returns an InnerUnbinder whose constructor
 * looks up six required views by id and stores them in the activity's fields. It also puts a
 * debounced click listener on the back row that forwards to the activity's onClick. unbind
 * reverses all of this once; a second call throws because target is already null.
 */
package com.draletro.cn.activity.community;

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

public class CommunityNewsActivity$$ViewBinder<T extends CommunityNewsActivity> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CommunityNewsActivity> implements Unbinder {
        protected T target;
        /**
         * Kept so unbind can detach the listener from the same back view that received it.
         */
        private View view2131755843;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
            target.txtRight = finder.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
            target.ll_has = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'll_has'", LinearLayout.class);
            target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
            target.ll_show = finder.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
            // The description string is what the finder reports if ll_back is not in the layout.
            view2131755843 = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
            // DebouncingOnClickListener collapses rapid repeated taps, so the activity's onClick
            // runs once per burst.
            view2131755843.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
        }

        public void unbind() {
            T target = this.target;
            // target doubles as the bound flag: null means unbind has already run.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.txtTitle = null;
            target.txtRight = null;
            target.ll_has = null;
            target.refreshLayout = null;
            target.recyclerView = null;
            target.ll_show = null;
            // Removing the listener drops the view's reference to the anonymous class that
            // captured the activity.
            view2131755843.setOnClickListener(null);
            view2131755843 = null;
            this.target = null;
        }
    }
}
