/*
 * Shows a list of Nutrition values, one row each with a description, a percent-of-reference figure
 * and an amount with its unit. setList must be called before the view asks for the count. Rows are
 * reused through ElementViewHolder and alternate background colours.
 */
package com.galnonex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnonex.activity.R;
import com.galnonex.nh.health.domain.Nutrition;

import java.util.List;

public class ElementAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	private List<Nutrition> mList;
	private Context mContext;
	
	public ElementAdapter(Context context) {
		mInflater=LayoutInflater.from(context);
		mContext=context;
	}
	
	public void setList(List<Nutrition> mList) {
		this.mList = mList;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ElementViewHolder vh;
		if(convertView==null){
			convertView=mInflater.inflate(R.layout.item_foodlist_element, null);
			vh=new ElementViewHolder();
			vh.mName=(TextView)convertView.findViewById(R.id.name);
			vh.mValue=(TextView)convertView.findViewById(R.id.value);
			vh.mValue2=(TextView)convertView.findViewById(R.id.value2);
			vh.mItem=(RelativeLayout)convertView.findViewById(R.id.items);
			convertView.setTag(vh);
		}else{
			vh=(ElementViewHolder)convertView.getTag();
		}
		vh.mName.setText(mList.get(position).getDesc());
		// getValue100NRV is shown with a percent sign appended; getValue100 is joined directly to
		// the unit string, with no space between.
		vh.mValue.setText(mList.get(position).getValue100NRV()+"%");
		vh.mValue2.setText(mList.get(position).getValue100()+mList.get(position).getUnit());
		// Odd positions get white and even ones the item colour, so row 0 is tinted, row 1 white
		// and row 2 tinted again.
		if(position%2==1){
			vh.mItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}else{
			vh.mItem.setBackgroundColor(mContext.getResources().getColor(R.color.backgrond_item));
		}
		return convertView;
	}

	/**
	 * Caches the four child views found once per inflated row; it is stored as that row's tag.
	 */
	class ElementViewHolder{
		private TextView mName,mValue,mValue2;
		private RelativeLayout mItem;
	}
}
