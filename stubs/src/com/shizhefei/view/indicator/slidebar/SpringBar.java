// Stand-in for the ViewPagerIndicator library (shizhefei): the bar drawn under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class SpringBar {

	private final Paint mPaint = new Paint();
	private final float mHeight;

	public SpringBar(Context context, int color) {
		mPaint.setColor(color);
		mHeight = 3 * context.getResources().getDisplayMetrics().density;
	}

	public void draw(Canvas canvas, int left, int right, int bottom) {
		// A flat bar 3dp high, where the library draws two circles stretching between tabs.
		canvas.drawRect(left, bottom - mHeight, right, bottom, mPaint);
	}
}
