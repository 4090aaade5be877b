/*
 * Holds one day of a recommended menu: the user it belongs to, the diet returned by the server, a
 * date string, a day index and a dish style. It also carries a record timestamp and four nutrient
 * totals. Instances sort by time through compareTo, which parses the date strings with
 * CalendarTool, so a list of days can be put in order with Collections.sort.
 */
package com.galnonex.nh.health.domain;

import com.galnonex.tools.CalendarTool;
import com.galnonex.user.domain.UserInfo;

import java.io.Serializable;

/**
 * 某一天的推荐菜谱实体
 *
 */
public class CleverRecipes implements Serializable,Comparable<CleverRecipes>{

	private static final long serialVersionUID = 4253222085375778628L;
	private long id;
	
	/** 该天菜谱属于那个用户 */
	private UserInfo userinfo;
	/** 云端返回的结果集 */
	private NhDiet diet;
	/** 日期 */
	private String date;
	/** 第几天 */
	private int type;
	/** 菜谱式样 */
	private int style;

	
	/**
	 * 记录云端返回菜谱的时间戳
	 */
	private long recordDate;
	
	/** 蛋白 */
	private double protein;
	 /** 脂肪 */
	private double fat;
	/** 胆固醇 */
	private double Cholesterol;
	/** 碳水化合物 */
	private double Carbohydrate;
	
	
	public int getStyle() {
		return style;
	}
	public void setStyle(int style) {
		this.style = style;
	}
	public double getProtein() {
		return protein;
	}
	public void setProtein(double protein) {
		this.protein = protein;
	}
	public double getFat() {
		return fat;
	}
	public void setFat(double fat) {
		this.fat = fat;
	}
	public double getCholesterol() {
		return Cholesterol;
	}
	public void setCholesterol(double cholesterol) {
		Cholesterol = cholesterol;
	}
	public double getCarbohydrate() {
		return Carbohydrate;
	}
	public void setCarbohydrate(double carbohydrate) {
		Carbohydrate = carbohydrate;
	}
	public long getId() {
		return id;
	}
	public UserInfo getUserinfo() {
		return userinfo;
	}
	public void setUserinfo(UserInfo userinfo) {
		this.userinfo = userinfo;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getRecordDate() {
		return recordDate;
	}
	public void setRecordDate(long recordDate) {
		this.recordDate = recordDate;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	public NhDiet getDiet() {
		return diet;
	}
	public void setDiet(NhDiet diet) {
		this.diet = diet;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	@Override
	public String toString() {
		return "CleverRecipes [id=" + id + ", userinfo=" + userinfo
				+ ", diet=" + diet + ", date=" + date + ", type=" + type
				+ ", recordDate=" + recordDate + ", protein=" + protein
				+ ", fat=" + fat + ", Cholesterol=" + Cholesterol
				+ ", Carbohydrate=" + Carbohydrate + "]";
	}
	/**
	 * Orders earlier dates first, then breaks ties on type. With equal dates and types 1 and 3,
	 * the type-1 entry gets -1 and sorts first.
	 */
	@Override
	public int compareTo(CleverRecipes another) {
		// A null date counts as 0 milliseconds, so it sorts before any date that parses to a
		// positive time.
		long anotherDate=0;
		long thisDate=0;
		if(another.getDate()!=null){
			// StringToUtil must give back a Date for this string, because getTime is called on its
			// result straight away.
			anotherDate=CalendarTool.StringToUtil(another.getDate()).getTime();
		}
		if(getDate()!=null){
			thisDate=CalendarTool.StringToUtil(getDate()).getTime();
		}
		
		
		
		// Using relational tests on the two longs, rather than subtracting them, keeps the sign
		// correct even when the dates are far apart.
		if(anotherDate>thisDate){
			return -1;
		}else if(anotherDate<thisDate){
			return 1;
		}else{
			// On the same instant, entries fall back to the day index, so type 2 comes before type
			// 5 for one date.
			if(another.getType()>getType()){
				return -1;
			}else if(another.getType()<getType()){
				return 1;
			}else{
				return 0;
			}
		}
			
	}
	
}
