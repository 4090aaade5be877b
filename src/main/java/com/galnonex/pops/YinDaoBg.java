/*
 * Shows the yindao_pop layout as a full-screen focusable popup that closes when its content is
 * clicked.
 */
package com.galnonex.pops;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.galnonex.activity.R;

public class YinDaoBg extends PopupWindow {
	public YinDaoBg(Context context){
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 View mMenuView = inflater.inflate(R.layout.yindao_pop, null);
		 // Any click the root view receives dismisses the overlay, so one tap clears it.
		 mMenuView.setOnClickListener(new OnClickListener(){
			 public void onClick(View v) {
				 dismiss();
					
				}
			 });
			this.setContentView(mMenuView);
			this.setWidth(LayoutParams.MATCH_PARENT);
			this.setHeight(LayoutParams.MATCH_PARENT);
			this.setFocusable(true);
			// 设置弹出窗体动画效果
			this.setAnimationStyle(R.style.popwin_anim_style);
			ColorDrawable dw = new ColorDrawable(android.R.color.white);
			this.setBackgroundDrawable(new BitmapDrawable());
			this.setOutsideTouchable(true);
	}

}
