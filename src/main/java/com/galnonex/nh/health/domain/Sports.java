/*
 * Records one exercise done: amount and unit, record and execution dates, a mark, the SportsHeat
 * it refers to, and a text field for the description produced by analysis.
 */
package com.galnonex.nh.health.domain;

import java.io.Serializable;

public class Sports implements Serializable{
	private static final long serialVersionUID = -5485728837749647419L;
	private long id;
	//记录时间
	private String recordDate;
	//执行日期
	private String execDate;
	//数量
	private double qty;
	//单位
	private String unit;
	private long mark;
	//运动对象
	private SportsHeat sportsHeat;
	//此字段是用于保存分析后描述
	private String value;
	
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public long getMark() {
		return mark;
	}
	public void setMark(long mark) {
		this.mark = mark;
	}
	public Sports() {
		super();
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	/**
	 * Fills every field except recordDate, mark and value, which stay null or 0 until set; the
	 * parameter named sportsName is the SportsHeat object.
	 */
	public Sports(long id, String execDate, double qty,
			String unit, SportsHeat sportsName) {
		super();
		this.id = id;
		this.execDate = execDate;
		this.qty = qty;
		this.unit = unit;
		this.sportsHeat = sportsName;
	}
	public String getRecordDate() {
		return recordDate;
	}
	public void setRecordDate(String recordDate) {
		this.recordDate = recordDate;
	}
	@Override
	public String toString() {
		// recordDate, mark and value are left out, and the SportsHeat is printed under the label
		// sportsName.
		return "Sports [id=" + id + ", execDate=" + execDate
				+ ", qty=" + qty + ", unit=" + unit + ", sportsName="
				+ sportsHeat + "]";
	}
	public String getExecDate() {
		return execDate;
	}
	public void setExecDate(String execDate) {
		this.execDate = execDate;
	}
	public double getQty() {
		return qty;
	}
	public void setQty(double qty) {
		this.qty = qty;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public SportsHeat getSportsHeat() {
		return sportsHeat;
	}
	public void setSportsHeat(SportsHeat sportsName) {
		this.sportsHeat = sportsName;
	}

}
