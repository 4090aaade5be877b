/*
 * Row callbacks from a list of added sports. Each passes the tapped row's position.
 */
package com.galnonex.inface;

public interface OutSideAddSportListener {
	void onChangeSport(int position);

	void onDelectSport(int position);
}
