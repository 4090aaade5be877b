/*
 * Measures the same way as GridviewForSc: an AT_MOST height too large ever to reach makes ListView
 * measure every row, so the whole list shows and the outer view does the scrolling.
 */
package com.galnonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView as tall as all its rows, for use inside a ScrollView or another list.
 */
public class ListViewForSc extends ListView {

	public ListViewForSc(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec,
				View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
	}
}
