/*
 * Popup with one numeric wheel for choosing a height from 0 to 250. Pressing submit reports the
 * wheel's current value to the PopUserInterface callback and leaves the popup open.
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

public class HeighPopView extends PopupWindow {
	
	WheelVerticalView height;
    Button mSubmit;
	private View		mMenuView;
	public HeighPopView(Context context, final PopUserInterface mUserInterface,int current) {
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_heigh, null);
		
		height=(WheelVerticalView) mMenuView.findViewById(R.id.height);
		
		mSubmit=(Button) mMenuView.findViewById(R.id.submit_height);
		
		mSubmit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With a null callback, submit does nothing.
				if(mUserInterface!=null){
					int heigh=getHeightWheel().getCurrentItem();
					mUserInterface.userHeighChange(heigh);
				}
			}
		});
		
		height.setVisibleItems(5);
		// Because the range starts at 0, a wheel index equals the value it shows, so
		// setCurrentItem and getCurrentItem need no offset; for example, current 170 selects the
		// row showing 170.
		height.setViewAdapter(new NumericWheelAdapter(context, 0, 250));
		height.setCurrentItem(current);
		
		
		
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		// The popup fills the screen width, while its height wraps just the wheel and the button.
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(R.color.white);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
	}
	
	
	public void showPops(){
		
	}
	
	public WheelVerticalView getHeightWheel(){
		return height;
	}
	
	
	
	
}
