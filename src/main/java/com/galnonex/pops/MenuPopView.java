/*
 * A full-screen menu popup with three shortcut icons that open the add-food, add-sport and
 * make-food screens, plus a close icon. Each shortcut starts its activity from the constructor's
 * context and then dismisses, and a touch on the background dismisses too. The constructor runs
 * initListener and then initAnimathion, so the icons slide up as the popup appears.
 */
package com.galnonex.pops;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.nineoldandroids.animation.ObjectAnimator;
import com.galnonex.activity.AddFoodForDayActivity;
import com.galnonex.activity.AddSportForDayActivity;
import com.galnonex.activity.MakeFoodNameActivity;
import com.galnonex.activity.R;

public class MenuPopView extends PopupWindow {
	private View mMenuView;

	private ImageView mInputFood;
	private ImageView mInputSport;
	private ImageView mMakeFood;
	private ImageView mDismis;
	
	private Context mContext;

	public MenuPopView(Context context) {
		super();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_menu, null);

		mInputFood=(ImageView) mMenuView.findViewById(R.id.input_food);
		mInputSport=(ImageView) mMenuView.findViewById(R.id.input_sport);
		mMakeFood=(ImageView) mMenuView.findViewById(R.id.make_food);
		mDismis=(ImageView) mMenuView.findViewById(R.id.dismis);
		mContext=context;
		
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.popwin_anim_style);
		// mMenuView添加OnTouchListener监听，触屏时销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			// Returning true consumes the touch. Any touch that reaches the root view closes the
			// popup, while taps on the icons go to their own click listeners.
			@Override
			public boolean onTouch(View v, MotionEvent event) {

					dismiss();
				
				return true;
			}
		});
		initListener();
		
		initAnimathion();
	}
	
	private void initListener(){
		mInputFood.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,AddFoodForDayActivity.class);
				mContext.startActivity(intent);
				dismiss();
			}
		});
		
		mInputSport.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,AddSportForDayActivity.class);
				mContext.startActivity(intent);
				dismiss();
			}
		});
		
		mMakeFood.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,MakeFoodNameActivity.class);
				mContext.startActivity(intent);
				dismiss();
			}
		});
		
		mDismis.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	/**
	 * Each icon rises from 400 px below, overshoots above its place by 100, 110 or 120 px, and
	 * settles at 0. The growing durations of 500, 600 and 700 ms make the icons arrive one after
	 * another.
	 */
	public void initAnimathion(){
		ObjectAnimator.ofFloat(mInputFood, "translationY",
                          400.f, -100.f,0.f).setDuration(500).start();
				ObjectAnimator.ofFloat(mInputSport, "translationY",
                          400.f, -110,0.f).setDuration(600).start();
				ObjectAnimator.ofFloat(mMakeFood, "translationY",
                          400.f, -120,0.f).setDuration(700).start();
	}
	
	
}
