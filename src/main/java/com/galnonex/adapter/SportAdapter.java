package com.galnonex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnonex.activity.R;
import com.galnonex.nh.health.domain.SportsHeat;

import java.util.List;

/**
 * The sport picker's list: the name of each sport.
 */
public class SportAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<SportsHeat> mList;

	public SportAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public List<SportsHeat> getmList() {
		return mList;
	}

	public void setmList(List<SportsHeat> mList) {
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_search_sport, null);
			holder.mName = (TextView) convertView.findViewById(R.id.search_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mName.setText(mList.get(position).getSportName());
		return convertView;
	}

	class ViewHolder {
		private TextView mName;
	}
}
