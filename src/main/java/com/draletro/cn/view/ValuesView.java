package com.draletro.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Label/value row like ValueViewMine (same layout and attributes) whose icon variant of
 * setTextValue shows the given icon on the right of the value.
 */
public class ValuesView extends ValueViewMine {

    public ValuesView(Context context) {
        this(context, null);
    }

    public ValuesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the value text and shows resId as the right-hand icon. */
    @Override
    public void setTextValue(String value, int resId) {
        setTextValue(value);
        setIv_value(resId);
        isShow(View.VISIBLE);
    }
}
