// Stand-in for the ViewPagerIndicator library (shizhefei): colours a tab's text by whether it is selected.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

public class OnTransitionTextListener {

	private int mSelectColor;
	private int mUnSelectColor;

	public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
		mSelectColor = selectColor;
		mUnSelectColor = unSelectColor;
		return this;
	}

	public void onTransition(View tab, boolean selected) {
		if (tab instanceof TextView) {
			((TextView) tab).setTextColor(selected ? mSelectColor : mUnSelectColor);
		}
	}
}
