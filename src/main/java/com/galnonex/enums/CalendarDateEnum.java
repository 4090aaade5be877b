/*
 * Maps a day-of-week number to its Chinese name by searching the constants in order.
 */
package com.galnonex.enums;

/**
 * 星期: ids are Calendar.DAY_OF_WEEK values, 1 Sunday to 7 Saturday.
 */
public enum CalendarDateEnum {
	SUNDAY(1, "星期日"),
	MONDAY(2, "星期一"),
	TUESDAY(3, "星期二"),
	WEDNESDAY(4, "星期三"),
	THURSDAY(5, "星期四"),
	FRIDAY(6, "星期五"),
	SATURDAY(7, "星期六");
	private int id;
	private String cn;
	private CalendarDateEnum(int id, String cn) {
		this.id = id;
		this.cn = cn;
	}
	/**
	 * The day's name, or null for an id outside 1-7.
	 */
	public static String queryDateById(int id) {
		// values() returns a new array on each call. With seven constants the search makes at most
		// seven checks, so queryDateById(2) gives MONDAY's name on the second check.
		for (int i = 0; i < CalendarDateEnum.values().length; i++) {
			if (CalendarDateEnum.values()[i].id == id) {
				return CalendarDateEnum.values()[i].cn;
			}
		}
		return null;
	}
}
