/*
 * Links a food, by food_id, to an ingredient, by ingredients_id, with that ingredient's weight,
 * and can hold a nested object of the same type for the ingredient.
 */
package com.galnonex.nh.health.domain;

import java.io.Serializable;

/**
 * 用于食物表里 配料
 */
public class UserFoodIngredients implements Serializable {

	private int id;
	private long food_id;
	private int ingredients_id;
	/**
	 * Starts null and is filled only by setIngredients; because it has this same type, it can nest
	 * further.
	 */
	private UserFoodIngredients ingredients;
	private double ingredients_weight;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getFood_id() {
		return food_id;
	}

	public void setFood_id(long food_id) {
		this.food_id = food_id;
	}

	public double getIngredients_weight() {
		return ingredients_weight;
	}

	public void setIngredients_weight(double ingredients_weight) {
		this.ingredients_weight = ingredients_weight;
	}

	public int getIngredients_id() {
		return ingredients_id;
	}

	public void setIngredients_id(int ingredients_id) {
		this.ingredients_id = ingredients_id;
	}

	public UserFoodIngredients getIngredients() {
		return ingredients;
	}

	public void setIngredients(UserFoodIngredients ingredients) {
		this.ingredients = ingredients;
	}
	
	

	@Override
	public String toString() {
		// Prints ingredients_id under the label ingredients and leaves the nested object out.
		return "UserFoodIngredients [id=" + id + ", food_id=" + food_id
				+ ", ingredients=" + ingredients_id + ", ingredients_weight="
				+ ingredients_weight + "]";
	}

}
