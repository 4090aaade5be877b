/*
 * Carries one ingredient's name, category, flavour and unit, together with nutrient amounts given
 * for the reference weight held in weight. It is Serializable so an instance can be passed whole,
 * and Java serialization writes the enum fields by their constant names.
 */
package com.galnonex.nh.health.domain;

import com.galnonex.nh.enums.FlavorEnum;
import com.galnonex.nh.enums.IngredientTypeEnum;

import java.io.Serializable;

/**
 * 食材 (an ingredient with its nutrients per reference weight)
 */
public class Ingredients implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * FoodIngredients.setIngredient copies this value into its ingredients_id.
	 */
	private long id;
	private String name;
	private String createDate; // epoch-ms text in the JSON, a formatted date in the database
	/**
	 * To get a portion's amount, scale a nutrient by portion / weight. For example, calorie 52 at
	 * weight 100 gives 52 * 150 / 100 = 78 for a 150 portion. With weight 0 the division gives
	 * Infinity or NaN.
	 */
	private double weight; // reference weight the nutrient values refer to
	/**
	 * Like every nutrient field that follows, this is an amount per reference weight, not per
	 * gram.
	 */
	private double calorie;
	private double water;
	private double protein;
	private double fat;
	private double dietaryFiber;
	private double carbohydrate;
	private double vitaminA;
	private double vitaminB1;
	private double vitaminB2;
	private double vitaminC;
	private double vitaminE;
	private double niacin;
	private double na;
	private double ca;
	private double fe;
	private double cholesterol;
	private double waterIndex;
	/**
	 * This is null when unset. Switching on a null enum throws NullPointerException, so check it
	 * first.
	 */
	private FlavorEnum flaveor;
	/**
	 * The same null rule as flaveor applies, and calling getId or getName on a null value throws.
	 */
	private IngredientTypeEnum ingredientType;
	/**
	 * A unit name kept as text, separate from the numeric weight.
	 */
	private String unit;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCreateDate() {
		return createDate;
	}

	/**
	 * No format is enforced: this field may hold epoch-millisecond text or a formatted date, so
	 * parse it according to where the instance came from.
	 */
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public double getCalorie() {
		return calorie;
	}

	public void setCalorie(double calorie) {
		this.calorie = calorie;
	}

	public double getWater() {
		return water;
	}

	public void setWater(double water) {
		this.water = water;
	}

	public double getProtein() {
		return protein;
	}

	public void setProtein(double protein) {
		this.protein = protein;
	}

	public double getFat() {
		return fat;
	}

	public void setFat(double fat) {
		this.fat = fat;
	}

	public double getDietaryFiber() {
		return dietaryFiber;
	}

	public void setDietaryFiber(double dietaryFiber) {
		this.dietaryFiber = dietaryFiber;
	}

	public double getCarbohydrate() {
		return carbohydrate;
	}

	public void setCarbohydrate(double carbohydrate) {
		this.carbohydrate = carbohydrate;
	}

	public double getVitaminA() {
		return vitaminA;
	}

	public void setVitaminA(double vitaminA) {
		this.vitaminA = vitaminA;
	}

	public double getVitaminB1() {
		return vitaminB1;
	}

	public void setVitaminB1(double vitaminB1) {
		this.vitaminB1 = vitaminB1;
	}

	public double getVitaminB2() {
		return vitaminB2;
	}

	public void setVitaminB2(double vitaminB2) {
		this.vitaminB2 = vitaminB2;
	}

	public double getVitaminC() {
		return vitaminC;
	}

	public void setVitaminC(double vitaminC) {
		this.vitaminC = vitaminC;
	}

	public double getVitaminE() {
		return vitaminE;
	}

	public void setVitaminE(double vitaminE) {
		this.vitaminE = vitaminE;
	}

	public double getNiacin() {
		return niacin;
	}

	public void setNiacin(double niacin) {
		this.niacin = niacin;
	}

	public double getNa() {
		return na;
	}

	public void setNa(double na) {
		this.na = na;
	}

	public double getCa() {
		return ca;
	}

	public void setCa(double ca) {
		this.ca = ca;
	}

	public double getFe() {
		return fe;
	}

	public void setFe(double fe) {
		this.fe = fe;
	}

	public double getCholesterol() {
		return cholesterol;
	}

	public void setCholesterol(double cholesterol) {
		this.cholesterol = cholesterol;
	}

	public double getWaterIndex() {
		return waterIndex;
	}

	public void setWaterIndex(double waterIndex) {
		this.waterIndex = waterIndex;
	}

	public FlavorEnum getFlaveor() {
		return flaveor;
	}

	public void setFlaveor(FlavorEnum flaveor) {
		this.flaveor = flaveor;
	}

	public IngredientTypeEnum getIngredientType() {
		return ingredientType;
	}

	public void setIngredientType(IngredientTypeEnum ingredientType) {
		this.ingredientType = ingredientType;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
