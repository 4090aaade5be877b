/*
 * First onboarding step: picks sex with two image toggles and a birth date with three wheels,
 * writes both to the shared user information, then opens YindaoTwoActivity. The year and month
 * wheels drive updata, which swaps the day wheel's adapter for a 28-, 29-, 30- or 31-day list. A
 * scrolling flag keeps month changes during a drag from rebuilding that list repeatedly, and one
 * rebuild happens when the drag ends. Next refuses to continue while sex is still 0.
 */
package com.galnonex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.OnWheelScrollListener;
import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.big.enterprise.abigenterprise.BEAppManager;
import com.big.enterprise.abigenterprise.logger.BELogger;
import com.galnonex.app.HApplaction;

import java.util.ArrayList;
import java.util.List;

public class YindaoOneActivity extends BaseActivity {

	WheelVerticalView month, year, day;
	private Button mNext;
	private ImageView man, women;
	/**
	 * True while the month wheel is being dragged; set by its scroll listener and read by its
	 * change listener.
	 */
	private boolean scrolling = false;
	/**
	 * Id of the last tapped sex view; it starts as man, but neither view is shown selected until
	 * one is tapped.
	 */
	private int mSexid = R.id.man;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BEAppManager.getAppManager().addActivity(this);
		setContentView(R.layout.layout_yindao1);
		this.initViews();
		this.initListener();

