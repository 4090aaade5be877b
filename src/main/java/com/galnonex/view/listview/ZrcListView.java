/*
 * Turns a ListView into a pull-to-refresh and load-more list. A downward drag at the top grows the
 * top padding, and a Headable draws in that band until release starts a refresh. Scroll callbacks
 * watch for the last row while the user scrolls and start load-more, drawn by a Footable over the
 * bottom. The owner ends either job with setRefreshSuccess and re-arms load-more with
 * startLoadMore. setHeadable, setFootable and both start listeners must be set before these paths
 * run, because they are used without checks.
 */
package com.galnonex.view.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A ListView with pull-to-refresh (a downward drag at the top, drawn by a Headable in the top
 * padding) and load-more (reaching the end during a scroll, drawn by a Footable over the list's
 * bottom while it loads).
 */
public class ZrcListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnStartListener {
		void onStart();
	}

	public interface OnItemClickListener {
		void onItemClick(ZrcListView parent, View view, int position, long id);
	}

	private static final long RESULT_SHOW_MS = 800;
	private static final long FRAME_MS = 100;

	private Headable mHeadable;
	private Footable mFootable;
	private OnStartListener mOnRefreshStart;
	private OnStartListener mOnLoadMoreStart;
	private int mTopInAnim;
	private int mBottomInAnim;
	/**
	 * The top padding from the layout, captured once. The header offset is always added to it,
	 * never to the current padding.
	 */
	private final int mBaseTop;
	private final int mTouchSlop;
	private int mHeaderOffset;
	private boolean mRefreshing;
	private boolean mLoadMoreOn;
	private boolean mLoadingMore;
	private boolean mPulling;
	/**
	 * A value of -1 means no drag anchor: the finger did not start, or has not yet arrived, at the
	 * top.
	 */
	private float mDownY = -1;
	private int mScrollState = SCROLL_STATE_IDLE;
	private int mLastFirst;
	/**
	 * Starts at -1 so the first scroll counts as moving down.
	 */
	private int mLastLast = -1;

	private final Runnable mHideHeader = new Runnable() {
		public void run() {
			// Skips if a refresh or a new pull began while this was queued, so a late hide cannot
			// fold an active header.
			if (!mRefreshing && !mPulling) {
				setHeaderOffset(0);
				mHeadable.stateChange(Headable.STATE_REST, null);
			}
		}
	};

	public ZrcListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mBaseTop = getPaddingTop();
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// The list listens to its own scroll. A later setOnScrollListener call would replace this
		// listener and stop the item animations and load-more.
		super.setOnScrollListener(this);
	}

	public void setHeadable(Headable headable) {
		mHeadable = headable;
	}

	public void setFootable(Footable footable) {
		mFootable = footable;
	}

	public void setItemAnimForTopIn(int animRes) {
		mTopInAnim = animRes;
	}

	public void setItemAnimForBottomIn(int animRes) {
		mBottomInAnim = animRes;
	}

	public void setOnRefreshStartListener(OnStartListener listener) {
		mOnRefreshStart = listener;
	}

	public void setOnLoadMoreStartListener(OnStartListener listener) {
		mOnLoadMoreStart = listener;
	}

	public void setOnItemClickListener(final OnItemClickListener listener) {
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(ZrcListView.this, view, position, id);
			}
		});
	}

	/** Shows the loading header and runs the refresh-start listener. */
	public void refresh() {
		// Drops a pending hide from an earlier result so it cannot fold the new loading header.
		removeCallbacks(mHideHeader);
		mRefreshing = true;
		setHeaderOffset(mHeadable.getHeight());
		mHeadable.stateChange(Headable.STATE_LOADING, null);
		mOnRefreshStart.onStart();
	}

	/** Ends a refresh or a load-more: the header shows a non-empty msg briefly, then folds away. */
	public void setRefreshSuccess(String msg) {
		mRefreshing = false;
		mLoadingMore = false;
		mHeadable.stateChange(Headable.STATE_SUCCESS, msg);
		boolean hasMsg = msg != null && msg.length() > 0;
		// With a message but a closed header (e.g. a load-more ending), the header is opened so
		// the message can be seen.
		if (hasMsg && mHeaderOffset == 0) {
			setHeaderOffset(mHeadable.getHeight());
		}
		invalidate();
		removeCallbacks(mHideHeader);
		// Even with no message, the hide is posted rather than run here, so it goes through the
		// same refresh and pull check.
		postDelayed(mHideHeader, hasMsg ? RESULT_SHOW_MS : 0);
	}

	/** Turns load-more on (again): the next time a scroll reaches the end the listener runs. */
	public void startLoadMore() {
		mLoadMoreOn = true;
		// Clearing the flag also stops the footer from being drawn on the next frame.
		mLoadingMore = false;
		invalidate();
	}

	private void setHeaderOffset(int offset) {
		mHeaderOffset = offset;
		// The header band lives in the extra top padding, so the rows shift down by exactly the
		// offset.
		setPadding(getPaddingLeft(), mBaseTop + mHeaderOffset, getPaddingRight(), getPaddingBottom());
		invalidate();
	}

	private boolean atTop() {
		// True when row 0 is showing and not scrolled up past the padded top. An empty list counts
		// as at the top.
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= mBaseTop + mHeaderOffset);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While refreshing, no new pull can start; the list scrolls normally.
		if (mRefreshing) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = atTop() ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// A drag that began mid-list is anchored at the moment it reaches the top, so the pull
			// is measured from there.
			if (mDownY < 0 && atTop()) {
				mDownY = ev.getY();
			}
			float dy = mDownY < 0 ? 0 : ev.getY() - mDownY;
			// Starting a pull needs more than the touch slop at the top. Once pulling, any
			// downward distance keeps it going.
			if (mPulling ? dy > 0 : dy > mTouchSlop && atTop()) {
				if (!mPulling) {
					mPulling = true;
					removeCallbacks(mHideHeader);
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					// ListView gets a CANCEL so it drops its own scroll and press tracking for
					// this gesture.
					super.onTouchEvent(cancel);
					cancel.recycle();
				}
				// Halving gives drag resistance. With a 100 px header, a 200 px drag reaches
				// STATE_RELEASE.
				int offset = (int) (dy / 2);
				setHeaderOffset(offset);
				mHeadable.stateChange(offset >= mHeadable.getHeight() ? Headable.STATE_RELEASE
						: Headable.STATE_PULL, null);
				return true;
			}
			// Dragging back above the anchor ends the pull, and this event is consumed.
			if (mPulling) {
				mPulling = false;
				setHeaderOffset(0);
				mHeadable.stateChange(Headable.STATE_REST, null);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDownY = -1;
			if (mPulling) {
				mPulling = false;
				// Release past the full header height starts a refresh; a shorter pull folds back.
				if (mHeaderOffset >= mHeadable.getHeight()) {
					refresh();
				} else {
					setHeaderOffset(0);
					mHeadable.stateChange(Headable.STATE_REST, null);
				}
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Rows are drawn first, so the header and footer paint over them.
		super.dispatchDraw(canvas);
		boolean again = false;
		if (mHeaderOffset > 0) {
			again = mHeadable.draw(canvas, 0, mBaseTop, getWidth(), mBaseTop + mHeaderOffset);
		}
		if (mLoadingMore) {
			int top = getHeight() - mFootable.getHeight();
			again |= mFootable.draw(canvas, 0, top, getWidth(), getHeight());
		}
		if (again) {
			// About ten frames a second; the arc advances about 33 degrees per frame.
			postInvalidateDelayed(FRAME_MS);
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		mScrollState = scrollState;
		checkLoadMore();
	}

	public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
		int last = first + visibleCount - 1;
		// Animations run only during a user or fling scroll, so adapter updates while idle don't
		// animate rows.
		if (mScrollState != SCROLL_STATE_IDLE && getChildCount() > 0) {
			// For example, first dropping from 5 to 4 means a row came in at the top, so child 0
			// animates.
			if (first < mLastFirst && mTopInAnim != 0) {
				getChildAt(0).startAnimation(AnimationUtils.loadAnimation(getContext(), mTopInAnim));
			}
			if (last > mLastLast && mBottomInAnim != 0) {
				getChildAt(getChildCount() - 1).startAnimation(
						AnimationUtils.loadAnimation(getContext(), mBottomInAnim));
			}
		}
		mLastFirst = first;
		mLastLast = last;
		checkLoadMore();
	}

	/** Load-more starts only from a user's scroll, so a short list does not page by itself. */
	private void checkLoadMore() {
		// Called from both scroll callbacks: one catches reaching the end mid-scroll, the other
		// catches a scroll starting while already at the end. mLoadingMore blocks repeats until
		// startLoadMore or setRefreshSuccess.
		if (mLoadMoreOn && !mLoadingMore && mScrollState != SCROLL_STATE_IDLE
				&& getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
			mLoadingMore = true;
			invalidate();
			mOnLoadMoreStart.onStart();
		}
	}
}
