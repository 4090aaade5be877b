/*
 * Serializable set of filters for a recipe request. It holds a day count, a person count, a start
 * date, main ingredient ids, ingredients on hand, a taste code, items to avoid and a dish style.
 * The class has no logic, and each field stays null or 0 until its setter is called.
 */
package com.galnonex.nh.health.domain;

import java.io.Serializable;

/**
 * 请求菜谱的条件
 */
public class CleverRecipesCondition implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 天数 */
	private int dayNum;
	/** 主料  传递的是id*/
	private String ingredientsId;
	/** 人数 */
	private int personalNum;
	/**
	 * The start date is kept as a string, and no format is checked here.
	 */
	private String beginDate;

	
	private String havaIngredients;
	/** 口味 编号 */
	private String taste;
	
	/**
	 * Items to avoid are stored as given, with no parsing or validation.
	 */
	private String avoid;
	
	/** 菜式 */
	private int style;
	
	public int getStyle() {
		return style;
	}
	public void setStyle(int style) {
		this.style = style;
	}
	public String getHavaIngredients() {
		return havaIngredients;
	}
	public void setHavaIngredients(String havaIngredients) {
		this.havaIngredients = havaIngredients;
	}
	public String getTaste() {
		return taste;
	}
	public void setTaste(String taste) {
		this.taste = taste;
	}
	
	public String getAvoid() {
		return avoid;
	}
	public void setAvoid(String avoid) {
		this.avoid = avoid;
	}
	public int getPersonalNum() {
		return personalNum;
	}
	public void setPersonalNum(int personalNum) {
		this.personalNum = personalNum;
	}
	public String getIngredientsId() {
		return ingredientsId;
	}
	public void setIngredientsId(String ingredientsId) {
		this.ingredientsId = ingredientsId;
	}
	public int getDayNum() {
		return dayNum;
	}
	public void setDayNum(int dayNum) {
		this.dayNum = dayNum;
	}
	public String getBeginDate() {
		return beginDate;
	}
	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}
	
	
	
	

}
