/*
 * Holds the tags of one food: its cooking style, flavours, dish-kind flags, health and content
 * indices, display tags and nutrients. The same class serves as the tags read for a food and as a
 * search filter. In a filter, an unset Integer flag stays null, and a null flag means the flag is
 * not part of the search. The int fields below the Integer ones have getters only here, and they
 * default to 0.
 */
package com.galnonex.nh.health.domain;

import com.galnonex.nh.enums.StyleCookEnum;

import java.io.Serializable;
import java.util.List;

/**
 * 食物标签. The flavour and dish-kind flags are Integer: a FoodMark sent as a search filter
 * (getFoodByMark.do) then carries only the flag that was set, and soup=0 stays a filter of its own.
 */
public class FoodMark implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;
	private long food_id;
	private long userfood_id;
	private int type;
	private StyleCookEnum styleCook;
	/**
	 * For each Integer field, null means the flag was not set, while 0 is a real value that takes
	 * part in a filter.
	 */
	private Integer flavors1;
	private Integer flavors2;
	private Integer soup;
	private Integer meatOrVegetables;
	private Integer isSteamed;
	private Integer isPickled;
	private Integer isLucai;
	private Integer isHomeDishes;
	private Integer isFast;
	/**
	 * The plain int fields cannot be left out of a filter: when unset they read 0, the same as a
	 * stored 0.
	 */
	private int steamedDishes;
	private int pregnantArea;
	private int piabetesMellitus;
	private int nacl;
	private int ingredientType;
	private int healthLevel;
	private int favouriteIndex;
	private int fatContent;
	private int calorieContent;
	private int translations;
	private List<String> foodMarkList; // tags shown on the food detail
	private List<Nutrition> nutriList;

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

	public long getUserfood_id() {
		return userfood_id;
	}

	public int getType() {
		return type;
	}

	public StyleCookEnum getStyleCook() {
		return styleCook;
	}

	public void setStyleCook(StyleCookEnum styleCook) {
		this.styleCook = styleCook;
	}

	/**
	 * This can return null, and unboxing a null into an int throws NullPointerException.
	 */
	public Integer getFlavors1() {
		return flavors1;
	}

	public void setFlavors1(Integer flavors1) {
		this.flavors1 = flavors1;
	}

	public Integer getFlavors2() {
		return flavors2;
	}

	public Integer getSoup() {
		return soup;
	}

	public void setSoup(Integer soup) {
		this.soup = soup;
	}

	/**
	 * When comparing two Integer flags, use equals. Boxed values from -128 to 127 are cached, so
	 * == happens to work for small values such as 1, but equals is the reliable test.
	 */
	public Integer getMeatOrVegetables() {
		return meatOrVegetables;
	}

	public void setMeatOrVegetables(Integer meatOrVegetables) {
		this.meatOrVegetables = meatOrVegetables;
	}

	public Integer getIsSteamed() {
		return isSteamed;
	}

	public void setIsSteamed(Integer isSteamed) {
		this.isSteamed = isSteamed;
	}

	public Integer getIsPickled() {
		return isPickled;
	}

	public void setIsPickled(Integer isPickled) {
		this.isPickled = isPickled;
	}

	public Integer getIsLucai() {
		return isLucai;
	}

	public void setIsLucai(Integer isLucai) {
		this.isLucai = isLucai;
	}

	public Integer getIsHomeDishes() {
		return isHomeDishes;
	}

	public void setIsHomeDishes(Integer isHomeDishes) {
		this.isHomeDishes = isHomeDishes;
	}

	public Integer getIsFast() {
		return isFast;
	}

	public void setIsFast(Integer isFast) {
		this.isFast = isFast;
	}

	/**
	 * steamedDishes is an int and is separate from the Integer isSteamed flag. It reads 0 when
	 * unset.
	 */
	public int getSteamedDishes() {
		return steamedDishes;
	}

	public int getPregnantArea() {
		return pregnantArea;
	}

	public int getPiabetesMellitus() {
		return piabetesMellitus;
	}

	public int getNacl() {
		return nacl;
	}

	/**
	 * This is a raw int, while Ingredients uses IngredientTypeEnum. IngredientTypeEnum.getValue
	 * turns it into a constant and returns null for ids outside 0..8.
	 */
	public int getIngredientType() {
		return ingredientType;
	}

	public int getHealthLevel() {
		return healthLevel;
	}

	public int getFavouriteIndex() {
		return favouriteIndex;
	}

	public int getFatContent() {
		return fatContent;
	}

	public int getCalorieContent() {
		return calorieContent;
	}

	public int getTranslations() {
		return translations;
	}

	/**
	 * Returns the list field itself, so any change the caller makes shows up in this object.
	 */
	public List<String> getFoodMarkList() {
		return foodMarkList;
	}

	public void setFoodMarkList(List<String> foodMarkList) {
		this.foodMarkList = foodMarkList;
	}

	public List<Nutrition> getNutriList() {
		return nutriList;
	}

	public void setNutriList(List<Nutrition> nutriList) {
		this.nutriList = nutriList;
	}
}
