/*
 * Holds one favourite entry: an id, a drawable resource id for its picture and a name, all of
 * which can only be set.
 */
package com.galnonex.nh.health.domain;

/**
 * 收藏
 */
public class Collection {
	private int id;
	private int image; // drawable id
	private String name;

	public void setId(int id) {
		this.id = id;
	}

	public void setImage(int image) {
		this.image = image;
	}

	public void setName(String name) {
		this.name = name;
	}
}
