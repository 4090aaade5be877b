/*
 * Serializable carrier for a food name together with two ids, minId and ingredId, read and written
 * through plain accessors.
 */
package com.galnonex.nh.health.domain;

import java.io.Serializable;

public class FoodNameTransfer implements Serializable {
	private static final long serialVersionUID = -5773150861294946920L;
	private long minId;
    private String foodName;
    private long ingredId;
	



	public long getIngredId() {
		return ingredId;
	}




	public void setIngredId(long ingredId) {
		this.ingredId = ingredId;
	}




	public String getFoodName() {
		return foodName;
	}




	public void setFoodName(String foodName) {
		this.foodName = foodName;
	}




	public long getMinId() {
		return minId;
	}




	public void setMinId(long minId) {
		this.minId = minId;
	}




	/**
	 * Prints minId and foodName only, so ingredId does not appear in the text.
	 */
	@Override
	public String toString() {
		return "FoodNameTransfer [minId=" + minId + ", foodName=" + foodName
				+ "]";
	}


	




}
