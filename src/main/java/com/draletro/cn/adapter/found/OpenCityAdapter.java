package com.draletro.cn.adapter.found;

import android.content.Context;

import com.draletro.cn.bean.SortModel;

import java.util.List;

/**
 * Open cities sorted by letter: the first city of each letter gets a letter header; tapping a
 * row reports onItemClick. Rows have no avatar and no right-hand button, so onRightItemClick is
 * not called.
 */
public class OpenCityAdapter extends MyFriendsSortAdapter {

    public OpenCityAdapter(Context context, List<SortModel> list) {
        super(context, list, false);
    }
}
