/*
 * A GridView that measures itself tall enough to lay out every item, so its height grows with its
 * content instead of being capped by the parent's height.
 */
package com.draletro.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class TabGridView extends GridView {
    public TabGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public TabGridView(Context context) {
        super(context);
    }
    public TabGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 以极大的AT_MOST高度测量，使所有条目都展开显示
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so the size must fit in the lower 30
        // bits. MAX_VALUE >> 2 is the largest size that fits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
