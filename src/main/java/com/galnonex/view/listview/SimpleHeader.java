/*
 * Draws ZrcListView's pull-to-refresh band. The list reports progress through stateChange, and
 * draw picks a picture from the stored state: an outline circle while pulling, a filled one past
 * the threshold, a turning arc while loading, and the message after a result. One paint serves
 * both fill and stroke, so each branch sets its style before drawing.
 */
package com.galnonex.view.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Pull-to-refresh header: a circle while pulling (filled once released would refresh), a turning
 * arc while loading, and the result message afterwards.
 */
public class SimpleHeader implements Headable {

	private final int mHeight;
	private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Stays at STATE_REST until the list calls stateChange. In that state, draw shows nothing.
	 */
	private int mState = STATE_REST;
	private String mMsg;

	public SimpleHeader(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		mHeight = (int) (50 * density);
		mCirclePaint.setStrokeWidth(3 * density);
		mCirclePaint.setColor(0xff33bbee);
		mTextPaint.setTextSize(15 * density);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setColor(0xff333333);
	}

	public void setTextColor(int color) {
		mTextPaint.setColor(color);
	}

	public void setCircleColor(int color) {
		mCirclePaint.setColor(color);
	}

	public int getState() {
		return mState;
	}

	public void stateChange(int state, String msg) {
		mState = state;
		mMsg = msg;
	}

	public int getHeight() {
		return mHeight;
	}

	public boolean draw(Canvas c, int left, int top, int right, int bottom) {
		float cx = (left + right) / 2f;
		float cy = (top + bottom) / 2f;
		// The circle grows with the band until the band reaches mHeight. With mHeight 100 px, a 60
		// px band gives radius 15 and a 200 px band gives radius 25.
		float radius = Math.min(bottom - top, mHeight) / 4f;
		c.save();
		// The clip keeps the circle and text inside the band, so a half-open band cuts them
		// instead of painting over list rows.
		c.clipRect(left, top, right, bottom);
		boolean again = false;
		switch (mState) {
		case STATE_PULL:
		case STATE_RELEASE:
			mCirclePaint.setStyle(mState == STATE_RELEASE ? Paint.Style.FILL : Paint.Style.STROKE);
			c.drawCircle(cx, cy, radius, mCirclePaint);
			break;
		case STATE_LOADING:
			mCirclePaint.setStyle(Paint.Style.STROKE);
			float start = (SystemClock.uptimeMillis() / 3) % 360;
			c.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), start, 270,
					false, mCirclePaint);
			again = true;
			break;
		case STATE_SUCCESS:
		case STATE_FAIL:
			if (!TextUtils.isEmpty(mMsg)) {
				// Ascent is negative, so subtracting half of ascent plus descent lowers the
				// baseline and centres the text on cy.
				c.drawText(mMsg, cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
			}
			break;
		}
		c.restore();
		// Only the loading arc asks for another frame; the other states draw a still picture.
		return again;
	}

	public void toastResultInOtherWay(Context ctx, int resid) {
		Toast.makeText(ctx, resid, Toast.LENGTH_SHORT).show();
	}
}
