/*
 * Pairs a numeric value with a list of Centimetre display units; both constructors leave the list
 * null until setCentimetre is called.
 */
package com.galnonex.user.domain;

import java.util.List;

/**
 * 圈大小显示
 */
public class Size {

	private List<Centimetre> centimetre;// 单位显示

	private double value;// 值

	public List<Centimetre> getCentimetre() {
		return centimetre;
	}

	public void setCentimetre(List<Centimetre> centimetre) {
		this.centimetre = centimetre;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public Size(double value) {
		super();
		this.value = value;
	}

	public Size() {
		super();

	}

}
