// Stand-in for the Transferee image viewer (com.github.Hitomis:transferee, not served on Maven Central).
package com.hitomi.tilibrary.transfer;

import android.widget.AbsListView;

import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator;

import java.util.ArrayList;
import java.util.List;

/** What the viewer shows: the image list, the index to open at and the placeholders. */
public class TransferConfig {
    List<String> sourceImageList = new ArrayList<>();
    int missPlaceHolder;
    int errorPlaceHolder;
    boolean showIndex;
    AbsListView listView;
    int imageId;
    int nowThumbnailIndex;

    public static Builder build() {
        return new Builder();
    }

    public void setNowThumbnailIndex(int nowThumbnailIndex) {
        this.nowThumbnailIndex = nowThumbnailIndex;
    }

    public static class Builder {
        private final TransferConfig config = new TransferConfig();

        public Builder setSourceImageList(List<String> list) {
            config.sourceImageList = list;
            return this;
        }

        /** The picture of the bound grid cell serves as the thumbnail, so the list is not needed. */
        public Builder setThumbnailImageList(List<String> list) {
            return this;
        }

        public Builder setMissPlaceHolder(int resId) {
            config.missPlaceHolder = resId;
            return this;
        }

        public Builder setErrorPlaceHolder(int resId) {
            config.errorPlaceHolder = resId;
            return this;
        }

        /** The placeholder stays up while an image loads, so no separate progress view is drawn. */
        public Builder setProgressIndicator(ProgressBarIndicator indicator) {
            return this;
        }

        public Builder setIndexIndicator(NumberIndexIndicator indicator) {
            config.showIndex = indicator != null;
            return this;
        }

        /** Only the shown image is ever loaded, so this changes nothing. */
        public Builder setJustLoadHitImage(boolean justLoadHitImage) {
            return this;
        }

        /** The grid whose cells (image view {@code imageId}) give the thumbnail shown while loading. */
        public TransferConfig bindListView(AbsListView listView, int imageId) {
            config.listView = listView;
            config.imageId = imageId;
            return config;
        }
    }
}