		// Onboarding edits the account that has just logged in, not a detail an earlier one left.
		HApplaction.UserinfoDetail = null;
		// Called right after the static detail is cleared, with its result unused, ahead of the
		// Next handler that reads UserinfoDetail directly.
		getSApplactions().getUserInfomation();
	}

	@Override
	public void initViews() {
		month = (WheelVerticalView) findViewById(R.id.month); // 月份
		year = (WheelVerticalView) findViewById(R.id.year); // 年份
		day = (WheelVerticalView) findViewById(R.id.day); // 日期
		// next
		mNext = (Button) findViewById(R.id.next);
		// sex
		man = (ImageView) findViewById(R.id.man);
		women = (ImageView) findViewById(R.id.women);
	}

	@Override
	public void initListener() {
		// Each wheel shows six rows; month lists 1 to 12, year 1900 to 2030, and day starts as 1
		// to 31.
		month.setVisibleItems(6);
		month.setViewAdapter(new WheelStringAdapter(YindaoOneActivity.this,
				getBrowMonth()));

		year.setVisibleItems(6);
		year.setViewAdapter(new WheelStringAdapter(YindaoOneActivity.this,
				getBrowYear()));

		day.setVisibleItems(6);
		day.setViewAdapter(new WheelStringAdapter(YindaoOneActivity.this,
				getBrowDay(1, 31)));

		// Starting position: month index 7 is August, year index 80 is 1980 in the list that
		// begins at 1900, and day index 15 is the 16th.
		initWheel(7, 80, 15);

		month.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				// Skipped while dragging; onScrollingFinished does the single rebuild from the
				// final position.
				if (!scrolling) {
					int n_year = getBrowYear().get(
							year.getCurrentItem());
					// 滚轮下标从 0 开始，月份从 1 开始
					int n_month = newValue + 1;
					updata(n_year, n_month);
				}
			}
		});

		month.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(AbstractWheel wheel) {
				scrolling = true;
			}

			@Override
			public void onScrollingFinished(AbstractWheel wheel) {
				scrolling = false;
				int n_year = getBrowYear().get(
						year.getCurrentItem());
				int n_month = month.getCurrentItem() + 1;
				updata(n_year, n_month);
			}
		});

		// The year decides February's days, so a new year rebuilds the day list too.
		year.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				// The wheel gives an index, so it is mapped through getBrowYear to a real year,
				// for example index 100 becomes 2000.
				updata(getBrowYear().get(newValue), month.getCurrentItem() + 1);
			}
		});

		mNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sex 0 means neither image has been tapped; man sets 1 and women sets 2.
				if (HApplaction.UserinfoDetail.getSex() == 0) {
					showToast("请选择性别");
				} else {
					int year_index = year.getCurrentItem();
					int month_index = month.getCurrentItem() + 1;
					int day_index = day.getCurrentItem() + 1;

					int year_info = getBrowYear().get(year_index);

					// Wheel indexes are zero-based, so year index 80, month index 7 and day index
					// 15 give "1980-08-16".
					String time = year_info + "-"
							+ getMonthOrDay(month_index + "") + "-"
							+ getMonthOrDay(day_index + "");

					getSApplactions().getUserInfomation().setBorn_day(time);
					BELogger.i("yindao1",
							"sex==" +
									getSApplactions()
											.getUserInfomation().getSex()
									+ "    bron==="  + getSApplactions()
									.getUserInfomation().getBorn_day());
					Intent intent = new Intent(YindaoOneActivity.this,
							YindaoTwoActivity.class);
					startActivity(intent);
				}
			}

		});

		man.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initVisiable(v.getId());
				getSApplactions().getUserInfomation().setSex(1);

			}
		});

		women.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initVisiable(v.getId());
				getSApplactions().getUserInfomation().setSex(2);
			}
		});
	}

	/**
	 * Clears both sex views and then selects the tapped one, so exactly one is shown as selected.
	 */
	private void initVisiable(int id) {
		int visiable[] = { R.id.man, R.id.women };
		for (int i : visiable) {
			findViewById(i).setSelected(false);
		}
		mSexid = id;
		findViewById(id).setSelected(true);
	}

	public void initWheel(int monthItem, int yearItem, int dayItem) {

		month.setCurrentItem(monthItem);
		year.setCurrentItem(yearItem);
		day.setCurrentItem(dayItem);
		updata(yearItem, monthItem + 1);
	}

	@Override
	public void initHandler() {

	}

	/**
	 * 获取年份数据
	 */
	public List<Integer> getBrowYear() {
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 1900; i <= 2030; i++) {
			list.add(i);
		}
		return list;
	}

	/**
	 * 获取月份数据
	 */
	public List<Integer> getBrowMonth() {
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 1; i <= 12; i++) {
			list.add(i);
		}
		return list;
	}

	/**
	 * 获取天数
	 */
	public List<Integer> getBrowDay(int start, int end) {
		List<Integer> list = new ArrayList<Integer>();
		for (int i = start; i <= end; i++) {
			list.add(i);
		}
		return list;
	}

	private String getMonthOrDay(String s) {

		// 0 + s concatenates the int with the string, so "8" becomes "08", "16" is returned as it
		// is, and null is returned as null.
		return s != null && s.length() == 1 ? 0 + s : s;

	}

	/**
	 * 根据年份和月份更新日期列表
	 */
	private void updata(int n_year, int n_month) {
		Log.e("", "month=============>" + n_month);
		// Leap years are those divisible by 4 but not by 100, or divisible by 400: 2024 and 2000
		// give 29 days, 1900 gives 28.
		if (n_month == 2) {
			if ((n_year % 4 == 0 && n_year % 100 != 0)
					|| (n_year % 400 == 0 && n_year % 100 == 0)) {
				day.setViewAdapter(new WheelStringAdapter(YindaoOneActivity.this, getBrowDay(1, 29)));
			} else {
				day.setViewAdapter(new WheelStringAdapter(YindaoOneActivity.this, getBrowDay(1, 28)));
			}
		} else if (n_month == 1 || n_month == 3 || n_month == 5 || n_month == 7 || n_month == 8 || n_month == 10
				|| n_month == 12) {
			day.setViewAdapter(new WheelStringAdapter(YindaoOneActivity.this, getBrowDay(1, 31)));
		} else {
			day.setViewAdapter(new WheelStringAdapter(YindaoOneActivity.this, getBrowDay(1, 30)));
		}
	}

	/**
	 * Wheel adapter that shows each Integer of its list through toString in textView1 of the
	 * yindao_item layout, with the item count taken from the list size.
	 */
	public class WheelStringAdapter extends AbstractWheelTextAdapter {

		private List<Integer> mList;

		protected WheelStringAdapter(Context context, List<Integer> list) {
			super(context, R.layout.yindao_item, NO_RESOURCE);
			setItemTextResource(R.id.textView1);
			mList = list;
		}

		@Override
		public int getItemsCount() {
			return mList.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return mList.get(index).toString();
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}
	}

}
