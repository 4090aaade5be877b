/*
 * Plain mutable holder that pairs a double value with two int codes, niut and where, read and
 * written only through getters and setters.
 */
package com.galnonex.nh.health.domain;

public class AddFoodValueBean {
	 private double value;
     private int    niut;
     private int    where;
	public double getValue() {
		return value;
	}
	public void setValue(double value) {
		this.value = value;
	}
	public int getNiut() {
		return niut;
	}
	public void setNiut(int niut) {
		this.niut = niut;
	}
	public int getWhere() {
		return where;
	}
	public void setWhere(int where) {
		this.where = where;
	}
	
	
}
