package com.galnonex.adapter;

import android.content.Context;

import com.galnonex.nh.health.domain.Ingredients;

/**
 * The ingredient picker's list: the name of each ingredient.
 */
public class MaterialAdapter extends NameListAdapter<Ingredients> {

	public MaterialAdapter(Context context) {
		super(context);
	}

	@Override
	protected String getName(Ingredients item) {
		return item.getName();
	}
}
