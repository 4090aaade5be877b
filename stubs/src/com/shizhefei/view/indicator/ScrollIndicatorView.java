// Stand-in for the ViewPagerIndicator library (shizhefei): a scrolling row of tabs; a tap selects one, the selected one is coloured and underlined.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.SpringBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

	private final LinearLayout mTabs;
	private OnTransitionTextListener mTransition;
	private SpringBar mBar;
	private OnItemSelectedListener mListener;
	private int mCurrent;

	public ScrollIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		mTabs = new LinearLayout(context);
		addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setOnTransitionListener(OnTransitionTextListener listener) {
		mTransition = listener;
		updateTabs();
	}

	public void setScrollBar(SpringBar bar) {
		mBar = bar;
		invalidate();
	}

	public void setAdapter(IndicatorViewPager.IndicatorPagerAdapter adapter) {
		mTabs.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View tab = adapter.getViewForTab(i, null, mTabs);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onItemSelected(v, position, mCurrent);
					}
					setCurrentItem(position);
				}
			});
			mTabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
		}
		if (mCurrent >= adapter.getCount()) {
			mCurrent = 0;
		}
		updateTabs();
	}

	public int getCurrentItem() {
		return mCurrent;
	}

	public void setCurrentItem(int item) {
		mCurrent = item;
		updateTabs();
		View tab = mTabs.getChildAt(item);
		if (tab != null) {
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}

	public void setOnItemSelectListener(OnItemSelectedListener listener) {
		mListener = listener;
	}

	private void updateTabs() {
		for (int i = 0; i < mTabs.getChildCount(); i++) {
			if (mTransition != null) {
				mTransition.onTransition(mTabs.getChildAt(i), i == mCurrent);
			}
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		View tab = mTabs.getChildAt(mCurrent);
		if (mBar != null && tab != null) {
			// The bar jumps straight to the selected tab, while the library moves it along with
			// the page scroll.
			mBar.draw(canvas, tab.getLeft(), tab.getRight(), getHeight());
		}
	}
}
