/*
 * A custom view that keeps its own checked flag and draws it. Clicks go through View's
 * performClick, so taps, keyboard clicks and accessibility clicks all toggle it.
 */
package com.galnonex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A check box drawn as a circle: filled green when checked, a grey outline when not. A tap
 * toggles it and tells the listener; setChecked does not.
 */
public class TouchCheckBox extends View {

	public interface OnCheckedChangeListener {
		void onCheckedChanged(View buttonView, boolean isChecked);
	}

	private boolean mChecked;
	private OnCheckedChangeListener mListener;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TouchCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		// The stroke width is 2 dp in pixels, for example 3 px at density 1.5.
		mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	public void setChecked(boolean checked) {
		mChecked = checked;
		invalidate();
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		mListener = listener;
	}

	@Override
	public boolean performClick() {
		setChecked(!mChecked);
		if (mListener != null) {
			mListener.onCheckedChanged(this, mChecked);
		}
		// super.performClick runs any OnClickListener after the toggle, so that listener already
		// sees the new state.
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for 28 dp (84 px at density 3); resolveSize keeps that unless the parent's spec is
		// EXACTLY or a smaller AT_MOST.
		int size = (int) (28 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		// The stroke extends half its width beyond r, so subtracting the full width keeps the
		// outline inside the view; for example, 84 px wide with a 6 px stroke gives r = 36.
		float r = Math.min(w, h) / 2 - mPaint.getStrokeWidth();
		mPaint.setStyle(mChecked ? Paint.Style.FILL : Paint.Style.STROKE);
		mPaint.setColor(mChecked ? 0xff4caf50 : 0xff9e9e9e);
		canvas.drawCircle(w / 2, h / 2, r, mPaint);
	}
}
