package com.galnonex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnonex.activity.R;
import com.galnonex.nh.health.domain.Ingredients;

import java.util.List;

/**
 * The ingredient picker's list: the name of each ingredient.
 */
public class MaterialAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Ingredients> mList;

	public MaterialAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public List<Ingredients> getmList() {
		return mList;
	}

	public void setmList(List<Ingredients> mList) {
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
			convertView = mInflater.inflate(R.layout.item_material_search, null);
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
