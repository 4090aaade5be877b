/*
 * Serializable table of portion sizes for one food, linked by food_id. It holds one double for
 * each container kind (bowls, discs, bottles) and for abbr, rootel, pordion, bind, two and pounds.
 * There is no conversion logic here, and toString lists every instance field.
 */
package com.galnonex.nh.health.domain;

import java.io.Serializable;

public class FoodUnit implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private long id;
	/**
	 * Links back to a Food by id. Food also keeps its own FoodUnit reference, so the two links are
	 * set independently and nothing here keeps them in agreement.
	 */
	private long food_id;
	/**
	 * Each size stays 0.0 until set. Within this class, a zero cannot be told apart from a value
	 * that was never filled.
	 */
	private double littleBowl;
	private double bigBowl;
	private double littleDisc;
	private double bigDisc;
	private double littleBottle;
	private double bigBottle;
	private double abbr;
	private double rootel;
	private double pordion;
	private double bind;
	private double two;
	
	/**
	 * Stored separately from the container fields, and no relation to them is enforced here.
	 */
	private double pounds;
	
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getFood_id() {
		return food_id;
	}
	public void setFood_id(long food_id) {
		this.food_id = food_id;
	}
	public double getLittleBowl() {
		return littleBowl;
	}
	public void setLittleBowl(double littleBowl) {
		this.littleBowl = littleBowl;
	}
	public double getBigBowl() {
		return bigBowl;
	}
	public void setBigBowl(double bigBowl) {
		this.bigBowl = bigBowl;
	}
	public double getLittleDisc() {
		return littleDisc;
	}
	public void setLittleDisc(double littleDisc) {
		this.littleDisc = littleDisc;
	}
	public double getBigDisc() {
		return bigDisc;
	}
	public void setBigDisc(double bigDisc) {
		this.bigDisc = bigDisc;
	}
	public double getLittleBottle() {
		return littleBottle;
	}
	public void setLittleBottle(double littleBottle) {
		this.littleBottle = littleBottle;
	}
	public double getBigBottle() {
		return bigBottle;
	}
	public void setBigBottle(double bigBottle) {
		this.bigBottle = bigBottle;
	}
	public double getAbbr() {
		return abbr;
	}
	public void setAbbr(double abbr) {
		this.abbr = abbr;
	}
	public double getRootel() {
		return rootel;
	}
	public void setRootel(double rootel) {
		this.rootel = rootel;
	}
	public double getPordion() {
		return pordion;
	}
	public void setPordion(double pordion) {
		this.pordion = pordion;
	}
	public double getBind() {
		return bind;
	}
	public void setBind(double bind) {
		this.bind = bind;
	}
	public double getTwo() {
		return two;
	}
	public void setTwo(double two) {
		this.two = two;
	}
	public double getPounds() {
		return pounds;
	}
	public void setPounds(double pounds) {
		this.pounds = pounds;
	}
	/**
	 * Lists all fourteen instance fields in the order they are declared.
	 */
	@Override
	public String toString() {
		return "FoodUnit [id=" + id + ", food_id=" + food_id + ", littleBowl="
				+ littleBowl + ", bigBowl=" + bigBowl + ", littleDisc="
				+ littleDisc + ", bigDisc=" + bigDisc + ", littleBottle="
				+ littleBottle + ", bigBottle=" + bigBottle + ", abbr=" + abbr
				+ ", rootel=" + rootel + ", pordion=" + pordion + ", bind="
				+ bind + ", two=" + two + ", pounds=" + pounds + "]";
	}
	
	
	
}
