package com.galnonex.inface;

public interface OutSideAddSportListener {
	void onChangeSport(int postions);

	void onDelectSport(int postions);
}
