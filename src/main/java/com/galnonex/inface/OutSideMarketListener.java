/*
 * Row callbacks from the shopping list. FoodMarketActivity reads each position as an index into
 * its mList.
 */
package com.galnonex.inface;

public interface OutSideMarketListener {
	void onBuyending(int position);

	void onChangeMarket(int position);

	void onDelectMarket(int position);
}
