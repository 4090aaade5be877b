/*
 * List adapter for sport entries, built like the food adapter: cached row views, an alternating
 * background, and an expandable menu. Its delete and change actions collapse the row and report
 * its position to OutSideAddSportListener. Each row shows the sport name, calories worked out from
 * the quantity and the sport's rate, and the quantity as minutes. setmList must be called before
 * the list is shown.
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

import com.galnonex.activity.R;
import com.galnonex.inface.OutSideAddSportListener;
import com.galnonex.nh.health.domain.Sports;
import com.galnonex.view.layout.ExpandableLayout;

import java.util.List;

/**
 * description:active界面中展示具体底部栏目中项目内容使用的adapter(运动使用adapter)
 * 
 **/
public class AddSportAdapter extends BaseAdapter {

	private List<Sports> mList;
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * May be null; menu taps then only collapse the row.
	 */
	private OutSideAddSportListener mListener;

	public AddSportAdapter(Context context, OutSideAddSportListener listener) {
		this.context = context;
		this.mListener = listener;
		mInflater = LayoutInflater.from(context);
	}

	/* 以下为setter和getter方法 */
	public List<Sports> getmList() {
		return mList;
	}

	public void setmList(List<Sports> mList) {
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
		ViewHolder viewholder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.addsport_content, null);
			viewholder = new ViewHolder();

			viewholder.mImage = (ImageView) convertView.findViewById(R.id.image);
			viewholder.mName = (TextView) convertView
					.findViewById(R.id.sport_name);
			viewholder.mValue = (TextView) convertView
					.findViewById(R.id.sport_value);
			viewholder.mTime = (TextView) convertView
					.findViewById(R.id.sport_time);
			viewholder.mItem = (RelativeLayout) convertView
					.findViewById(R.id.item);

			viewholder.menu_delect = (RelativeLayout) convertView
					.findViewById(R.id.mDelect);
			viewholder.menu_xiugai = (RelativeLayout) convertView
					.findViewById(R.id.mXiugai);
			viewholder.mlayout = (ExpandableLayout) convertView
					.findViewById(R.id.first);
			

			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// Odd positions are white and even ones gray.
		if (position % 2 == 1) {
			viewholder.mItem.setBackgroundColor(context.getResources().getColor(
					R.color.white));
		} else {
			viewholder.mItem.setBackgroundColor(context.getResources().getColor(
					R.color.backgrond_gray));
		}
		// Only row 0 shows the image, unlike the food adapter, which shows one image per meal
		// change.
		if (position == 0) {
			viewholder.mImage.setVisibility(View.VISIBLE);
		} else {
			viewholder.mImage.setVisibility(View.INVISIBLE);
		}
		viewholder.mName.setText(mList.get(position).getSportsHeat()
				.getSportName());
		// Calories are the quantity times value per unit value. With quantity 30, value 120 and
		// unit value 60, this gives 30 * 2 = 60, shown as 60.0Kcal by double-to-string conversion.
		double value = mList.get(position).getQty()
				* (mList.get(position).getSportsHeat().getValue() / mList
						.get(position).getSportsHeat().getUnitValue());
		viewholder.mValue.setText(value + "Kcal");
		// The quantity is shown followed by the minutes label, so here it is treated as a
		// duration.
		viewholder.mTime.setText(mList.get(position).getQty() + "分钟");
		
		// Final copy so the listeners can reach the holder. They are replaced on every bind, so a
		// recycled row reports its current position.
		final ViewHolder holder=viewholder;
		viewholder.menu_delect.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				holder.mlayout.collapseDismiss();
				if (mListener != null) {
					mListener.onDelectSport(position);
				}
			}
		});
		viewholder.menu_xiugai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				holder.mlayout.collapseDismiss();
				if (mListener != null) {
					mListener.onChangeSport(position);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		private ImageView mImage;
		private TextView mName;
		private TextView mValue;
		private TextView mTime;
		private RelativeLayout mItem;

		private RelativeLayout menu_delect;
		
		private RelativeLayout menu_xiugai;
		
		private ExpandableLayout mlayout;
		
	}
}
