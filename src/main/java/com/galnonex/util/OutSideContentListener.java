package com.galnonex.util;

public interface OutSideContentListener {
    /**
     * foodRefresh
     */
    void onFoodRefash();

    /**
     * Both the list position and an id are passed, so a handler can use either.
     */
    void onDelect(int position, int id);

    void onFoodInfo();
}
