/*
 * Maps a flavour id stored in the database to its constant by a linear search over the constants.
 */
package com.galnonex.nh.enums;

/**
 * 食材口味. The id is what the database stores; the ordinal equals the id.
 */
public enum FlavorEnum {
	NORMAL(0),//无
	SOUR(1),//酸
	SWEET(2),//甜
	BITTER(3),//苦
	SPICY(4),//辣
	SALTY(5);//咸
	private int id;
	private FlavorEnum(int id) {
		this.id = id;
	}
	/**
	 * Returns null for an id that no constant has.
	 */
	public static FlavorEnum getValue(int id) {
		// For example, getValue(3) gives BITTER, while getValue(9) matches no constant and falls
		// through to null.
		for (int i = 0; i < FlavorEnum.values().length; i++) {
			if (FlavorEnum.values()[i].id == id) {
				return FlavorEnum.values()[i];
			}
		}
		return null;
	}
}
