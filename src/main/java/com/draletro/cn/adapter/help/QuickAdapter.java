/*
 * Backs a ListView or GridView with a list of items and one row layout. getView asks
 * BaseAdapterHelper for a row at that position, passing along any recycled convertView. It then
 * lets the subclass fill the row in convert and returns the helper's view. addAll and clear change
 * the kept list in place and then tell the view to redraw.
 */
package com.draletro.cn.adapter.help;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter over a list of T with one row layout; subclasses fill each row in
 * convert. The list passed in is kept (not copied).
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    protected final Context context;
    private final int layoutResId;
    private final List<T> data;

    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // A null list becomes an empty one, so getCount, addAll and clear never meet null.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseAdapterHelper helper, T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, layoutResId, position);
        convert(helper, getItem(position));
        return helper.getConvertView();
    }

    public void addAll(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        // This runs even when items is null, so addAll(null) only triggers a redraw.
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
