/*
 * Maps a category id to its constant, which carries a Chinese display label, and finds constants
 * from ids by a linear search.
 */
package com.galnonex.nh.enums;

/**
 * 食材类别. The id is what the database stores, the shopping list groups by (FoodShopping
 * statusel) and the guide screen saves as a liked kind (2 肉, 3 奶, 4 蔬菜, 5 豆, 6 饮料, 8 蛋).
 * Constants are declared in id order, so the ordinal equals the id.
 */
public enum IngredientTypeEnum {
	OTHER(0, "其他"),
	GRAIN(1, "谷物"),
	MEAT(2, "肉类"),
	MILK(3, "奶类"),
	VEGETABLE(4, "蔬菜"),
	BEAN(5, "豆类"),
	DRINK(6, "饮料"),
	SEASONING(7, "调味"),
	EGG(8, "蛋类");
	private int id;
	/**
	 * The display label shown to the user, such as 蔬菜 for VEGETABLE.
	 */
	private String name;
	private IngredientTypeEnum(int id, String name) {
		this.id = id;
		this.name = name;
	}
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	/**
	 * Returns null for an id that no constant has.
	 */
	public static IngredientTypeEnum getValue(int id) {
		// For example, getValue(4) gives VEGETABLE, while any id outside 0..8 gives null, so
		// callers must check the result before calling getName.
		for (int i = 0; i < IngredientTypeEnum.values().length; i++) {
			if (IngredientTypeEnum.values()[i].getId() == id) {
				return IngredientTypeEnum.values()[i];
			}
		}
		return null;
	}
}
