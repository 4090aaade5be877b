package com.galnonex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnonex.activity.R;
import com.galnonex.nh.health.domain.SearchType;

import java.util.List;

/**
 * One of the search screen's category grids: a cell with each category's name.
 */
public class SearchTypeAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<SearchType> mList;

	public SearchTypeAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public List<SearchType> getmList() {
		return mList;
	}

	public void setmList(List<SearchType> mList) {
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
			convertView = mInflater.inflate(R.layout.item_search_type, null);
			holder.mName = (TextView) convertView.findViewById(R.id.search_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mName.setText(mList.get(position).getName());
		return convertView;
	}

	class ViewHolder {
		private TextView mName;
	}
}
