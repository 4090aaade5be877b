package com.galnonex.nh.health.domain;

import com.galnonex.nh.enums.LabelEnum;

import java.io.Serializable;

/**
 * 食物营养对象
 */
public class Nutrition implements Serializable {
	/**
	 * Serializable with a fixed version 1L; changing it breaks reading earlier serialized data.
	 */
	private static final long serialVersionUID = 1L;

	private LabelEnum labelEnum;

	// 热量
	private double value;

	// 热量(/100g)
	private double value100;
	// %-----Reference Intake营养素
	private double valueNRV;
	// %----100g营养素
	private double value100NRV;

	// 标签(成分表 高 低),中文
	private String label;
	// 是否标签1是2否3中
	private int labelStatue;

	// 营养名字,如卡路里
	private String name;

	// 营养描述,如卡路里热量
	private String desc;

	// 营养素单位,如Kcal
	private String unit;

	/**
	 * @return the labelEnum
	 */
	public LabelEnum getLabelEnum() {
		return labelEnum;
	}

	/**
	 * @param labelEnum
	 *            the labelEnum to set
	 */
	public void setLabelEnum(LabelEnum labelEnum) {
		// Overwrites name, desc and unit from the enum, so any values set for them earlier are
		// lost. To keep custom values, call their setters after this one. A null labelEnum throws
		// NullPointerException on the first line, before any field changes.
		this.name = labelEnum.getName();
		this.desc = labelEnum.getValue();
		this.unit = labelEnum.getUnit();
		this.labelEnum = labelEnum;
	}

	/**
	 * @return the value
	 */
	public double getValue() {
		return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(double value) {
		this.value = value;
	}

	/**
	 * @return the value100
	 */
	public double getValue100() {
		return value100;
	}

	/**
	 * @param value100
	 *            the value100 to set
	 */
	public void setValue100(double value100) {
		this.value100 = value100;
	}

	/**
	 * @return the valueNRV
	 */
	public double getValueNRV() {
		return valueNRV;
	}

	/**
	 * @param valueNRV
	 *            the valueNRV to set
	 */
	public void setValueNRV(double valueNRV) {
		this.valueNRV = valueNRV;
	}

	/**
	 * @return the value100NRV
	 */
	public double getValue100NRV() {
		return value100NRV;
	}

	/**
	 * @param value100nrv
	 *            the value100NRV to set
	 */
	public void setValue100NRV(double value100nrv) {
		value100NRV = value100nrv;
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param label
	 *            the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @return the labelStatue
	 */
	public int getLabelStatue() {
		// Reads 0 until set, which is outside the 1/2/3 codes described on the field.
		return labelStatue;
	}

	/**
	 * @param labelStatue
	 *            the labelStatue to set
	 */
	public void setLabelStatue(int labelStatue) {
		this.labelStatue = labelStatue;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the desc
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * @param desc
	 *            the desc to set
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * @return the unit
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * @param unit
	 *            the unit to set
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	@Override
	public String toString() {
		// Prints labelEnum and name/desc/unit separately, because the setters can make them
		// differ.
		return "Nutrition [labelEnum=" + labelEnum + ", value=" + value
				+ ", value100=" + value100 + ", valueNRV=" + valueNRV
				+ ", value100NRV=" + value100NRV + ", label=" + label
				+ ", labelStatue=" + labelStatue + ", name=" + name + ", desc="
				+ desc + ", unit=" + unit + "]";
	}

}
