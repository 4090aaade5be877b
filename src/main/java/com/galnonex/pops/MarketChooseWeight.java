/*
 * A popup with two wheels for picking a shopping item's weight: a numeric wheel from 1 to 500 and
 * a unit wheel holding one entry. Save writes the chosen weight into the FoodShopping passed to
 * the constructor, then hands that same object to the OnSaveListener if one is set, and dismisses.
 * The popup takes focus and closes when touched outside.
 */
package com.galnonex.pops;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.galnonex.activity.R;
import com.galnonex.nh.health.domain.FoodShopping;

import java.util.ArrayList;

public class MarketChooseWeight extends PopupWindow{
	
	private WheelVerticalView mWeight;
	private WheelVerticalView mPas;
	
	private Button mSave;
	
	private View mMenuView;
	
	private FoodShopping mFoodShopping;
	private OnSaveListener mListener;
	
	public MarketChooseWeight(Context context,FoodShopping shopping) {
		super();
		this.mFoodShopping=shopping;
		
		// The unit wheel's only choice.
		ArrayList<String> strs = new ArrayList<String>();
		strs.add("克");
		
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_doublewheel, null);
		
		mWeight=(WheelVerticalView) mMenuView.findViewById(R.id.pop_cook_time);
		mPas=(WheelVerticalView) mMenuView.findViewById(R.id.pop_cook_what);
		mSave=(Button) mMenuView.findViewById(R.id.save);
		

        mWeight.setVisibleItems(6);
        
		// Items are labelled 1 to 500, so index 0 shows 1.
		mWeight.setViewAdapter(new NumericWheelAdapter(context, 1, 500));
		mPas.setViewAdapter(new WheelStringAdapter(context, strs));
		
		mSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Saving sets the weight and reports the item, with the foods it already holds.
				mFoodShopping.setWeight(mWeight.getCurrentItem()+1);
				if(mListener!=null){
					mListener.saveWeighAndPas(mFoodShopping);
				}
				dismiss();
			}
		});
		
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.popwin_anim_style);
		// 实例化一个ColorDrawable
		ColorDrawable dw = new ColorDrawable(android.R.color.white);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new BitmapDrawable());
		// 点击窗体外部时销毁弹出框
		this.setOutsideTouchable(true);
	
	}
	
	/**
	 * The wheels are exposed so callers can set or read their positions before Save.
	 */
	public WheelVerticalView getmWeight() {
		return mWeight;
	}
	public WheelVerticalView getmPas() {
		return mPas;
	}
	
	
	/**
	 * 设置控件的回调
	 * @param listener
	 */
	public void setOnSaveListener(OnSaveListener listener){
		this.mListener=listener;
	}
	
	/**
	 * Receives the updated FoodShopping; weight is the only field this popup sets on it.
	 */
	public interface OnSaveListener{
		public void saveWeighAndPas(FoodShopping foodShopping);
	}
	
	public class WeighAndPas {
		double weight;
		String pas;
		public double getWeight() {
			return weight;
		}
		public void setWeight(double weight) {
			this.weight = weight;
		}
		public String getPas() {
			return pas;
		}
		public void setPas(String pas) {
			this.pas = pas;
		}
		
	}
	
	
	
	
	
	/**
	 * Text adapter for the unit wheel. Each item inflates wheel_string_item, and its text view is
	 * named afterwards with setItemTextResource because NO_RESOURCE is passed at construction.
	 */
	public class WheelStringAdapter extends AbstractWheelTextAdapter {

		// Values
		private ArrayList<String> mList;

		/**
		 * Constructor
		 * 
		 * @param context
		 *            the current context
		 */
		protected WheelStringAdapter(Context context,ArrayList<String> strs) {
			super(context, R.layout.wheel_string_item, NO_RESOURCE);

			setItemTextResource(R.id.textView1);
			this.mList=strs;
		}

		@Override
		public int getItemsCount() {
			return mList.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return mList.get(index);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}
	}
}
