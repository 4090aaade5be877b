/*
 * Holds nutrient totals, one double for each nutrient, with the same nutrient fields as
 * Ingredients except weight and waterIndex. Every field starts at 0, so a new instance is already
 * a valid empty total. Nothing here adds amounts together, so each total is replaced through its
 * setter.
 */
package com.galnonex.nh.health.domain;

/**
 * 营养元素合计
 */
public class NutrientElementRatio {
	/**
	 * To add an amount, pass the old total plus the new amount to the setter. For example,
	 * setCalorie(getCalorie() + 78) turns a total of 100 into 178.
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

	/**
	 * Returns 0 until setCalorie has been called, because a double field defaults to 0.
	 */
	public double getCalorie() {
		return calorie;
	}

	public void setCalorie(double calorie) {
		this.calorie = calorie;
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
}
