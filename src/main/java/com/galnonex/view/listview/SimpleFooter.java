/*
 * Supplies ZrcListView's load-more band. It gives a fixed height of 50 dp and draws a 270-degree
 * stroked arc whose start angle follows the uptime clock, so repeated redraws make it turn.
 */
package com.galnonex.view.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;

/**
 * Load-more footer: a turning arc.
 */
public class SimpleFooter implements Footable {

	private final int mHeight;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SimpleFooter(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// The band height is converted once, from dp to pixels; at density 2 it is 100 px.
		mHeight = (int) (50 * density);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(3 * density);
		mPaint.setColor(0xff33bbee);
	}

	public void setCircleColor(int color) {
		mPaint.setColor(color);
	}

	public int getHeight() {
		return mHeight;
	}

	/**
	 * Always returns true so the caller keeps redrawing. The start angle moves one degree per 3
	 * ms; uptime 1000 ms gives 333 degrees. The radius is a quarter of the band height, so the arc
	 * spans half of it.
	 */
	public boolean draw(Canvas c, int left, int top, int right, int bottom) {
		float cx = (left + right) / 2f;
		float cy = (top + bottom) / 2f;
		float radius = (bottom - top) / 4f;
		float start = (SystemClock.uptimeMillis() / 3) % 360;
		c.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), start, 270, false,
				mPaint);
		return true;
	}
}
