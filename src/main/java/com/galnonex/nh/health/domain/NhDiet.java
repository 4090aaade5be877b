/*
 * Holds one diet record: an amount with its unit and unit meaning for a user, its record and
 * execution dates, two Food objects (one entered by the user, one from the cloud) and a few
 * scratch fields. Only getters and setters act on it, and no method ties the fields to each other,
 * so callers must keep them consistent.
 */
package com.galnonex.nh.health.domain;

import java.io.Serializable;

/**
 * 饮食实体类
 */
public class NhDiet implements Serializable {
	private static final long serialVersionUID = 4774458769577503903L;

	private long id;

	// 用户id,关联USERINFO.ID,外键
	private long userinfo_id;

	// 记录时间
	private String recordDate;

	// 执行时间
	private String execDate;

	// 数量
	private double qty;

	// 单位
	private String unit;

	// 单位涵义
	private String unitvalue;

	// 用户自己录的
	private Food userFood = new Food();

	// 云端食物
	private Food cloudFood = new Food();

	// 暂存属性
	private int type_id;
	/**
	 * foodName and value are scratch fields, like type_id; nothing in this class fills them from
	 * userFood or cloudFood.
	 */
	private String foodName;
	private double value;

	public long getUserinfo_id() {
		return userinfo_id;
	}

	public void setUserinfo_id(long userinfo_id) {
		this.userinfo_id = userinfo_id;
	}

	public String getFoodName() {
		return foodName;
	}

	public void setFoodName(String foodName) {
		this.foodName = foodName;
	}

	public String getUnitvalue() {
		return unitvalue;
	}

	public void setUnitvalue(String unitvalue) {
		this.unitvalue = unitvalue;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public int getType_id() {
		return type_id;
	}

	public void setType_id(int type_id) {
		this.type_id = type_id;
	}

	public String getRecordDate() {
		return recordDate;
	}

	public void setRecordDate(String recordDate) {
		this.recordDate = recordDate;
	}

	public long getId() {
		return id;
	}

	public Food getUserFood() {
		return userFood;
	}

	/**
	 * Replaces the empty Food made at construction; passing null makes getUserFood return null
	 * instead of an object.
	 */
	public void setUserFood(Food userFood) {
		this.userFood = userFood;
	}

	public Food getCloudFood() {
		return cloudFood;
	}

	public void setCloudFood(Food cloudFood) {
		this.cloudFood = cloudFood;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getExecDate() {
		return execDate;
	}

	public void setExecDate(String execDate) {
		this.execDate = execDate;
	}

	public double getQty() {
		return qty;
	}

	public void setQty(double qty) {
		this.qty = qty;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	@Override
	public String toString() {
		// Both Food objects are printed through their own toString, so this output grows with
		// theirs.
		return "NhDiet [id=" + id + ", execDate=" + execDate + ", recordDate="
				+ recordDate + ", qty=" + qty + ", unit=" + unit
				+ ", userFood=" + userFood + ", cloudFood=" + cloudFood
				+ ", type_id=" + type_id + ", unitvalue=" + unitvalue
				+ ", foodName=" + foodName + ", value=" + value
				+ ", userinfo_id=" + userinfo_id + "]";
	}

}
