/*
 * Gives NameListAdapter each SearchType's name as the text of its grid cell.
 */
package com.galnonex.adapter;

import android.content.Context;

import com.galnonex.nh.health.domain.SearchType;

/**
 * One of the search screen's category grids: a cell with each category's name.
 */
public class SearchTypeAdapter extends NameListAdapter<SearchType> {

	public SearchTypeAdapter(Context context) {
		super(context);
	}

	@Override
	protected String getName(SearchType item) {
		return item.getName();
	}
}
