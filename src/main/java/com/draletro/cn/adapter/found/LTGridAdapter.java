package com.draletro.cn.adapter.found;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.draletro.cn.R;
import com.draletro.cn.util.UIUtils;

import java.util.List;

/**
 * Image grid of a community post: square thumbnails. Each cell's ImageView has id R.id.image,
 * which the image viewer (Transferee bindListView) looks up in the grid.
 */
public class LTGridAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> images;

    public LTGridAdapter(Context context, List<String> images) {
        this.mContext = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public String getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            iv = new MyGridAdapter.SquareImageView(mContext);
            iv.setId(R.id.image);
        }
        UIUtils.loadImg(mContext, images.get(position), iv);
        return iv;
    }
}
