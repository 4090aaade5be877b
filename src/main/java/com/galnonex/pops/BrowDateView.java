/*
 * Popup date picker built from three wheels whose positions are indexes, not values: the year
 * wheel spans 1900 to 2030, and month and day count from one. The constructor selects the given
 * indexes and sizes the day wheel. Month and year listeners then keep the day wheel's length
 * matching the chosen month, holding back during a month drag until it ends. Submit maps the
 * indexes back to a yyyy-MM-dd string and hands it to the listener; the popup does not dismiss
 * itself there.
 */
package com.galnonex.pops;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.OnWheelScrollListener;
import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.galnonex.activity.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 生日日期选择弹出框
 * 
 * @ClassName: BrowDateView
 * 
 */
public class BrowDateView extends PopupWindow {
	/** 上下文 */
	private Context mContext;

	/** View：得到对象 */
	private View mMenuView;
	WheelVerticalView month;
	WheelVerticalView year;
	WheelVerticalView day;
	Button mSubmit;
	/**
	 * True while the month wheel is being dragged; the month change listener skips resizing then,
	 * and the scroll-finish callback resizes once.
	 */
	private boolean scrolling = false;

	/**
	 * year, month and day are wheel indexes: year counts from 1900 and month and day are
	 * zero-based, so 90, 4, 9 selects 1990-05-10.
	 */
	public BrowDateView(Context mContext, final PopUserInterface listener,
			int year, int month, int day) {
		super();
		this.mContext = mContext;

		// 填充View属性
		mMenuView = ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.pop_brow, null);

		this.month = (WheelVerticalView) mMenuView.findViewById(R.id.month);
		this.year = (WheelVerticalView) mMenuView.findViewById(R.id.year);
		this.day = (WheelVerticalView) mMenuView.findViewById(R.id.day);
		mSubmit = (Button) mMenuView.findViewById(R.id.submit);

		mSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (listener != null) {
					
					// Indexes become values: month and day add one, and the year index is looked
					// up in getBrowYear, whose list lines up with the year wheel.
					int currentYear = getYearWheel().getCurrentItem();
					int currentMonth = getMonthWheel().getCurrentItem() + 1;
					int currentDay = getDayWheel().getCurrentItem() + 1;
					int yearNum = getBrowYear().get(currentYear);
					 // Example: year index 95, month index 2 and day index 4 give 1995-03-05,
					 // since getMonthOrDay pads single digits.
					 String time =  yearNum+ "-"
							+ getMonthOrDay(currentMonth + "") + "-"
							+ getMonthOrDay(currentDay + "");
					 
					listener.userBrowDate(time);
				}
			}
		});

		this.month.setVisibleItems(4);
		this.month.setViewAdapter(new NumericWheelAdapter(mContext, 1, 12));

		this.year.setVisibleItems(4);
		// 131 entries, the same range as getBrowYear, so a year index means the same year in both.
		this.year.setViewAdapter(new NumericWheelAdapter(mContext, 1900, 2030));

		this.day.setVisibleItems(4);
		this.day.setViewAdapter(new NumericWheelAdapter(mContext, 1, 31));

		Calendar calendar = Calendar.getInstance();
		int curYear = calendar.get(Calendar.YEAR);
		int curMonth = calendar.get(Calendar.MONTH);
		int curDay = calendar.get(Calendar.DAY_OF_MONTH);

		this.month.setCurrentItem(month);
		this.year.setCurrentItem(year);
		this.day.setCurrentItem(day);

		// 年份轮子从1900开始，year为轮子下标
		updateDays(1900 + year, month + 1);

		// A change of month or of year resizes the day wheel.
		this.month.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(AbstractWheel wheel, int oldValue,
					int newValue) {
				if (!scrolling) {

					// newValue is the month index the wheel just moved to, so adding one gives the
					// month number updateDays expects.
					updateDays(getBrowYear().get(BrowDateView.this.year.getCurrentItem()), newValue + 1);
				}
			}
		});

		this.month.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(AbstractWheel wheel) {
				scrolling = true;
			}

			@Override
			public void onScrollingFinished(AbstractWheel wheel) {
				scrolling = false;
				// One resize after the drag covers every month passed over while scrolling was
				// set.
				updateDays(getBrowYear().get(BrowDateView.this.year.getCurrentItem()), BrowDateView.this.month.getCurrentItem() + 1);
			}
		});

		this.year.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				// Not gated by the scrolling flag, so each year step resizes at once; with
				// February picked, moving from 2000 to 2001 shrinks the day wheel from 29 to 28.
				updateDays(getBrowYear().get(newValue), BrowDateView.this.month.getCurrentItem() + 1);
			}
		});

		// 设置弹出窗体的View
		this.setContentView(mMenuView);

		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);

		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);

		// 设置弹出窗体可点击
		this.setFocusable(true);

		// 实例化一个ColorDrawable
		ColorDrawable dw = new ColorDrawable(R.color.white);

		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new BitmapDrawable());

		// 触摸外部取消
		this.setOutsideTouchable(true);

	}

	public void showPops() {

	}

	/**
	 * 得到生日年份集合
	 * 
	 * @return 1900到2030的年份
	 */
	public List<Integer> getBrowYear() {
		// Builds a fresh list on each call; index i holds year 1900 + i, so index 120 is 2020.
		List<Integer> yearList = new ArrayList<Integer>();
		for (int i = 1900; i <= 2030; i++) {
			yearList.add(i);
		}
		return yearList;
	}

	/**
	 * 月和日小于10 加上0
	 * 
	 * @param number
	 * @return
	 */
	private String getMonthOrDay(String number) {
		// A one-character string gets a leading zero: "7" becomes "07", while "12" and null come
		// back unchanged.
		if (null != number && number.length() == 1) {
			return new StringBuilder(String.valueOf(0)).append(number)
					.toString();
		}

		return number;
	}

	/**
	 * 根据用户选择的年份和月份，来更改天数的显示数目
	 * 
	 * @param year
	 * @param month
	 */

	private void updateDays(int year, int month) {
		Log.e("BrowDateView", "month=============>" + month);
		if (month == 2) {
			// Gregorian leap rule: 2024 and 2000 give February 29 days, 1900 and 2023 give 28.
			if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
				day.setViewAdapter(new NumericWheelAdapter(mContext, 1, 29));
			} else {
				day.setViewAdapter(new NumericWheelAdapter(mContext, 1, 28));
			}
		} else if (month == 1 || month == 3 || month == 5 || month == 7
				|| month == 8 || month == 10 || month == 12) {
			// 1.3.5.7.8.10.12月，日期设为31天
			day.setViewAdapter(new NumericWheelAdapter(mContext, 1, 31));
		} else {
			// 其他月，日期都设为30天
			day.setViewAdapter(new NumericWheelAdapter(mContext, 1, 30));
		}

	}

	/**
	 * 得到年份轮子
	 * 
	 * @return
	 */
	public WheelVerticalView getYearWheel() {
		return year;
	}

	/**
	 * 得到月份轮子
	 * 
	 * @return
	 */
	public WheelVerticalView getMonthWheel() {
		return month;
	}

	/**
	 * 得到天数轮子
	 * 
	 * @return
	 */
	public WheelVerticalView getDayWheel() {
		return day;
	}

}
