/*
 * Connects MineFragment's refreshLayout field to its view by id and releases it again. bind looks
 * the view up at once and fails if it is missing or of another type; unbind nulls the field and
 * drops the target.
 */
package com.draletro.cn.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.draletro.cn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A second unbind throws, because the target was nulled by the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.refreshLayout = null;

            this.target = null;
        }
    }
}
