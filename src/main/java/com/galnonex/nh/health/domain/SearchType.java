/*
 * An immutable pair of a display label and its category id, both fixed when the object is
 * constructed.
 */
package com.galnonex.nh.health.domain;

/**
 * 一个可选的类别: a label and its id
 */
public class SearchType {
	private String name;
	private int type_id;

	public SearchType(String name, int type_id) {
		this.name = name;
		this.type_id = type_id;
	}

	public String getName() {
		return name;
	}

	public int getType_id() {
		return type_id;
	}
}
