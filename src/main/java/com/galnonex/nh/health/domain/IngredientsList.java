/*
 * Serializable wrapper around a single list of FoodIngredients, so the list can be passed around
 * or stored as one object. The list is null until set.
 */
package com.galnonex.nh.health.domain;

import java.io.Serializable;
import java.util.List;

public class IngredientsList implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private List<FoodIngredients> mIngredients;

	public List<FoodIngredients> getmIngredients() {
		return mIngredients;
	}

	public void setmIngredients(List<FoodIngredients> mIngredients) {
		this.mIngredients = mIngredients;
	}

	

}
