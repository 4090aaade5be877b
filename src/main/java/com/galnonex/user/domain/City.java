/*
 * A Serializable holder of a city's id, name and the Province it belongs to; serializing a City
 * also writes out that province.
 */
package com.galnonex.user.domain;

import java.io.Serializable;

/**
 * 城市
 */
public class City implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	private Province province;

	public City() {
	}

	/**
	 * province stays null until setProvince is called.
	 */
	public City(int id, String name) {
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

	public Province getProvince() {
		return province;
	}

	public void setProvince(Province province) {
		this.province = province;
	}
}
