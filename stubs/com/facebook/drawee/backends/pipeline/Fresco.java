// Stand-in for Fresco (served, but its image pipeline needs native libraries that cannot load here); images load through Glide.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class Fresco {

    /** SimpleDraweeView loads through Glide, which needs no set-up, so there is nothing to do. */
    public static void initialize(Context context) {
    }

    public static void initialize(Context context, ImagePipelineConfig imagePipelineConfig) {
    }
}
