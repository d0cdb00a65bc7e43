package com.draletro.cn.adapter.found;

import android.content.Context;

import com.draletro.cn.adapter.community.CMPublishImageAdapter;

/**
 * The comment form's picture grid: the community publish grid, with at most three pictures.
 */
public class CommentImageAdapter extends CMPublishImageAdapter {

    public CommentImageAdapter(Context context, onAddPicClickListener addListener) {
        super(context, addListener);
        setSelectMax(3);
    }
}
