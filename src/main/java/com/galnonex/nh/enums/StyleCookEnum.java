/*
 * Lists cooking-style constants, each with an integer id from 0 to 11 and a Chinese name. Two
 * getValue overloads look one up by exact name or by id, returning null when none matches.
 */
package com.galnonex.nh.enums;

public enum StyleCookEnum {
	NORMAL(0, "无"), C(1, "川菜"), Y(2, "粤菜"), X(3, "湘菜"), R(4, "鲁菜"), DB(5, "东北菜"), BJ(6, "北京菜"), M(7, "闽菜"), QZ(8,
			"清真菜"), JS(9, "江苏菜"), H(10, "徽菜"), Z(11, "浙菜");
	private int id;
	private String name;

	public static StyleCookEnum getValue(String name) {
		for (int i = 0; i < StyleCookEnum.values().length; i++) {
			if (StyleCookEnum.values()[i].getName().equals(name)) {
				return StyleCookEnum.values()[i];
			}
		}
		return null;

	}

	/**
	 * Ids are unique, so getValue(5) returns DB and getValue(12) returns null.
	 */
	public static StyleCookEnum getValue(int id) {
		for (int i = 0; i < StyleCookEnum.values().length; i++) {
			if (StyleCookEnum.values()[i].getId() == id) {
				return StyleCookEnum.values()[i];
			}
		}
		return null;

	}

	private StyleCookEnum(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
