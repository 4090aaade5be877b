/*
 * Two wheels pick a body weight: whole units from 0 to 550 and a tenths digit from 0 to 9. Submit
 * joins the two positions into a decimal and passes it to userWeightChange.
 */
package com.galnonex.pops;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.galnonex.activity.R;

/** 体重选择Pop */
public class WeighPopView extends PopupWindow{
	private View mMenuView;
	WheelVerticalView tenths,whole;
	Button mSubmit;
	
	public void showPops(){
		
	}

	public WeighPopView(Context context,final PopUserInterface mUserInterface) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_weigh, null);
		tenths=(WheelVerticalView)mMenuView.findViewById(R.id.weigh_point);
		whole=(WheelVerticalView)mMenuView.findViewById(R.id.weigh_high);
		mSubmit=(Button)mMenuView.findViewById(R.id.submit_weigh);
		mSubmit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int index=getWholeWheel().getCurrentItem();
				int point=getTenthsWheel().getCurrentItem();
				// Builds the text "whole.tenths" and parses it, so whole 60 and tenths 5 give
				// "60.5", which is 60.5. Both adapters start at 0, so each position equals the
				// number it shows.
				mUserInterface.userWeightChange(Double.valueOf(index+"."+point));
			}
		});
		tenths.setVisibleItems(4);
		tenths.setViewAdapter(new NumericWheelAdapter(context, 0, 9));
		whole.setVisibleItems(4);
		whole.setViewAdapter(new NumericWheelAdapter(context, 0, 550));
		// Position 60 of the 0-based range makes 60 the starting whole value.
		whole.setCurrentItem(40+20); 
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(R.color.white);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
		
	}
	public WheelVerticalView getWholeWheel(){
		return whole;
	}
	public WheelVerticalView getTenthsWheel(){
		return tenths;
	}
	

}
