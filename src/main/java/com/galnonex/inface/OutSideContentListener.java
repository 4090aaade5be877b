package com.galnonex.inface;

public interface OutSideContentListener {
    /**
     * foodRefresh
     */
    void onFoodRefresh(int fatherPosition, int position);

    /**
     * The meal's position and the recipe's position within it.
     */
    void onDelect(int fatherPosition, int position);

    void onFoodInfo(int fatherPosition, int position);

    void onFoodAdd(int fatherPosition, int position);
}
