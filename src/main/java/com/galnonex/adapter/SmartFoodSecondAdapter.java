/*
 * Fills the inner list of a meal-plan row with CleverRecipes entries, showing the food name, its
 * amount and unit, and its protein, fat, carbohydrate and cholesterol values to two decimals. Each
 * row has four tappable areas: delete, reference recommendation, details and adding to the
 * nutrition pairing. Each reports fatherPosition together with the row position to the shared
 * OutSideContentListener. The adapter never edits its list; acting on those indexes is left to the
 * listener.
 */
package com.galnonex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnonex.activity.R;
import com.galnonex.inface.OutSideContentListener;
import com.galnonex.nh.health.domain.CleverRecipes;

import java.text.DecimalFormat;
import java.util.List;

/**
 * "智能点餐"二级adapter
 * @列名 SmartFoodSecondAdapter.java
 */
public class SmartFoodSecondAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private List<CleverRecipes> mList;
	/**
	 * Index of the outer row this list belongs to; it stays 0 until setmList supplies a value, and
	 * every callback passes it first.
	 */
	private int fatherPosition=0;
	private OutSideContentListener mListener;

	public SmartFoodSecondAdapter(Context context,OutSideContentListener listener) {
		super();
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		mListener = listener;
	}
	public List<CleverRecipes> getmList() {
		return mList;
	}

	/**
	 * The list and the parent index are set in the same call, so the two-index callbacks match the
	 * data being shown.
	 */
	public void setmList(List<CleverRecipes> mList,int fatherPosition) {
		this.mList = mList;
		this.fatherPosition=fatherPosition;
		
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
	public View getView( final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.iten_smartsecond, null);
			holder.mValue_dbz=(TextView) convertView.findViewById(R.id.value_dbz);
			holder.mValue_zf=(TextView) convertView.findViewById(R.id.value_zf);
			holder.mValue_dgc=(TextView) convertView.findViewById(R.id.value_dgc);
			holder.mValue_tshhw=(TextView) convertView.findViewById(R.id.value_tshhw);
			holder.mFood_name=(TextView) convertView.findViewById(R.id.food_name);
			holder.mFood_value=(TextView) convertView.findViewById(R.id.food_value);
			holder.mDelect=(RelativeLayout) convertView.findViewById(R.id.mDelect);
			holder.mRefecs=(RelativeLayout) convertView.findViewById(R.id.mReference);
			holder.mInfo=(RelativeLayout) convertView.findViewById(R.id.mInfo);
			holder.mChange=(RelativeLayout) convertView.findViewById(R.id.mChange);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// (#.00)  0.5变.50    0.46变.46   0.666变.67
		DecimalFormat df = new DecimalFormat("#.00"); 
		
		// Appending an empty string turns a null name into the literal text null.
		holder.mFood_name.setText(mList.get(position).getDiet().getCloudFood().getName()+"");
		holder.mFood_value.setText(mList.get(position).getDiet().getUnitvalue()+mList.get(position).getDiet().getUnit());
		// Units are fixed per nutrient: grams for protein, fat and carbohydrate, and milligrams
		// for cholesterol.
		holder.mValue_dbz.setText(df.format(mList.get(position).getProtein())+"g");
		holder.mValue_dgc.setText(df.format(mList.get(position).getCholesterol())+"mg");
		holder.mValue_tshhw.setText(df.format(mList.get(position).getCarbohydrate())+"g");
		holder.mValue_zf.setText(df.format(mList.get(position).getFat())+"g");
		
       //当前二级，所属的二级位置
		 holder.mDelect.setOnClickListener(
			 new OnClickListener() {
				 @Override
				 public void onClick(View v) {
					 if (mListener != null) {
						 mListener.onDelect(fatherPosition,position);
					 }
				 }
			 }
	     );
		//参考推荐
		holder.mRefecs.setOnClickListener(
				new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(mListener!=null){
							mListener.onFoodRefresh(fatherPosition, position);
						}
					}
				});
		
		//查看详情
		holder.mInfo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener!=null){
					mListener.onFoodInfo(fatherPosition, position);
				}
			}
		});
		//添加到营养配对
		holder.mChange.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener!=null){
					mListener.onFoodAdd(fatherPosition, position);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		private TextView mFood_value;
		private TextView mFood_name;
		private TextView mValue_dbz,mValue_zf,mValue_dgc,mValue_tshhw;
		private RelativeLayout mDelect;
		private RelativeLayout mRefecs;
		private RelativeLayout mInfo;
		private RelativeLayout mChange;
	}
}
