package com.galnonex.pops;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnonex.activity.R;
import com.galnonex.nh.health.domain.Ingredients;

import java.util.ArrayList;
import java.util.List;

/**
 * Dropdown of the ingredients matching the typed text (the caller searches and hands them in
 * through notfiAdapter). A tapped row is handed back through onSetIngredientsChangeListener. Not
 * focusable, so typing goes on in the caller's input.
 */
public class SearchIngredientsPop extends PopupWindow {
	private List<Ingredients> mList = new ArrayList<Ingredients>();
	private BaseAdapter mAdapter;
	private onSetIngredientsChangeListener mChangeListener;

	public SearchIngredientsPop(Context context) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.pop_search, null);
		ListView listView = (ListView) view.findViewById(R.id.listView1);
		mAdapter = new BaseAdapter() {
			public int getCount() {
				return mList.size();
			}

			public Object getItem(int position) {
				return mList.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.item_search_type, null);
				}
				((TextView) convertView.findViewById(R.id.search_name)).setText(mList.get(position).getName());
				return convertView;
			}
		};
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				if (mChangeListener != null) {
					mChangeListener.onTextChange(mList.get(position));
				}
			}
		});
		this.setContentView(view);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
	}

	public void notfiAdapter(List<Ingredients> list) {
		mList = list;
		mAdapter.notifyDataSetChanged();
	}

	public void setOnTextChangeListener(onSetIngredientsChangeListener changeListener) {
		mChangeListener = changeListener;
	}

	public interface onSetIngredientsChangeListener {
		public void onTextChange(Ingredients ingredients);
	}
}
