package com.galnonex.inface;

public interface OutSideAddFoodListener {
	void onDelectFood(int postions);

	void onChangeFood(int postions);

	void onFindFoodInfo(int postions);
}
