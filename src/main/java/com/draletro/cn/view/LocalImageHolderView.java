/*
 * Serves as the per-page holder for the banner library. createView makes the ImageView and
 * UpdateUI loads a banner picture into it through UIUtils.loadImg. UpdateUI writes into the field
 * that createView sets, so createView must run first.
 */
package com.draletro.cn.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.draletro.cn.bean.HomeHead;
import com.draletro.cn.util.UIUtils;

import java.util.List;

/**
 * One page of the home banner: the banner picture, centre-cropped.
 */
public class LocalImageHolderView implements Holder<HomeHead.Banner> {

    private final List<HomeHead.Banner> banners;
    private ImageView imageView;

    public LocalImageHolderView(Context context, List<HomeHead.Banner> banners) {
        this.banners = banners;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, HomeHead.Banner data) {
        // When the library passes null data, the list entry at position is used instead.
        HomeHead.Banner banner = data != null ? data : banners.get(position);
        UIUtils.loadImg(context, banner.getBanner(), imageView);
    }
}
