// Stand-in for the android-spinnerwheel library: a wheel showing its adapter's items around the current one; a vertical drag moves it.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheel extends LinearLayout {

	private AbstractWheelTextAdapter mAdapter;
	private int mCurrent;
	private int mVisibleItems = 5;
	private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();
	private float mLastY;
	private boolean mScrolling;

	public AbstractWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setVisibleItems(int count) {
		mVisibleItems = count;
		rebuild();
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		mAdapter = adapter;
		int last = adapter.getItemsCount() - 1;
		if (mCurrent > last && last >= 0) {
			setCurrentItem(last);
		} else {
			rebuild();
		}
	}

	public int getCurrentItem() {
		return mCurrent;
	}

	/** An index outside the adapter's items is ignored. */
	public void setCurrentItem(int index) {
		if (mAdapter == null || index < 0 || index >= mAdapter.getItemsCount() || index == mCurrent) {
			return;
		}
		int old = mCurrent;
		mCurrent = index;
		rebuild();
		for (OnWheelChangedListener listener : mChangingListeners) {
			listener.onChanged(this, old, index);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		mScrollingListeners.add(listener);
	}

	/** One slot per visible item, the current item in the middle slot, the others dimmed. */
	private void rebuild() {
		removeAllViews();
		if (mAdapter == null) {
			return;
		}
		// No cyclic mode in this stub: slots past either end stay as blank views, whereas the
		// library's wheel can wrap around when set cyclic.
		for (int i = mCurrent - mVisibleItems / 2, n = 0; n < mVisibleItems; i++, n++) {
			View item;
			if (i >= 0 && i < mAdapter.getItemsCount()) {
				item = mAdapter.getItem(i, null, this);
				item.setAlpha(i == mCurrent ? 1f : 0.4f);
			} else {
				item = new View(getContext());
			}
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - mLastY;
			if (!mScrolling && Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				mScrolling = true;
				for (OnWheelScrollListener listener : mScrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			float itemHeight = getHeight() > 0 ? getHeight() / (float) mVisibleItems : 40 * getResources().getDisplayMetrics().density;
			// Unlike the library's wheel, which scrolls smoothly and flings, this stub moves only
			// in whole-item jumps with no animation.
			if (mScrolling && mAdapter != null && Math.abs(dy) >= itemHeight) {
				// Dragging down brings the items above into the middle.
				int steps = (int) (dy / itemHeight);
				mLastY += steps * itemHeight;
				setCurrentItem(Math.max(0, Math.min(mAdapter.getItemsCount() - 1, mCurrent - steps)));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mScrolling) {
				mScrolling = false;
				for (OnWheelScrollListener listener : mScrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
