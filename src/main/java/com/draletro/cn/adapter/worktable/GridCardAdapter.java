package com.draletro.cn.adapter.worktable;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.draletro.cn.bean.ConsoleInfo;
import com.draletro.cn.util.UIUtils;

import java.util.List;

/**
 * Quick-action cards at the head of the work table (open order, open card, ...): a large icon
 * above the name.
 */
public class GridCardAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ConsoleInfo.ConsoleTitle.Info> list;

    public GridCardAdapter(Context context, List<ConsoleInfo.ConsoleTitle.Info> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ConsoleInfo.ConsoleTitle.Info getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new GridAdapter.ViewHolder();
            convertView = holder.build(mContext, 44);
        } else {
            holder = (GridAdapter.ViewHolder) convertView.getTag();
        }
        ConsoleInfo.ConsoleTitle.Info info = list.get(position);
        UIUtils.loadImg(mContext, info.getItem_image(), holder.icon);
        holder.title.setText(info.getItem());
        return convertView;
    }
}
