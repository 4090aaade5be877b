/*
 * Pairs each constant with a java.util.Calendar field number, so getId() can be passed to Calendar
 * get, set or add.
 */
package com.galnonex.enums;

import java.util.Calendar;

/**
 * 年月日时分
 * 
 */
public enum CalendarTypeEnum {
	YEAR(Calendar.YEAR),
	MONTH(Calendar.MONTH),
	DATE(Calendar.DATE),
	HOUR(Calendar.HOUR),
	MINUTE(Calendar.MINUTE);

	private int id;
	
	private CalendarTypeEnum(int i){
		this.id = i;
	}
	
	public int getId() {
		return id;
	}
}
