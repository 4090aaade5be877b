/*
 * Lists the ingredients of one food, each row with a name, a rounded amount and a check box on
 * alternating backgrounds. setmList supplies both the ingredient list and the food that
 * Constant.findIngredients checks each ingredient against. Toggling a box reports the ingredient
 * to the registered OnAddMarketListener, which decides what adding or removing means.
 */
package com.galnonex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.big.enterprise.abigenterprise.logger.BELogger;
import com.galnonex.activity.R;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodIngredients;
import com.galnonex.util.Constant;
import com.galnonex.view.TouchCheckBox;

import java.util.List;

/**
 * 部分食物材料
 */
public class FoodInfoCLAdapter extends BaseAdapter {
	class ViewHolder {
		ImageView mAdd;
		RelativeLayout mItem;
		TextView mName, mWeight;
		TouchCheckBox mCheckBox;

	}
	private LayoutInflater mInflater;
	private List<FoodIngredients> mList;
	private Context mContext;
	/**
	 * getView sets this to true whenever it draws a checked row and never resets it, so it tells
	 * whether any checked row was drawn since the last setExit(false).
	 */
	private boolean isExit = false;
	private Food mFood;
	
	public FoodInfoCLAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
		mContext = context;
	}

	public List<FoodIngredients> getmList() {
		return mList;
	}

	/**
	 * Both arguments are needed before the first draw: mList drives the row count and mFood the
	 * check state.
	 */
	public void setmList(List<FoodIngredients> mList, Food mFood) {
		this.mList = mList;
		this.mFood = mFood;
	}

	public boolean isExit() {
		return isExit;
	}

	public void setExit(boolean isExit) {
		this.isExit = isExit;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// 实例化
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_foodinfo_cl, null);
			vh.mAdd = (ImageView) convertView.findViewById(R.id.cl_add);
			vh.mName = (TextView) convertView.findViewById(R.id.cl_name);
			vh.mItem = (RelativeLayout) convertView.findViewById(R.id.items);
			vh.mCheckBox=(TouchCheckBox)convertView.findViewById(R.id.touchCheckBox1);
			vh.mWeight=(TextView)convertView.findViewById(R.id.cl_num);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.mName.setText(mList.get(position).getIngredient().getName());
		// The unit count is rounded with Math.rint, which rounds halves to even, so 2.5 shows as 2
		// and 3.5 as 4, and the unit is then appended.
		vh.mWeight.setText((int)Math.rint(mList.get(position).getUnit_count())+ mList.get(position).getUnit());
		if(position%2==1){
			vh.mItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			
		}else{
			vh.mItem.setBackgroundColor(mContext.getResources().getColor(R.color.backgrond_item));
		}
	
		// The box is checked when Constant.findIngredients finds this ingredient in mFood.
		if(Constant.findIngredients(mList.get(position),mFood)){
			vh.mCheckBox.setChecked(true);
			setExit(true);
		}else{
			vh.mCheckBox.setChecked(false);
		}
		// A new listener is attached on every bind so the callback uses this row's current
		// position, not the one a recycled row last held.
		vh.mCheckBox.setOnCheckedChangeListener(new TouchCheckBox.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(View buttonView, boolean isChecked) {
					if(isChecked){
						// Adding is reported only when the ingredient is not already part of
						// mFood, so checking a box that findIngredients already matches sends
						// nothing; unchecking always reports a removal.
						if(!Constant.findIngredients(mList.get(position),mFood)){
							if(mListener!=null){
								mListener.onAddmarket(mList.get(position));
							}
							BELogger.i("foodinfocladapter", "添加");
						}
						
					}else{
						if(mListener!=null){
							mListener.onDelectMarket(mList.get(position));
						}
						BELogger.i("foodinfocladapter", "删除");
							
					}
					}
		});
		
		return convertView;
	}

	/**
	 * Implemented by the owner of the adapter; each method receives the ingredient of the row
	 * whose box was toggled.
	 */
	public interface OnAddMarketListener {
		void onAddmarket(FoodIngredients ingredients);
		void onDelectMarket(FoodIngredients ingredients);

	}

	private OnAddMarketListener mListener;

	public void setOnAddMarketListener(OnAddMarketListener listener) {
		mListener = listener;
	}
}
