// Stand-in for the ViewPagerIndicator library (shizhefei): a row of tabs with one selected.
package com.shizhefei.view.indicator;

import android.view.View;

import com.shizhefei.view.indicator.slidebar.SpringBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public interface Indicator {

	void setOnTransitionListener(OnTransitionTextListener listener);

	void setScrollBar(SpringBar bar);

	void setAdapter(IndicatorViewPager.IndicatorPagerAdapter adapter);

	int getCurrentItem();

	void setCurrentItem(int item);

	void setOnItemSelectListener(OnItemSelectedListener listener);

	interface OnItemSelectedListener {
		void onItemSelected(View selectItemView, int select, int preSelect);
	}
}
