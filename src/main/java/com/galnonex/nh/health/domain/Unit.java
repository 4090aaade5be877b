/*
 * Names a serving unit and its weight in grams. For example, value 50 means 3 units weigh 150
 * grams.
 */
package com.galnonex.nh.health.domain;

/**
 * 食物单位
 */
public class Unit {
	private String name;
	private double value; // grams per unit

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}
}
