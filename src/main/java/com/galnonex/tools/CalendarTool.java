/*
 * Converts and compares dates held as strings, java.util.Date, java.sql.Timestamp and Calendar.
 * Most string methods parse with a pattern obtained from CalendarEnum, move a Calendar to the
 * parsed time, adjust it, and format the result back. Many methods catch a ParseException and
 * print it, then return null, 0, or a value based on the current time; AftTobefMonth passes it on
 * to the caller instead. No fields are kept, and every method except queryData is static.
 */
package com.galnonex.tools;

import com.galnonex.enums.CalendarDateEnum;
import com.galnonex.enums.CalendarEnum;
import com.galnonex.enums.CalendarTypeEnum;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CalendarTool {

	/**
	 * A null enum gives null; otherwise the current time is formatted with that enum's pattern.
	 */
	public static String queryToday(CalendarEnum calendarEnum)// 得到今天的date
	{
		if (calendarEnum == null)
			return null;
		SimpleDateFormat sim = calendarEnum.getSimDate();
		return sim.format(new Date());
	}

	public static int todayIsWhichDay()// 获取当天的天
	{
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Milliseconds since the epoch, as a decimal string.
	 */
	public static String queryTodayLongTime() {
		Date date = new Date();
		return date.getTime() + "";
	}

	/**
	 * Adds num units of the Calendar field whose constant is type.getId(), then formats with the
	 * same pattern. When num is 0, begin_date is returned as given without being parsed, and a
	 * parse failure returns null. With a year-month-day pattern and a day field, 2012-01-30 plus 3
	 * gives 2012-02-02, because Calendar.add carries into the next month.
	 */
	public static String countTime(String begin_date,
			CalendarTypeEnum type, int num, CalendarEnum cals)// begin_date
																// 开始时间,
																// type 计算的类型
																// num 间隔的天数 //cals
																// 类型的
	{
		if (type == null)
			return null;
		SimpleDateFormat sim = cals.getSimDate();
		if (num == 0)
			return begin_date;
		Date date = null;
		Calendar cal = Calendar.getInstance();
		try {
			date = sim.parse(begin_date);
			cal.setTime(date);
			cal.add(type.getId(), num);
			return sim.format(cal.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Each step passes null through, so a null Timestamp yields a null string.
	 */
	public static String SQLToStr(Timestamp date) {
		Date utilDate = SqlToUtil(date);
		return UtilToStr(utilDate);
	}

	public static String SQLToStr2(Timestamp date) {
		Date utilDate = SqlToUtil(date);
		return utilToStr2(utilDate);
	}

	public static Timestamp StringToTimeDate(String date)// 类型转换
	{
		if (date == null)
			return null;
		Date util_Date = StringToUtil(date);
		return UtilToSql(util_Date);
	}

	/**
	 * Text that does not match the pattern prints a stack trace and returns null.
	 */
	public static Date StringToUtil(String date)// 传进来的date类型必须为“2011-11-11 11：11：11”类型
	{
		if (date == null)
			return null;
		SimpleDateFormat sim = CalendarEnum.getYNDHMSSimpleDateFormat();
		Date date2 = null;
		try {
			date2 = sim.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date2;
	}

	public static Date StringToUtilYMD(String date)// 转换为年月日
	{
		if (date == null)
			return null;
		SimpleDateFormat sim = CalendarEnum.getYNDSimpleDateFormat();
		Date date2 = null;
		try {
			date2 = sim.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date2;
	}

	public static String UtilToStr(Date date)// 传进来的date类型必须为“2011-11-11
												// 11：11：11”类型
	{
		if (date == null)
			return null;
		SimpleDateFormat sim = CalendarEnum.getYNDHMSSimpleDateFormat();
		return sim.format(date);
	}

	public static String utilToStr2(Date date)// 传进来的date类型必须为“2011-11-11
												// 11：11：11”类型
	{
		if (date == null)
			return null;
		SimpleDateFormat sim = CalendarEnum.getYNDHMSSimpleDateFormat2();
		return sim.format(date);
	}

	/**
	 * Copies the millisecond value into a new Date, which drops any Timestamp precision finer than
	 * a millisecond.
	 */
	public static Date SqlToUtil(Timestamp date) {
		if (date == null)
			return null;
		return new Date(date.getTime());
	}

	public static Timestamp UtilToSql(Date date) {
		if (date == null)
			return null;
		return new Timestamp((date.getTime()));
	}

	public static String utilDateToString(Date date){
		SimpleDateFormat sim = CalendarEnum.getYNDHMSSimpleDateFormat();
		return sim.format(date);
	}
	
	public static String utilDateToStringYMD(Date date){
		SimpleDateFormat sim = CalendarEnum.getYNDSimpleDateFormat();
		return sim.format(date);
	}
		
		
	public static Date stringToUtilDate(String strDate){
		SimpleDateFormat sim = CalendarEnum.getYNDHMSSimpleDateFormat();
		Date date = null; 
		try {
			date = sim.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	
	/**
	 * Fields down to the second are reset, but MILLISECOND keeps the value it had at the call.
	 */
	public static Calendar QUERY_DAYOFMONTH()//本月第一天零点
	{
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		return cal;
	}

	/**
	 * The day is set to 1 before the month is added, so the month cannot overflow: called on
	 * January 31 this gives February 1, not a day in March.
	 */
	public static Calendar QUERY_NEXTDAYOFMONTH()//获取下个月的第一天零点
	{
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.add(Calendar.MONTH, 1);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		return cal;
	}

	/**
	 * Unlike the two methods above, this leaves the time of day at the moment of the call.
	 */
	public static Calendar QUERY_LAST_DAYOFMONTH()//上个月的第一天
	{
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.add(Calendar.MONTH, -1);
		return cal;
	}

	/**
	 * Parses with the caller's pattern. Null input or a parse failure both return null.
	 */
	public static Date stringToUtil(SimpleDateFormat sim, String date)//指定类型的日期格式
	{
		if (date == null)
			return null;
		Date utilDate = null;
		try {
			utilDate = sim.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return utilDate;
	}
	/**
	 * The argument is a millisecond count as text. Text that is not a valid long throws
	 * NumberFormatException.
	 */
	public static  String  longDateTostr(String date){
		Date dat= new Date(Long.valueOf(date));
		return utilDateToString(dat);
	}
	
	
	/**
	 * 求两个日期的天差
	 */
	public static int countDayXDY(String Xdate, String Ydate){
	    System.out.println(Xdate);
	    System.out.println(Ydate);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// Both dates are read as UTC midnights, so every day between them is 24 hours long.
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date now = null;
		Date date = null;
		try {
			now = df.parse(Xdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			date = df.parse(Ydate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long day = 0l;
		if(now != null && date !=null){
			// X minus Y in whole days, truncated toward zero. For example, "2012-03-10" and
			// "2012-03-01" give 9. If either string fails to parse, the result is 0.
			day = (now.getTime() - date.getTime()) / (24 * 60 * 60 * 1000);
		}
		return (int)day;
	}
	
	/**
	 * Calendar.add keeps the day in range, so 2012-02-29 becomes 2013-02-28. If the text does not
	 * parse, the calendar stays at the current time and today's date one year on is returned.
	 */
	public static  String  getNextYear(String date){
		SimpleDateFormat sdf = CalendarEnum.getYNDSimpleDateFormat();
		Calendar cal= Calendar.getInstance();
		try {
			cal.setTime(sdf.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		cal.add(Calendar.YEAR, 1);
		return sdf.format(cal.getTime());
	}
	/**
	 * Mirrors getNextYear one year back, so 2012-02-29 gives 2011-02-28.
	 */
	public static  String  getLastYear(String date){
		SimpleDateFormat sdf = CalendarEnum.getYNDSimpleDateFormat();
		Calendar cal= Calendar.getInstance();
		try {
			cal.setTime(sdf.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		cal.add(Calendar.YEAR, -1);
		return sdf.format(cal.getTime());
	}
	
	/**
	 * If the year does not parse, the two set calls inside the try are skipped, so today's date is
	 * formatted instead.
	 */
	public static String getYearMonth(String year)//获得由年获得年月日字符串 2012  ->2012-1-1
	{
		SimpleDateFormat sdf= CalendarEnum.getYearSim();
		SimpleDateFormat sdf2=CalendarEnum.getYNDSimpleDateFormat();
		Calendar cal= Calendar.getInstance();
		Date date;
		try {
			date = sdf.parse(year);
			cal.setTime(date);
			cal.set(Calendar.MONTH, Calendar.JANUARY);
			cal.set(Calendar.DAY_OF_MONTH, 1);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return sdf2.format(cal.getTime());
		
	}
	//获取一天时间的起始（零点零分零秒）
	public static Date getDayBeginTime(Date date){
		Calendar cal= Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY,0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		return cal.getTime();
	}
	//获取一天时间的结束时间（即下一天的零点）
	public static Date getDayEndTime(Date date){
		Calendar cal= Calendar.getInstance();
		cal.setTime(date);
		// Moving to the next day before clearing the clock yields the following midnight, an
		// exclusive bound that every instant of the given day falls before. The add also carries
		// across month and year ends.
		cal.add(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.HOUR_OF_DAY,0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		return cal.getTime();
	}
	
	public static boolean isSunday(String exec_date){
		boolean flag=false;
		if(exec_date!=null){
			Date date=CalendarTool.stringToUtil(CalendarEnum.getYNDSimpleDateFormat(), exec_date);
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			
			// exec_date must parse as year-month-day, or setTime receives null.
			if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY){
				flag=true;
			}
		}
		return flag;		
	}
	public static int getYear(){
		return Calendar.getInstance().get(Calendar.YEAR);
	}
	/**
	 * Zero-based as Calendar stores it, with January as 0, while getMonth below adds 1.
	 */
	public static int  getRAWMonth() {
		return Calendar.getInstance().get(Calendar.MONTH);
	}
	public static int getDayOfMonth(){
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}
	public static  int getMonth(){
		
		return Calendar.getInstance().get(Calendar.MONTH)+1;
	}
	/**
	 * A null date gives -1; otherwise returns the year of the date parsed with sim.
	 */
	public static  int queryYear(String date,SimpleDateFormat sim)//根据不同表示形式的date
	{
		if(date==null)
			return -1;
		Date util_date= stringToUtil(sim,date);	
		Calendar cal= Calendar.getInstance();
		cal.setTime(util_date);
		return cal.get(Calendar.YEAR);
	}
	public static int querydate(String date,SimpleDateFormat sim)//根据不同表示形式的date
	{
		if(date==null)
			return -1;
		Date util_date= stringToUtil(sim,date);
		
		Calendar cal= Calendar.getInstance();
		cal.setTime(util_date);
		return cal.get(Calendar.DAY_OF_MONTH);
	}
	public	static int queryMonth(String date,SimpleDateFormat sim)//根据不同表示形式的date
	{
		if(date==null)
			return -1;
		Date util_date= stringToUtil(sim,date);
		
		Calendar cal= Calendar.getInstance();
		cal.setTime(util_date);
		return cal.get(Calendar.MONTH)+1;
	}
	/**
	 * Returns Calendar.DAY_OF_WEEK, from 1 for Sunday to 7 for Saturday, or -1 when date is null.
	 */
	public	static int queryDateWeek(String date,SimpleDateFormat sim)//根据不同表示形式的date
	{
		if(date==null)
			return -1;
		Date util_date= stringToUtil(sim,date);
		
		Calendar cal= Calendar.getInstance();
		cal.setTime(util_date);
		return cal.get(Calendar.DAY_OF_WEEK);
	}
	/**
	 * The -1 returned for a null date becomes null; any other number is mapped by
	 * CalendarDateEnum.queryDateById.
	 */
	public static String queryDateWeekStr(String date){
		SimpleDateFormat sim = CalendarEnum.getYNDSimpleDateFormat();
		int num=queryDateWeek(date, sim);
		if(num==-1)
			return null;
		return CalendarDateEnum.queryDateById(num);
	}

	/**
	 * Only calendar years are subtracted, and month and day are ignored, so a birth date of
	 * 2000-12-31 read on 2012-01-01 gives 12. Null or empty input returns 0 early. Text that fails
	 * to parse also gives 0, because the calendar still holds the current year.
	 */
	public static int dateToAge(String date) {
		Calendar cal = Calendar.getInstance();
		int yearA = cal.get(Calendar.YEAR);
		SimpleDateFormat sdfDate = CalendarEnum.getYNDHMSSimpleDateFormat();
		if (date != null && !date.equals("")) 
			try { 
				cal.setTime(sdfDate.parse(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		else 
			return 0;
		int yearB = cal.get(Calendar.YEAR); 
		return yearA - yearB;
	}
	public void queryData()
	{
		
	}

	/**
	 * Parses with StringToUtil, so the text must be in the date-and-time form that method reads.
	 */
	public static  int queryYear(String date)
	{
		Date date_util = CalendarTool.StringToUtil(date);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date_util);
		return cal.get(Calendar.YEAR);
	}

	public static  int queryMonth(String date)
	{
		Date date_util = CalendarTool.StringToUtil(date);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date_util);
		return cal.get(Calendar.MONTH) + 1;

	}
	/**
	 * Counts month boundaries crossed and ignores the day. 2012-01-31 to 2012-02-01 gives 1, and
	 * 2011-12-15 to 2012-03-01 gives 12 + (2 - 11) = 3. The result is negative when after is
	 * earlier than before.
	 */
	public static int AftTobefMonth(String before,String after) throws ParseException{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar bef = Calendar.getInstance();
		Calendar aft = Calendar.getInstance();

		bef.setTime(sdf.parse(before));

		aft.setTime(sdf.parse(after));

		int year = (aft.get(Calendar.YEAR) - bef.get(Calendar.YEAR))*12;
		
		int result = aft.get(Calendar.MONTH) - bef.get(Calendar.MONTH);
	
		return year + result;
	}
	public static long longTimeRightNow(){
		Calendar cal = Calendar.getInstance();
		return cal.getTime().getTime();
	}
	
	
	//date 2012-12-18
	public static String dateAddsecond(String date){
		SimpleDateFormat sdf =CalendarEnum.getYNDSimpleDateFormat();
		SimpleDateFormat format = CalendarEnum.getYNDHMSSimpleDateFormat();
		Calendar cal =Calendar.getInstance();
		Date dat = null;
		try {
			dat = sdf.parse(date);
			// The current hour, minute and second are read before setTime replaces the calendar's
			// time. The result is the given date at the time of day of the call. A parse failure
			// returns the input text unchanged.
			int hour =cal.get(Calendar.HOUR_OF_DAY);
			int minute =cal.get(Calendar.MINUTE);
			int second=cal.get(Calendar.SECOND);
			cal.setTime(dat);
			cal.set(Calendar.HOUR_OF_DAY, hour);
			cal.set(Calendar.MINUTE, minute);
			cal.set(Calendar.SECOND, second);
			date=format.format(cal.getTime()); 
		} catch (ParseException e) {
			
			e.printStackTrace();
		}
		return date;
		
	}
	/**
	 * Both strings go through queryYear(String), so each needs the date-and-time form.
	 */
	public static boolean isSameYear(String adate, String bdate) {//判断是否是同年
		int a_year = CalendarTool.queryYear(adate);
		int b_year = CalendarTool.queryYear(bdate);
		return a_year == b_year;
	}


	/**
	 * Only month numbers are compared, so January 2012 and January 2013 match. isSameYear checks
	 * the year separately.
	 */
	public static boolean isSameMonth(String adate, String bdate) {
		int a_month = CalendarTool.queryMonth(adate);
		int b_month = CalendarTool.queryMonth(bdate);
		return a_month == b_month;
	}

	/**
	 * Compares the text before the first run of whitespace, without parsing. 2012-01-01 10:00:00
	 * and 2012-01-01 23:59:59 match, while 2012-1-1 and 2012-01-01 do not. If either argument is
	 * null, the result is false.
	 */
	public static boolean isSameDay(String adate, String bdate) {
		
		if(adate!=null&&bdate!=null){
			String a_day[]=adate.split("\\s+");
			String b_day[]=bdate.split("\\s+");
			return a_day[0].equals(b_day[0]);
		}else{
			return false;
		}
		
	}
}
