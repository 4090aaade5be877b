/*
 * Meal types, each with a numeric id and a Chinese display name. The static lookups find a
 * constant by either one.
 */
package com.galnonex.enums;

public enum DietTypeEnum {
	BREAKFAST(1,"早餐"),//早餐
	Lunch(2,"中餐"),//中午
	DINNER(3,"晚餐"),//晚餐
	SNACK(4,"零食");//零食
	private int typeId;
	private String name;
	/**
	 * Linear scan that returns the first constant with that id, or null. For example, 3 gives
	 * DINNER and 9 gives null.
	 */
	public static DietTypeEnum getValueById(int typeId){
		DietTypeEnum da = null;
		for (int i = 0; i < DietTypeEnum.values().length; i++) {
			if (DietTypeEnum.values()[i].getTypeId() == typeId) {
				da = DietTypeEnum.values()[i];
				break;
			}
		}
		return da;
	}
	public static DietTypeEnum getValueByName(String typeName){
		DietTypeEnum da = null;
		for (int i = 0; i < DietTypeEnum.values().length; i++) {
			// Exact string match against the display name. An unknown name gives null.
			if (DietTypeEnum.values()[i].getName().equals( typeName)) {
				da = DietTypeEnum.values()[i];
				break;
			}
		}
		return da;
	}
	private DietTypeEnum(int typeId,String name){
		this.typeId = typeId;
		this.name = name;
	}
	public int getTypeId() {
		return typeId;
	}
	/**
	 * The setters change the constant itself for the whole app, and the lookups then match the new
	 * values.
	 */
	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
