/*
 * Feeds a grid with one square, centre-cropped thumbnail per image URL. getView reuses a recycled
 * cell when there is one and loads the URL at that position into it.
 */
package com.draletro.cn.adapter.found;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.draletro.cn.util.UIUtils;

import java.util.List;

/**
 * Grid of square thumbnails for a list of image URLs.
 */
public class MyGridAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Kept by reference. A null list shows an empty grid.
     */
    private final List<String> images;

    public MyGridAdapter(Context context, List<String> images) {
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
        // A recycled cell is reused as is. Only a null convertView builds a new square cell.
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            iv = new SquareImageView(mContext);
        }
        // The picture is loaded on every call, so a reused cell never shows a stale image.
        UIUtils.loadImg(mContext, images.get(position), iv);
        return iv;
    }

    /** ImageView as tall as it is wide, centre-cropped. */
    static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
            setScaleType(ScaleType.CENTER_CROP);
            // AbsListView.LayoutParams match the grid parent. The cell is full column width, and
            // its height is set by onMeasure.
            setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Reusing the width spec for the height makes each cell square, for example 120 × 120
            // px in a 120 px column.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
