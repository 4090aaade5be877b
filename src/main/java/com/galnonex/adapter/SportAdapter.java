/*
 * Gives NameListAdapter each SportsHeat's sport name as the row text.
 */
package com.galnonex.adapter;

import android.content.Context;

import com.galnonex.nh.health.domain.SportsHeat;

/**
 * The sport picker's list: the name of each sport.
 */
public class SportAdapter extends NameListAdapter<SportsHeat> {

	public SportAdapter(Context context) {
		super(context);
	}

	@Override
	protected String getName(SportsHeat item) {
		return item.getSportName();
	}
}
