/*
 * Holds a list and shows one text row per item, so subclasses only need to supply each item's
 * text. getView inflates item_search_type once per row view, reuses recycled views and fills
 * search_name from getName. setmList must be called before the adapter is used, because getCount
 * reads the list's size.
 */
package com.galnonex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnonex.activity.R;

import java.util.List;

/**
 * A list of names, one row each: the base of the sport and ingredient pickers' and the search
 * screen's category grids' adapters.
 */
public abstract class NameListAdapter<T> extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<T> mList;

	public NameListAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	/** The name a row shows for its item. */
	protected abstract String getName(T item);

	public List<T> getmList() {
		return mList;
	}

	public void setmList(List<T> mList) {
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
		if (convertView == null) {
			// There is no holder here, so the text view is looked up again each time a row is
			// bound.
			convertView = mInflater.inflate(R.layout.item_search_type, null);
		}
		((TextView) convertView.findViewById(R.id.search_name)).setText(getName(mList.get(position)));
		return convertView;
	}
}
