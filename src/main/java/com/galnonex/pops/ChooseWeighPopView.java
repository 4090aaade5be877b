/*
 * Popup that picks an amount on one wheel and a unit on another, then on save hands the pick to a
 * listener and dismisses. setIngredients sets the ingredient, the title and the unit list, which
 * starts with 克 in both places the list is built. type chooses the result: 1 builds a
 * FoodIngredients carrying the ingredient, any other value a plain WeighAndPas.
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
import android.widget.TextView;

import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.galnonex.activity.R;
import com.galnonex.nh.health.domain.FoodIngredients;
import com.galnonex.nh.health.domain.Ingredients;

import java.util.ArrayList;

/**
 * 选择重量和单位弹出框
 * 
 * @ClassName: ChooseWeighPopView
 * 
 */
public class ChooseWeighPopView extends PopupWindow {
	/** 上下文 */
	private Context mContext;
	/**
	 * Unit labels for the unit wheel; the save handler indexes into this field, so it must be the
	 * list the wheel's adapter holds, as setIngredients keeps it.
	 */
	private ArrayList<String> list;
	/** View：得到对象 */
	private View mMenuView;
	private TextView title;
	/** 重量 */
	private WheelVerticalView mWeight;

	private WheelVerticalView mPas;

	private Button mSave;

	private OnSaveListener mListener;
	private int type = 1;
	

	private Ingredients ingredients;

	public ChooseWeighPopView(Context mContext) {
		super();
		this.mContext = mContext;
		list = new ArrayList<String>();
		list.add("克");

		// 填充View属性
		mMenuView = ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.pop_doublewheel, null);
		
		mWeight = (WheelVerticalView) mMenuView.findViewById(R.id.pop_cook_time);
		title = (TextView) mMenuView.findViewById(R.id.title);
		mPas = (WheelVerticalView) mMenuView.findViewById(R.id.pop_cook_what);
		mSave = (Button) mMenuView.findViewById(R.id.save);
		
		mWeight.setVisibleItems(6);
		mWeight.setViewAdapter(new WheelStringAdapter(mContext, getWeighList()));
		mPas.setViewAdapter(new WheelStringAdapter(mContext, list));
		
		mSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				if(type == 1){
					if(mListener != null){
						FoodIngredients foodIngredients = new FoodIngredients();
						// getWeighList is rebuilt in the same order as the wheel's list, so the
						// index maps to the shown amount; index 100 gives 110.
						double weigh = Integer.valueOf(getWeighList().get(mWeight.getCurrentItem()));
						
						foodIngredients.setIngredient(ingredients);
						// The chosen amount fills both the unit count and the weight, whatever
						// unit is picked.
						foodIngredients.setUnit_count(weigh);
						foodIngredients.setUnit(list.get(mPas.getCurrentItem()));
						foodIngredients.setIngredients_weight(weigh);
						mListener.saveWeighAndPas(foodIngredients);
					}
				}else{
					if(mListener != null){
						WeighAndPas weighAndPas = new WeighAndPas();
						weighAndPas.setPas(list.get(mPas.getCurrentItem()));
						weighAndPas.setWeight(Integer.valueOf(getWeighList().get(mWeight.getCurrentItem())));
						mListener.saveWeighAndPas(weighAndPas);
					}
				}
				// Runs on every save click, with or without a listener.
				ChooseWeighPopView.this.dismiss();
			}
		});

		// 设置弹出窗体的View
		this.setContentView(mMenuView);

		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);

		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.popwin_anim_style);

		// 实例化一个ColorDrawable
		ColorDrawable dw = new ColorDrawable(android.R.color.white);

		this.setBackgroundDrawable(new BitmapDrawable());

		// 触摸外部取消
		this.setOutsideTouchable(true);

	}

	public WheelVerticalView getmWeight() {
		return mWeight;
	}

	public WheelVerticalView getmPas() {
		return mPas;
	}

	public Ingredients getIngredients() {
		return ingredients;
	}

	/**
	 * ingredients and its unit must be non-null, or getUnit or equals throws NullPointerException.
	 */
	public void setIngredients(Ingredients ingredients) {
		this.ingredients = ingredients;
		list = new ArrayList<String>();
		list.add("克");
		String userUnit = ingredients.getUnit();
		// The ingredient's own unit is added after 克 unless it is also 克, so unit 个 gives two
		// entries and 克 just one.
		if(!userUnit.equals("克")){
			list.add(userUnit);
		}
		// A new adapter is needed because the old one still holds the previous list object.
		mPas.setViewAdapter(new WheelStringAdapter(mContext, list));
		title.setText(ingredients.getName());
	}

	/**
	 * Shows each string of the list it was given and keeps that list object, so a replaced field
	 * list needs a new adapter.
	 */
	public class WheelStringAdapter extends AbstractWheelTextAdapter {
		/** wheel列表 */
		private ArrayList<String> mList;

		/**
		 * Constructor
		 */
		protected WheelStringAdapter(Context context, ArrayList<String> list) {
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
			return mList.get(index);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setOnSaveListener(OnSaveListener listener){
		mListener = listener;
	}
	
	/**
	 * The save handler calls the FoodIngredients overload when type is 1 and the WeighAndPas
	 * overload otherwise.
	 */
	public interface OnSaveListener{
		public void saveWeighAndPas(FoodIngredients foodIngredients);
		public void saveWeighAndPas(WeighAndPas weighAndPas);
	}
	
	/**
	 * 165 amounts: 1 to 100 by ones, 110 to 500 by tens, 600 to 3000 by hundreds; index 99 is 100,
	 * index 100 is 110, index 140 is 600.
	 */
	public static ArrayList<String> getWeighList(){
		ArrayList<String> list = new ArrayList<String>();
		for(int i = 1;i <=100;i++){
			list.add(i+"");
		}
		for(int i = 110;i <=500;i+=10){
			list.add(i+"");
		}
		for(int i = 600;i <=3000;i+=100){
			list.add(i+"");
		}
		return list;
	};
	
	/**
	 * Inner and non-static, so each instance belongs to a ChooseWeighPopView; weight holds the
	 * amount and pas the chosen unit label.
	 */
	public class WeighAndPas{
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
}
