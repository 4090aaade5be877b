package com.galnonex.inface;

public interface OutSideContentListener {
    /**
     * foodRefresh
     */
    void onFoodRefash(int fatherpostion, int postion);

    /**
     * Both the list position and an id are passed, so a handler can use either.
     */
    void onDelect(int position, int id);

    void onFoodInfo(int fatherpostion, int postion);

    void onFoodAdd(int fatherpostion, int postion);
}
