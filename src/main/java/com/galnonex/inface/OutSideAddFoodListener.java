/*
 * Row callbacks from a list of added foods. Each passes the tapped row's position.
 */
package com.galnonex.inface;

public interface OutSideAddFoodListener {
	void onDelectFood(int position);

	void onChangeFood(int position);

	void onFindFoodInfo(int position);
}
