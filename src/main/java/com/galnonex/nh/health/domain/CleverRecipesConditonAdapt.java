/*
 * Pairs a CleverRecipesCondition with a string of the ingredients in the refrigerator, so both
 * travel as one object. It can be built empty and filled through setters, or built with both
 * values at once.
 */
package com.galnonex.nh.health.domain;

public class CleverRecipesConditonAdapt {
	private CleverRecipesCondition recipesCondition;
	/** 冰箱里的食材 */
	private String refrigeratorIngredients;
	
	public CleverRecipesCondition getRecipesCondition() {
		return recipesCondition;
	}
	public void setRecipesCondition(CleverRecipesCondition recipesCondition) {
		this.recipesCondition = recipesCondition;
	}
	public CleverRecipesConditonAdapt() {
		super();
	}
	
	public String getRefrigeratorIngredients() {
		return refrigeratorIngredients;
	}
	public void setRefrigeratorIngredients(String refrigeratorIngredients) {
		this.refrigeratorIngredients = refrigeratorIngredients;
	}
	/**
	 * Stores both arguments exactly as passed, null included, with no copying or checks.
	 */
	public CleverRecipesConditonAdapt(CleverRecipesCondition recipesCondition,
			String refrigeratorIngredients) {
		super();
		this.recipesCondition = recipesCondition;
		this.refrigeratorIngredients = refrigeratorIngredients;
	}
	
	
	
}
