/*
 * Connects the views of a CMSearchFragment to its fields by resource id and later detaches them.
 * bind returns an InnerUnbinder whose constructor does the lookups, and unbind clears the same
 * five fields. An unbinder can be unbound only once.
 */
package com.draletro.cn.fragment.community;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CMSearchFragment$$ViewBinder<T extends com.draletro.cn.fragment.community.CMSearchFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.draletro.cn.fragment.community.CMSearchFragment> implements Unbinder {
        protected T target;

        /**
         * Each lookup is a required view of the named type, and the quoted field name identifies
         * which binding failed. The target is stored first so that unbind can reach it later.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
            target.llHas = finder.findRequiredViewAsType(source, R.id.ll_has, "field 'llHas'", LinearLayout.class);
            target.rl_show = finder.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
            target.tv_show_no = finder.findRequiredViewAsType(source, R.id.tv_show_no, "field 'tv_show_no'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws instead of doing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.refreshLayout = null;
            target.recyclerView = null;
            target.llHas = null;
            target.rl_show = null;
            target.tv_show_no = null;

            this.target = null;
        }
    }
}
