// Stand-in for the Transferee image viewer (com.github.Hitomis:transferee, not served on Maven Central).
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** A full-screen dialog showing one image of the list; a tap closes it. */
public class Transferee {
    private final Context context;
    private TransferConfig config;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    /**
     * This stub opens only the image at nowThumbnailIndex, with no paging to the rest of
     * sourceImageList and no transition from the thumbnail, unlike Transferee, which lets the user
     * swipe through the whole list.
     */
    public void show() {
        int index = config.nowThumbnailIndex;
        if (index < 0 || index >= config.sourceImageList.size()) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.showIndex) {
            TextView indexView = new TextView(context);
            indexView.setTextColor(Color.WHITE);
            indexView.setText((index + 1) + " / " + config.sourceImageList.size());
            root.addView(indexView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);

        RequestOptions options = new RequestOptions().error(config.errorPlaceHolder);
        Drawable thumbnail = thumbnailAt(index);
        options = thumbnail != null ? options.placeholder(thumbnail) : options.placeholder(config.missPlaceHolder);
        Glide.with(context).load(config.sourceImageList.get(index)).apply(options).into(imageView);
        dialog.show();
    }

    /** The picture already shown in the grid cell for this index, if that cell is on screen. */
    private Drawable thumbnailAt(int index) {
        if (config.listView == null) {
            return null;
        }
        View cell = config.listView.getChildAt(index - config.listView.getFirstVisiblePosition());
        View image = cell != null ? cell.findViewById(config.imageId) : null;
        return image instanceof ImageView ? ((ImageView) image).getDrawable() : null;
    }
}
