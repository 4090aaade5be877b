/*
 * Links one ingredient to a food, with its weight in grams and an amount counted in a named unit,
 * and is Serializable so it can be passed whole. ingredients_id and the ingredient object stay in
 * step only when setIngredient receives a non-null value.
 */
package com.galnonex.nh.health.domain;

import java.io.Serializable;

/**
 * 食物配料 (one ingredient of a food)
 */
public class FoodIngredients implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;
	private long food_id;
	private long ingredients_id;
	private Ingredients ingredient;
	private double ingredients_weight; // grams
	private String unit;
	private double unit_count; // count in unit

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getFood_id() {
		return food_id;
	}

	public void setFood_id(long food_id) {
		this.food_id = food_id;
	}

	public long getIngredients_id() {
		return ingredients_id;
	}

	/**
	 * This setter does not touch ingredient, so after a direct call the id and the object can name
	 * different ingredients.
	 */
	public void setIngredients_id(long ingredients_id) {
		this.ingredients_id = ingredients_id;
	}

	public Ingredients getIngredient() {
		return ingredient;
	}

	/** Also names the ingredient by id (the ingredients column of nh_food_ingredients). */
	public void setIngredient(Ingredients ingredient) {
		this.ingredient = ingredient;
		// A null ingredient leaves ingredients_id unchanged, so the row still points at the
		// previous ingredient.
		if (ingredient != null) {
			ingredients_id = ingredient.getId();
		}
	}

	public double getIngredients_weight() {
		return ingredients_weight;
	}

	public void setIngredients_weight(double ingredients_weight) {
		this.ingredients_weight = ingredients_weight;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public double getUnit_count() {
		return unit_count;
	}

	public void setUnit_count(double unit_count) {
		this.unit_count = unit_count;
	}
}
