/*
 * A GridView that measures itself to the full height of all its rows instead of a fixed scrolling
 * height.
 */
package com.draletro.cn.baiducity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge bound lets the grid take as much height as its rows need; the shift
		// by 2 keeps the size within MeasureSpec's 30 size bits, since the top two bits hold the
		// mode.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
