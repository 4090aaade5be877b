/*
 * Popup with a wheel of the numbers 1 to 120 and a second wheel filled from
 * Constant.getMakeType(). It keeps no result of its own: the save button runs the caller's
 * listener, which reads the selections through getmTime and getmWhat and decides when to dismiss.
 */
package com.galnonex.pops;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.galnonex.activity.R;
import com.galnonex.nh.health.domain.SearchType;
import com.galnonex.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 做饭弹出框
 * 
 * @ClassName: CookFoodPopView
 * 
 */
public class CookFoodPopView extends PopupWindow {
	/** 上下文 */
	private Context mContext;
	/** View：得到对象 */
	private View mMenuView;
	/** 时间 */
	private WheelVerticalView mTime;

	private WheelVerticalView mWhat;

	private Button mSave;

	/**
	 * listener goes straight onto the save button; nothing here reads the wheels or closes the
	 * popup on save.
	 */
	public CookFoodPopView(Context mContext, View.OnClickListener listener) {
		super();
		this.mContext = mContext;
		// 填充View属性
		mMenuView = ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.pop_doublewheel, null);
		
		mTime = (WheelVerticalView) mMenuView.findViewById(R.id.pop_cook_time);
		mWhat = (WheelVerticalView) mMenuView.findViewById(R.id.pop_cook_what);
		mSave = (Button) mMenuView.findViewById(R.id.save);
		//增加监听事件
		mSave.setOnClickListener(listener);
		
		// Both wheels use one adapter type, which labels each SearchType by getName.
		mTime.setViewAdapter(new WheelStringAdapter(mContext, getTimeList()));
		mWhat.setViewAdapter(new WheelStringAdapter(mContext, Constant.getMakeType()));
		
		

		// 设置弹出窗体的View
		this.setContentView(mMenuView);

		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);

		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.popwin_anim_style);

		// 实例化一个ColorDrawable
		ColorDrawable dw = new ColorDrawable(android.R.color.white);

		// PopupWindow handles outside touches only with a background set, so this empty drawable
		// lets the outside-touch dismissal below work.
		this.setBackgroundDrawable(new BitmapDrawable());

		// 触摸外部取消
		this.setOutsideTouchable(true);

	}

	public void backgroundAlpha(float bgAlpha) {

	}

	public WheelVerticalView getmTime() {
		return mTime;
	}

	public WheelVerticalView getmWhat() {
		return mWhat;
	}

	/**
	 * 120 entries, each built from i as text and as an int; index k shows k + 1, so index 29 is
	 * 30.
	 */
	private List<SearchType> getTimeList() {
		List<SearchType> typeList = new ArrayList<SearchType>();
		for (int i = 1; i < 121; i++) {
			SearchType searchType = new SearchType(String.valueOf(i), i);
			typeList.add(searchType);
		}
		return typeList;

	}
	
	/**
	 * Keeps the list it is given and shows each item's getName text.
	 */
	public class WheelStringAdapter extends AbstractWheelTextAdapter {
		/** wheel列表 */
		private List<SearchType> mList;
		
		/**
		 * Constructor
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
