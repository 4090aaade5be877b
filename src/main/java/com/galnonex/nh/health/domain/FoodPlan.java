/*
 * Mutable record that ties a food id and a warm-food id to an execution time. It also holds two
 * int codes, statusel and foodStatus, each 0 until set.
 */
package com.galnonex.nh.health.domain;

import java.sql.Timestamp;

public class FoodPlan {
	private long id;
	/**
	 * java.sql.Timestamp keeps nanosecond precision and matches the JDBC TIMESTAMP type, so the
	 * value can move to and from a database column unchanged.
	 */
	private Timestamp execdate;
	private long food_id;
	private long foodWarmID;
	private int statusel;
	private int foodStatus;	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public Timestamp getExecdate() {
		return execdate;
	}
	public void setExecdate(Timestamp execdate) {
		this.execdate = execdate;
	}
	public long getFood_id() {
		return food_id;
	}
	public void setFood_id(long food_id) {
		this.food_id = food_id;
	}
	public long getFoodWarmID() {
		return foodWarmID;
	}
	public void setFoodWarmID(long foodWarmID) {
		this.foodWarmID = foodWarmID;
	}
	public int getStatusel() {
		return statusel;
	}
	public void setStatusel(int statusel) {
		this.statusel = statusel;
	}
	
	public int getFoodStatus() {
		return foodStatus;
	}
	public void setFoodStatus(int foodStatus) {
		this.foodStatus = foodStatus;
	}
	
}
