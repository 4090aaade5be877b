/*
 * Files one food under a collection folder given by type_id, holding the food as either warmFood
 * or userFood.
 */
package com.galnonex.nh.health.domain;

/**
 * 收藏的菜: a food (cloud or user food) filed under a collection type
 */
public class UserFoodCollection {
	private long id;
	/**
	 * Matches FoodCollectionType.getId for the folder that this entry belongs to.
	 */
	private long type_id;
	private Food warmFood;
	private Food userFood;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getType_id() {
		return type_id;
	}

	public void setType_id(long type_id) {
		this.type_id = type_id;
	}

	public Food getWarmFood() {
		return warmFood;
	}

	public void setWarmFood(Food warmFood) {
		this.warmFood = warmFood;
	}

	public void setUserFood(Food userFood) {
		this.userFood = userFood;
	}
}
