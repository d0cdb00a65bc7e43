/*
 * Shows each menu entry as a grid cell built in code: an icon above a single-line title. When the
 * grid has no cell to recycle, getView builds one through ViewHolder.build. Otherwise it takes the
 * holder back from the recycled cell's tag. It then loads the icon URL with UIUtils.loadImg and
 * sets the title. The icon's side length in dp is fixed for each adapter when it is constructed.
 */
package com.draletro.cn.adapter.worktable;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draletro.cn.bean.ConsoleInfo;
import com.draletro.cn.util.UIUtils;

import java.util.List;

/**
 * Entries of one work-table menu section: icon (item_image) above its name (item).
 */
public class GridAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ConsoleInfo.ConsoleTitle.Info> list;
    private final int iconDp;

    public GridAdapter(Context context, List<ConsoleInfo.ConsoleTitle.Info> list) {
        // The public constructor uses a 30 dp icon; subclasses can choose another size through the
        // protected one.
        this(context, list, 30);
    }

    protected GridAdapter(Context context, List<ConsoleInfo.ConsoleTitle.Info> list, int iconDp) {
        this.mContext = context;
        this.list = list;
        this.iconDp = iconDp;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // build stores the holder in the cell's tag, and the else branch depends on that when
            // the cell comes back recycled.
            convertView = holder.build(mContext, iconDp);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ConsoleInfo.ConsoleTitle.Info info = list.get(position);
        UIUtils.loadImg(mContext, info.getItem_image(), holder.icon);
        holder.title.setText(info.getItem());
        return convertView;
    }

    /** Cell of an icon of iconDp above a one-line title. */
    static class ViewHolder {
        ImageView icon;
        TextView title;

        View build(Context context, int iconDp) {
            // Sizes are dp scaled to pixels and truncated; for example, at density 3 the padding
            // is 36 px and a 30 dp icon is 90 px square.
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (12 * density);
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, pad, 0, pad);
            // The cell's params must be of AbsListView's type, because its parent is a list or
            // grid view.
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int size = (int) (iconDp * density);
            cell.addView(icon, new LinearLayout.LayoutParams(size, size));
            title = new TextView(context);
            // The size is given in sp, so the title also follows the user's font scale setting.
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            title.setTextColor(0xFF333333);
            title.setSingleLine();
            title.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = (int) (6 * density);
            cell.addView(title, lp);
            // getView reads this tag back from recycled cells; without it the holder it gets would
            // be null.
            cell.setTag(this);
            return cell;
        }
    }
}
