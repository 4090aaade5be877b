// Stand-in for the android-spinnerwheel library: the whole numbers from min to max.
package antistatic.spinnerwheel.adapters;

import android.content.Context;

public class NumericWheelAdapter extends AbstractWheelTextAdapter {

	private final int mMin;
	private final int mMax;

	public NumericWheelAdapter(Context context, int min, int max) {
		super(context, NO_RESOURCE, NO_RESOURCE);
		mMin = min;
		mMax = max;
	}

	@Override
	public int getItemsCount() {
		return mMax - mMin + 1;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// Unlike the library's adapter, this has no range check, so out-of-range indexes still
		// give numbers.
		return Integer.toString(mMin + index);
	}
}
