package com.draletro.cn.adapter.worktable;

import android.content.Context;

import com.draletro.cn.bean.ConsoleInfo;

import java.util.List;

/**
 * Quick-action cards at the head of the work table (open order, open card, ...): a large icon
 * above the name.
 */
public class GridCardAdapter extends GridAdapter {

    public GridCardAdapter(Context context, List<ConsoleInfo.ConsoleTitle.Info> list) {
        super(context, list, 44);
    }
}
