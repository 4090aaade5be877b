/*
 * Holds one nutrient line for display, with its name, amount and unit, each set separately.
 */
package com.galnonex.nh.health.domain;

/**
 * 营养成分的一项
 */
public class IngredientsDetailMessage {
	private String name;
	private double value;
	private String unit;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
