/*
 * Bottom popup with a single wheel listing 1 to 7 days and a save button that passes the chosen
 * day count to a SmartFoodInterface. The wheel adapter and the save handler each build their own
 * list from getDayList. The handler then maps the wheel position back to a number through that
 * list. The pop_smartfood layout and its pop_cook_time wheel are also used by the people and time
 * pops, which differ only in range and callback.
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

import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.galnonex.activity.R;
import com.galnonex.inface.SmartFoodInterface;
import com.galnonex.nh.health.domain.SearchType;

import java.util.ArrayList;
import java.util.List;

/** 选择天数pop */
public class SmartFoodDayPop extends PopupWindow {
	private View mMenuView;
	private Context mContext;
	private WheelVerticalView mDays;
	private Button mSave;

	public WheelVerticalView getmDays() {
		return mDays;
	}

	public SmartFoodDayPop(Context context, final SmartFoodInterface listener) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
		mMenuView = inflater.inflate(R.layout.pop_smartfood, null);
		mDays = (WheelVerticalView) mMenuView.findViewById(R.id.pop_cook_time);
		mSave = (Button) mMenuView.findViewById(R.id.save);
		mSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With a null listener, save does nothing, and in either case this handler does
				// not dismiss the popup.
				if (listener != null) {
					// A fresh list is indexed by wheel position. This matches the adapter only
					// while getDayList builds the same order each time. Position 0 gives type_id
					// 1.
					int days = getDayList().get(getmDays().getCurrentItem())
							.getType_id();
					listener.onSmartFoodDay(days);
				}
			}
		});
		// The adapter gets its own list instance, so only the order and count need to match the
		// list rebuilt on save.
		mDays.setViewAdapter(new WheelStringAdapter(context, getDayList()));
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.popwin_anim_style);
		ColorDrawable dw = new ColorDrawable(android.R.color.white);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
	}

	/**
	 * The loop runs i from 1 to 7, giving seven entries labelled with the 天 suffix, each with
	 * type_id equal to i. So position 6 maps to 7 days.
	 */
	private List<SearchType> getDayList() {
		List<SearchType> typeList = new ArrayList<SearchType>();
		for (int i = 1; i < 8; i++) {
			SearchType searchType = new SearchType(i + "天", i);
			typeList.add(searchType);
		}
		return typeList;
	}

	public class WheelStringAdapter extends AbstractWheelTextAdapter {
		private List<SearchType> mList;

		/**
		 * Each row inflates wheel_string_item and shows the entry's name in its textView1.
		 */
		protected WheelStringAdapter(Context context, List<SearchType> list) {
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

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}
	}

}
