/*
 * Supplies a Comparator for FoodShopping items whose compare returns 0, so every pair counts as
 * equal.
 */
package com.galnonex.util;

import com.galnonex.nh.health.domain.FoodShopping;

import java.util.Comparator;

public class ComparatorShopping implements Comparator<FoodShopping> {

    @Override
    public int compare(FoodShopping lhs, FoodShopping rhs) {
        return 0;
    }

}
