/*
 * Three callbacks that report the time, people and day values the user picks.
 */
package com.galnonex.inface;

public interface SmartFoodInterface {
	void onSmartFoodTime(int time);

	void onSmartFoodPeople(int people);

	void onSmartFoodDay(int day);
}
