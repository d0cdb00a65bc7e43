/*
 * Fills one grid cell per staff member from the artificer_item_home layout. Each cell shows the
 * head icon, loaded through UIUtils.loadImgHead, and the name.
 */
package com.draletro.cn.adapter.worktable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draletro.cn.R;
import com.draletro.cn.bean.StaffInfo;
import com.draletro.cn.util.UIUtils;

import java.util.List;

/**
 * Staff of one job in a grid: round avatar above the name (layout artificer_item_home).
 */
public class ArtificerGvAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<StaffInfo> list;

    public ArtificerGvAdapter(Context context, List<StaffInfo> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public StaffInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused when the grid offers one; inflating happens only otherwise.
        // Passing parent with attachToRoot false gives the cell the parent's layout params without
        // adding it to the parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.artificer_item_home, parent, false);
        }
        StaffInfo staff = list.get(position);
        // The views are looked up again on every call, because no holder is kept in the cell's
        // tag.
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        UIUtils.loadImgHead(mContext, staff.getHead_ico(), image, true);
        name.setText(staff.getName());
        return convertView;
    }
}
