/*
 * Enum that picks a date format by its id: 0 gives "yyyy-MM-dd" and 1 adds "HH:mm:ss". Each
 * formatter is created on first request and cached in a static field, so every caller gets the
 * same instance.
 */
package com.galnonex.enums;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;

public enum CalendarEnum {
	year_month_date(0),
	year_month_date_hour_min_sec(1);
	private CalendarEnum(int i){
		this.id = i;
	}
	private int id;
	/**
	 * Null until its getter first runs. After that the one instance is reused.
	 */
	private static SimpleDateFormat YND_SIMPLEDATE;//yyyy-MM-dd 时间格式
	private static SimpleDateFormat YND_HMS_SIMPLEDATE;//yyyy-MM-dd HH:mm:ss 时间格式
	private static SimpleDateFormat YND_HMS_SIMPLEDATE2;//yyyy/MM/dd HH:mm:ss 时间格式
	private static SimpleDateFormat YEAR_SIMPLE;//yyyy 年的时间格式
	public static SimpleDateFormat getYearSim(){
		if(YEAR_SIMPLE == null){
			YEAR_SIMPLE = new SimpleDateFormat("yyyy");
		}
		return YEAR_SIMPLE;
	}
	//获取指定的格式的时间
	public SimpleDateFormat getSimDate(){
		// The switch goes by id, not by constant. The default branch returns null, but neither of
		// the two constants reaches it.
		SimpleDateFormat sdf = null;
		switch (id) {
		case 0:
			//yyyy-MM-dd
			sdf = getYNDSimpleDateFormat();
			break;
		case 1:
			//yyyy-MM-dd HH:mm:ss
			sdf = getYNDHMSSimpleDateFormat();
			break;
		default:
			sdf = null;
			break;
		}
		return sdf;
	}
	public static SimpleDateFormat getYNDSimpleDateFormat(){
		if(YND_SIMPLEDATE == null){
			YND_SIMPLEDATE = new SimpleDateFormat("yyyy-MM-dd");
		}
		return YND_SIMPLEDATE;
	}
	public static SimpleDateFormat getYNDHMSSimpleDateFormat(){
		if(YND_HMS_SIMPLEDATE == null){
			YND_HMS_SIMPLEDATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}
		return YND_HMS_SIMPLEDATE;
	}
	@SuppressLint("SimpleDateFormat")
	public static SimpleDateFormat getYNDHMSSimpleDateFormat2(){
		if(YND_HMS_SIMPLEDATE2 == null){
			YND_HMS_SIMPLEDATE2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		}
		return YND_HMS_SIMPLEDATE2;
	}
}
