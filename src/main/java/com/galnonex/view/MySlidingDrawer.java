/*
 * setHandleId and setTouchableIds must both be called before the first touch, since
 * onInterceptTouchEvent reads them on every event.
 */
package com.galnonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * A SlidingDrawer whose handle holds clickable views: a touch on one of them goes to that view
 * instead of dragging or toggling the drawer.
 */
public class MySlidingDrawer extends SlidingDrawer {

	private int mHandleId;
	private int[] mTouchableIds;

	public MySlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHandleId(int handleId) {
		mHandleId = handleId;
	}

	public void setTouchableIds(int[] touchableIds) {
		mTouchableIds = touchableIds;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		View handle = findViewById(mHandleId);
		int[] location = new int[2];
		for (int id : mTouchableIds) {
			View view = handle.findViewById(id);
			view.getLocationOnScreen(location);
			// Raw screen coordinates minus the view's screen position give the touch relative to
			// the view; for example, a touch at raw x 150 over a view starting at 100 lands at x
			// 50, wherever the view sits in the layout.
			float x = event.getRawX() - location[0];
			float y = event.getRawY() - location[1];
			if (x >= 0 && x < view.getWidth() && y >= 0 && y < view.getHeight()) {
				return false;
			}
		}
		return super.onInterceptTouchEvent(event);
	}
}
