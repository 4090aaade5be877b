/*
 * Carries a map from sport name to calorie figure, which is set in one piece.
 */
package com.galnonex.nh.health.domain;

import java.util.HashMap;

/**
 * 运动类别的热量
 */
public class DietSportsType {
	private HashMap<String, Double> sports; // calories by sport name

	public void setSports(HashMap<String, Double> sports) {
		this.sports = sports;
	}
}
