/*
 * Popup with two linked wheels for picking a home province and city. The province list is loaded
 * once from OraService and shared by both adapters, the submit handler and updateCities, so the
 * city wheel shows the cities of the current province. A province change rebuilds the city
 * adapter, but while the wheel is being dragged the rebuild waits until scrolling ends. Submit
 * turns the two wheel indices into a new City with a new Province attached and hands it to the
 * PopUserInterface callback; the popup stays open.
 */
package com.galnonex.pops;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.OnWheelScrollListener;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.galnonex.activity.R;
import com.galnonex.service.OraService;
import com.galnonex.user.domain.City;
import com.galnonex.user.domain.Province;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HometownView extends PopupWindow {
	ArrayList<Province> list;
	AbstractWheel province, city;
	Button mSubmit;
	/**
	 * True while the province wheel is being dragged or flung; while it is true, the changing
	 * listener skips the per-step city rebuild.
	 */
	private boolean scrolling = false;
	private View mMenuView;
	private Context mContext;

	public HometownView(final Context context, final PopUserInterface listener) {
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_hometown, null);

		province = (AbstractWheel) mMenuView.findViewById(R.id.province);
		city = (AbstractWheel) mMenuView.findViewById(R.id.city);

		mSubmit = (Button) mMenuView.findViewById(R.id.submit_hometown);

		// The city wheel below is seeded from the first province in this list, so the list must
		// hold at least one entry.
		list = (ArrayList<Province>) OraService.query_provinces(context);

		mSubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					int provinceIndex = getProvinceWheel().getCurrentItem();
					int cityIndex = getCityWheel().getCurrentItem();
					// With an empty or missing list, submit does nothing.
					if (list == null || list.size() <= 0) {

					} else {
						// cityIndex is looked up in the current province's city list, the same
						// list that updateCities installs as the city wheel's adapter.
						String province = list.get(provinceIndex).getName();

						String city = list.get(provinceIndex).getCitys()
								.get(cityIndex).getName();

						int provinceId = list.get(provinceIndex).getId();

						int cityId = list.get(provinceIndex).getCitys()
								.get(cityIndex).getId();

						// Only ids and names are copied into the fresh City and Province objects;
						// for example, province index 2 and city index 0 give a City with that
						// city's id and name, holding a Province with the province's id and name.
						City chosenCity = new City(cityId, city);

						Province cityProvince = new Province();
						cityProvince.setName(province);
						cityProvince.setId(provinceId);

						chosenCity.setProvince(cityProvince);
						if (listener != null) {
							listener.userHomeTownChange(chosenCity);
						}

					}

				}
			}
		});

		province.setVisibleItems(5);
		province.setViewAdapter(new WheelStringAdapter(context, list));

		city.setVisibleItems(5);
		city.setViewAdapter(new WheelcityAdapter(context, list.get(0).getCitys()));

		province.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				// Steps that happen during a drag are skipped here; onScrollingFinished below does
				// a single rebuild for the final position.
				if (!scrolling) {
					updateCities(city, list, newValue);
				}
			}
		});

		province.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(AbstractWheel wheel) {
				scrolling = true;
			}

			@Override
			public void onScrollingFinished(AbstractWheel wheel) {
				scrolling = false;
				// The wheel's final item is read after scrolling stops, so the city list matches
				// the province where the wheel came to rest.
				updateCities(city, list, province.getCurrentItem());
			}
		});

		Calendar cal = Calendar.getInstance();
		int curYear = cal.get(Calendar.YEAR);
		int curMonth = cal.get(Calendar.MONTH);

		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(R.color.white);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
	}

	public void showPops() {

	}

	/**
	 * Replaces the city wheel's adapter with one over the cities of the province at index, which
	 * must be a valid position in list.
	 */
	public void updateCities(AbstractWheel city, ArrayList<Province> list, int index) {
		city.setViewAdapter(new WheelcityAdapter(mContext, list.get(index)
				.getCitys()));
	}

	/**
	 * Wheel text adapter that inflates wheel_string_item and puts each city's name into textView1;
	 * its item count follows the list size.
	 */
	public class WheelcityAdapter extends AbstractWheelTextAdapter {

		private List<City> mList;

		protected WheelcityAdapter(Context context, List<City> list) {
			super(context, R.layout.wheel_string_item, NO_RESOURCE);
			setItemTextResource(R.id.textView1);
			mList = list;
		}

		@Override
		public int getItemsCount() {
			return mList.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return mList.get(index).getName();
		}

		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

	}

	/**
	 * The province counterpart of WheelcityAdapter, using the same row layout and text view and
	 * showing each province's name.
	 */
	public class WheelStringAdapter extends AbstractWheelTextAdapter {

		private ArrayList<Province> mList;

		protected WheelStringAdapter(Context context, ArrayList<Province> list) {
			super(context, R.layout.wheel_string_item, NO_RESOURCE);
			setItemTextResource(R.id.textView1);
			mList = list;
		}

		@Override
		public int getItemsCount() {
			return mList.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return mList.get(index).getName();
		}

		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

	}

	public AbstractWheel getProvinceWheel() {
		return province;
	}

	public AbstractWheel getCityWheel() {
		return city;
	}
}
