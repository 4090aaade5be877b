/*
 * Gives NameListAdapter each ingredient's name, from Ingredients.getName, as the text of its row.
 */
package com.galnonex.adapter;

import android.content.Context;

import com.galnonex.nh.health.domain.Ingredients;

/**
 * A list of ingredients (the ingredient picker, the ingredient search dropdown): the name of each.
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
