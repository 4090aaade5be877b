// Stand-in for the ViewPagerIndicator library (shizhefei): keeps an Indicator's tabs and a ViewPager's pages on the same item.
package com.shizhefei.view.indicator;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class IndicatorViewPager {

	private final Indicator mIndicator;
	private final ViewPager mViewPager;
	private OnIndicatorPageChangeListener mListener;

	public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
		mIndicator = indicator;
		mViewPager = viewPager;
		indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
			@Override
			public void onItemSelected(View selectItemView, int select, int preSelect) {
				mViewPager.setCurrentItem(select, false);
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				int pre = mIndicator.getCurrentItem();
				mIndicator.setCurrentItem(position);
				if (mListener != null) {
					mListener.onIndicatorPageChange(pre, position);
				}
			}

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	public void setAdapter(final IndicatorPagerAdapter adapter) {
		mIndicator.setAdapter(adapter);
		mViewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return adapter.getCount();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// convertView is always null here, so no page view is reused; the library hands
				// removed pages back through it for recycling.
				View page = ((IndicatorViewPagerAdapter) adapter).getViewForPage(position, null, container);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
	}

	public void setCurrentItem(int item, boolean anim) {
		mViewPager.setCurrentItem(item, anim);
		mIndicator.setCurrentItem(item);
	}

	public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
		mListener = listener;
	}

	public interface OnIndicatorPageChangeListener {
		void onIndicatorPageChange(int preItem, int currentItem);
	}

	/** The tabs. */
	public static abstract class IndicatorPagerAdapter {
		public abstract int getCount();

		public abstract View getViewForTab(int position, View convertView, ViewGroup container);
	}

	/** The tabs and a page view for each. */
	public static abstract class IndicatorViewPagerAdapter extends IndicatorPagerAdapter {
		public abstract View getViewForPage(int position, View convertView, ViewGroup container);
	}
}
