/*
 * Describes a sport with a name, a converted result value, a unit and its unit value. It also
 * holds a flag that is 1 for cloud history and 0 for the cloud or user sport table, and an
 * execution date.
 */
package com.galnonex.nh.health.domain;

import java.io.Serializable;

/**
 * 运动
 */
public class SportsHeat implements Serializable{
	private static final long serialVersionUID = -7395839704018028742L;
	// 运动名字
	private String sportName;
	// 换算结果
	private double value;
	// 单位
	private String unit;
	// 单位值
	private double unitValue;
	//该字段为1时表示云历史运动,0时表示cloud或user运动表
	private int flag;
	//执行日期
	private String execDate;
	
	public SportsHeat() {
		super();
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	

	public String getExecDate() {
		return execDate;
	}

	public void setExecDate(String execDate) {
		this.execDate = execDate;
	}

	/**
	 * The int unitValue is widened to the double field. A call such as (name, 0, "min", 30) picks
	 * this overload over the double one, with the same result.
	 */
	public SportsHeat(String sportName, double value, String unit, int unitValue) {
		super();
		this.sportName = sportName;
		this.value = value;
		this.unit = unit;
		this.unitValue = unitValue;
	}
	
	public double getValue() {
		return value;
	}

	public String getSportName() {
		return sportName;
	}

	public void setSportName(String sportName) {
		this.sportName = sportName;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public double getUnitValue() {
		return unitValue;
	}

	public void setUnitValue(double unitValue) {
		this.unitValue = unitValue;
	}

	public SportsHeat(String sportName) {
		super();
		this.sportName = sportName;
	}

	public SportsHeat(String sportName, double value, String unit,
			double unitValue) {
		super();
		this.sportName = sportName;
		this.value = value;
		this.unit = unit;
		this.unitValue = unitValue;
	}

	@Override
	public String toString() {
		// flag and execDate are left out of the printed form.
		return "SportsHeat [sportName=" + sportName + ", value=" + value
				+ ", unit=" + unit + ", unitValue=" + unitValue + "]";
	}

}
