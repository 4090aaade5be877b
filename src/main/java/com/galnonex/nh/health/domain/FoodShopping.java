/*
 * Serializable shopping-list entry for one user. It holds an ingredient with its weight and a
 * statusel code, the foods that need that ingredient, and food_ids, which stores those foods' ids
 * as one comma-joined string. getfoodstrs builds that string from a Food list. compareTo lets a
 * list of entries be sorted on statusel.
 */
package com.galnonex.nh.health.domain;

import java.io.Serializable;
import java.util.List;

public class FoodShopping implements Serializable, Comparable<FoodShopping>{

	private static final long serialVersionUID = 2805254886870552338L;

	private long id;
	
	private long userinfo_id;
	
	private Ingredients ingredient;
	
	private double weight;
	
	private int statusel;
	
	/**
	 * foods and food_ids are set separately, and setFoods does not refresh food_ids. A caller that
	 * changes one must call setFood_ids(getfoodstrs(foods)) to keep the two matching.
	 */
	private List<Food> foods;
	
	private int hasIngredients;
	
	/**
	 * Holds the comma-joined ids in the same order as the list passed to getfoodstrs.
	 */
	private String food_ids;//美味清单对应的美食主键值
	
	private int dataType;//美味清单数据类型
	
	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getFood_ids() {
		return food_ids;
	}

	public void setFood_ids(String food_ids) {
		this.food_ids = food_ids;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	/**
	 * Joins the food ids with commas: ids 12 and 3 give "12,3". A null or empty list gives "".
	 */
	public static  String getfoodstrs(List<Food> foods) {
		String foodstrs = "";
		if(foods == null || foods.size() <= 0) {
			return foodstrs;
		}
		for(Food f: foods) {
			// The first id gets no leading comma because foodstrs is still empty at that point;
			// each later id adds one before itself.
			foodstrs += (foodstrs.isEmpty() ? "" : ",") + f.getId(); 
		}
		return foodstrs;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUserinfo_id() {
		return userinfo_id;
	}

	public void setUserinfo_id(long userinfo_id) {
		this.userinfo_id = userinfo_id;
	}

	public Ingredients getIngredient() {
		return ingredient;
	}

	public void setIngredient(Ingredients ingredient) {
		this.ingredient = ingredient;
	}

	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public int getStatusel() {
		return statusel;
	}

	public void setStatusel(int statusel) {
		this.statusel = statusel;
	}

	public List<Food> getFoods() {
		return foods;
	}

	public void setFoods(List<Food> foods) {
		this.foods = foods;
	}

	public int getHasIngredients() {
		return hasIngredients;
	}

	public void setHasIngredients(int hasIngredients) {
		this.hasIngredients = hasIngredients;
	}

	@Override
	public String toString() {
		return "FoodShopping [id=" + id + ", userinfo_id=" + userinfo_id
				+ ", ingredient=" + ingredient + ", weight=" + weight
				+ ", statusel=" + statusel + ", foods=" + foods
				+ ", hasIngredients=" + hasIngredients + ", food_ids="
				+ food_ids + ", dataType=" + dataType + "]";
	}

	/**
	 * When this entry's statusel is 2 and the other's is 5, the result is 3. That is positive, so
	 * this entry sorts after the other.
	 */
	@Override
	public int compareTo(FoodShopping another) {
		// Puts entries with a higher statusel first; equal ones keep their order.
		return another.getStatusel() - getStatusel();
	}
}
