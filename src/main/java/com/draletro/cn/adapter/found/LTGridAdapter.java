package com.draletro.cn.adapter.found;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.draletro.cn.R;

import java.util.List;

/**
 * Image grid of a community post: square thumbnails. Each cell's ImageView has id R.id.image,
 * which the image viewer (Transferee bindListView) looks up in the grid.
 */
public class LTGridAdapter extends MyGridAdapter {

    public LTGridAdapter(Context context, List<String> images) {
        super(context, images);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = super.getView(position, convertView, parent);
        cell.setId(R.id.image);
        return cell;
    }
}
