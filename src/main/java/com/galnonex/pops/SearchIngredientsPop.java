/*
 * A popup list of ingredients that the caller fills through notifyAdapter. setOnTextChangeListener
 * must be called before a row can be tapped, because a tap reads the row's Ingredients from the
 * adapter's current list by position and passes it straight to that listener.
 */
package com.galnonex.pops;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galnonex.activity.R;
import com.galnonex.adapter.MaterialAdapter;
import com.galnonex.nh.health.domain.Ingredients;

import java.util.ArrayList;
import java.util.List;

/**
 * Dropdown of the ingredients matching the typed text (the caller searches and hands them in
 * through notifyAdapter). A tapped row is handed back through onSetIngredientsChangeListener. Not
 * focusable, so typing goes on in the caller's input.
 */
public class SearchIngredientsPop extends PopupWindow {
	private MaterialAdapter mAdapter;
	private onSetIngredientsChangeListener mChangeListener;

	public SearchIngredientsPop(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.pop_search, null);
		ListView listView = (ListView) view.findViewById(R.id.listView1);
		mAdapter = new MaterialAdapter(context);
		// Starts with an empty list until the first notifyAdapter call.
		mAdapter.setmList(new ArrayList<Ingredients>());
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// position indexes the list most recently passed to notifyAdapter, which is the
				// one the adapter shows.
				mChangeListener.onTextChange(mAdapter.getmList().get(position));
			}
		});
		this.setContentView(view);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// Setting a background drawable is what lets an outside touch or the Back key dismiss the
		// popup.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
	}

	/**
	 * The given list becomes both what is shown and what tapped rows are read from.
	 */
	public void notifyAdapter(List<Ingredients> list) {
		mAdapter.setmList(list);
		mAdapter.notifyDataSetChanged();
	}

	public void setOnTextChangeListener(onSetIngredientsChangeListener changeListener) {
		mChangeListener = changeListener;
	}

	public interface onSetIngredientsChangeListener {
		public void onTextChange(Ingredients ingredients);
	}
}
