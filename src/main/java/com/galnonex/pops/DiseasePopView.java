/*
 * Single-choice disease picker: one wheel lists the DiseaseEnum values from
 * OraService.diseaseEnums(), starting at the given index, and submit reports the disease under the
 * wheel to the listener. The wheel adapter and the submit handler read the same list, so a wheel
 * index maps straight to an entry. The popup does not dismiss itself on submit.
 */
package com.galnonex.pops;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.galnonex.activity.R;
import com.galnonex.nh.enums.DiseaseEnum;
import com.galnonex.service.OraService;

import java.util.ArrayList;

/**
 * 疾病选择弹出框
 * 
 * @ClassName: DiseasePopView
 * 
 */
public class DiseasePopView extends PopupWindow {
	/** 上下文 */
	private Context mContext;

	/** View：得到对象 */
	private View mMenuView;
	WheelVerticalView mDiseaseView;
	Button mSubmit;
	ArrayList<DiseaseEnum> list;
	/**
	 * current is an index into the disease list; 0 selects its first entry.
	 */
	public DiseasePopView(Context mContext,
			PopUserInterface mUserInterface, int current) {
		super();
		this.mContext = mContext;

		// 填充View属性
		mMenuView = ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.pop_disease, null);

		mDiseaseView = (WheelVerticalView) mMenuView
				.findViewById(R.id.disease);
		mSubmit = (Button) mMenuView.findViewById(R.id.submit_disease);
		// The result of getInstance is dropped; diseaseEnums is then read through the class.
		OraService.getInstance();
		// The cast throws ClassCastException unless diseaseEnums returns an ArrayList.
		list = (ArrayList<DiseaseEnum>) OraService.diseaseEnums();
		mSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				// Without a listener the click does nothing.
				if (mUserInterface != null) {
					int index = mDiseaseView.getCurrentItem();
					
					// Wheel index k is entry k of list, since the adapter holds the same list
					// object.
					DiseaseEnum enumDisease = list.get(index);
					
					mUserInterface.userDiseaseChange(enumDisease);
				}
			}
		});

		mDiseaseView.setVisibleItems(5);
		mDiseaseView.setViewAdapter(new WheelStringAdapter(mContext, list));
		// 默认选中的疾病
		mDiseaseView.setCurrentItem(current);

		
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
	 * 疾病
	 * @ClassName: WheelStringAdapter
	 * 
	 */
	public class WheelStringAdapter extends AbstractWheelTextAdapter {

		private static final String TAG = "WheelStringAdapter";
		/** wheel列表 */
		private ArrayList<DiseaseEnum> mList;

		/**
		 * Constructor
		 */
		protected WheelStringAdapter(Context context, ArrayList<DiseaseEnum> list) {
			super(context, R.layout.wheel_string_item, NO_RESOURCE);
			setItemTextResource(R.id.textView1);
			mList = list;
		}

		@Override
		public int getItemsCount() {
			// Each count and label request is logged at debug level, so scrolling produces many
			// log lines.
			Log.d(TAG, "size="+mList.size());
			return mList.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			Log.d(TAG, "item name:"+mList.get(index).getCname()+",item index:"+index);
			// Rows show each disease's getCname text.
			return mList.get(index).getCname();
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			Log.d(TAG, "getItem ");
			return super.getItem(index, cachedView, parent);
		}

	}

}
