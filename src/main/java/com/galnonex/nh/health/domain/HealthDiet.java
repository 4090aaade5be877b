/*
 * A read-only view of one diet record: when the food was eaten and when it was logged, the amount
 * and unit, the type and mark, and two food ids, warmFoodId and userFoodId.
 */
package com.galnonex.nh.health.domain;

/**
 * 饮食 (table diet)
 */
public class HealthDiet {
	/**
	 * The fields have only getters, so a new instance reads 0 for numbers and null for strings.
	 */
	private long id;
	private String execDate;
	private String recordDate;
	private double qty;
	private String unit;
	private int type;
	private String mark;
	private long warmFoodId;
	private long userFoodId;

	public long getId() {
		return id;
	}

	public String getExecDate() {
		return execDate;
	}

	public String getRecordDate() {
		return recordDate;
	}

	public double getQty() {
		return qty;
	}

	public String getUnit() {
		return unit;
	}

	public int getType() {
		return type;
	}

	public String getMark() {
		return mark;
	}

	public long getWarmFoodId() {
		return warmFoodId;
	}

	public long getUserFoodId() {
		return userFoodId;
	}
}
