/*
 * Holds one user's health profile: body measures, birth date, activity level, status, cities,
 * avatar paths, food likes and dislikes, and diseases. Most members are plain fields. The age,
 * however, is computed from the birth date on each call, and setting the taboos string also
 * derives the disease list and the first disease. UserInfoDetailDao writes this object to one
 * table row and builds it back from that row.
 */
package com.galnonex.user.domain;

import com.galnonex.enums.PeopleStatusEnum;
import com.galnonex.nh.enums.DiseaseEnum;
import com.galnonex.tools.CalendarTool;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 个人信息模型
 */
public class HealthUserinfoDetail implements Serializable {
	
	/**
	 * diseaseEnums and disease are filled by setTaboos from the taboos string; setting them
	 * directly does not change taboos.
	 */
	private List<DiseaseEnum> diseaseEnums;

	private DiseaseEnum disease;
	
	
	public List<DiseaseEnum> getDiseaseEnums() {
		return diseaseEnums;
	}

	public void setDiseaseEnums(List<DiseaseEnum> diseaseEnums) {
		this.diseaseEnums = diseaseEnums;
	}

	public DiseaseEnum getDisease() {
		return disease;
	}

	public void setDisease(DiseaseEnum disease) {
		this.disease = disease;
	}

	/**
	 * area, areaDetail, dayPersonally, restType and restPosition are not among the columns
	 * UserInfoDetailDao reads or writes.
	 */
	private int area;// 地区

	private String areaDetail;// 详细地址

	private int dayPersonally;// 个人注算日

	private int restType;// 休息方式

	private int restPosition;// 休息方位

	public int getArea() {
		return area;
	}

	public void setArea(int area) {
		this.area = area;
	}

	public String getAreaDetail() {
		return areaDetail;
	}

	public void setAreaDetail(String areaDetail) {
		this.areaDetail = areaDetail;
	}

	public int getDayPersonally() {
		return dayPersonally;
	}

	public void setDayPersonally(int dayPersonally) {
		this.dayPersonally = dayPersonally;
	}

	public int getRestType() {
		return restType;
	}

	public void setRestType(int restType) {
		this.restType = restType;
	}

	public int getRestPosition() {
		return restPosition;
	}

	public void setRestPosition(int restPosition) {
		this.restPosition = restPosition;
	}

	private int id;// id

	private int sex;// 性别

	/**
	 * getAge does not read this field; it is written only by setAge and shown only by toString.
	 */
	private int age;// 年龄

	private double height;// 身高

	private double weight;// 体重

	private double waste;// 腰围
	private int movingStatus;// 运动强度
	private String born_day;// 出生日期
	/**
	 * Starts as NO, so a new object already gives UserInfoDetailDao a status whose id it can
	 * store.
	 */
	private PeopleStatusEnum peopleStatus = PeopleStatusEnum.NO;

	private long userInfo_id;// 外链userinfo表的id

	private String taboos; // 忌口

	private String petName;// 昵称

	private String urlContent;// 头像在服务器的地址

	private String url;// 头像在本地的地址

	private City bornCity; // 出生地

	private City inCity;// 居住地

	private int isNew;// 是否为新记录,没数据为1,有数据为0

	/**
	 * Both ingredient strings start empty, so a profile that never sets them is saved with empty
	 * strings, not null.
	 */
	private String lovely_ingredients_type = "";// 饮好配料

	private String hately_ingedients = "";// 厌恶配料

	public String getLovely_ingredients_type() {
		return lovely_ingredients_type;
	}

	public void setLovely_ingredients_type(String lovely_ingredients_type) {
		this.lovely_ingredients_type = lovely_ingredients_type;
	}

	public String getHately_ingedients() {
		return hately_ingedients;
	}

	public void setHately_ingedients(String hately_ingedients) {
		this.hately_ingedients = hately_ingedients;
	}

	public String getUrlContent() {
		return urlContent;
	}

	public void setUrlContent(String urlContent) {
		this.urlContent = urlContent;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public City getBornCity() {
		return bornCity;
	}

	public void setBornCity(City bornCity) {
		this.bornCity = bornCity;
	}

	public City getInCity() {
		return inCity;
	}

	public void setInCity(City inCity) {
		this.inCity = inCity;
	}

	/**
	 * The int overload widens to the long field, so both setters store the same value.
	 */
	public void setUserInfo_id(int userInfo_id) {
		this.userInfo_id = userInfo_id;
	}

	public String getPetName() {
		return petName;
	}

	public void setPetName(String petName) {
		this.petName = petName;
	}

	public int getId() {
		return id;
	}

	public long getUserInfo_id() {
		return userInfo_id;
	}

	public void setUserInfo_id(long userInfo_id) {
		this.userInfo_id = userInfo_id;
	}

	public String getBorn_day() {
		return born_day;
	}

	public void setBorn_day(String born_day) {
		this.born_day = born_day;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	/**
	 * 通过出生日期计算年龄
	 */
	public int getAge() {
		// A null born_day gives 0; otherwise today's date is compared with the birth date parsed
		// by CalendarTool.
		int age = 0;
		if (born_day != null) {
			Date bornDate = CalendarTool.StringToTimeDate(born_day);
			Calendar cal = Calendar.getInstance();
			int yearNow = cal.get(Calendar.YEAR);
			int monthNow = cal.get(Calendar.MONTH);
			int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
			cal.setTime(bornDate);
			int yearBorn = cal.get(Calendar.YEAR);
			int monthBorn = cal.get(Calendar.MONTH);
			int dayOfMonthBorn = cal.get(Calendar.DAY_OF_MONTH);
			// Counts the years before this year's birthday, then adds one once it has passed: born in
			// March of year Y, today in May of Y+30 gives 29 + 1 = 30.
			age = yearNow - yearBorn - 1;
			if (monthBorn < monthNow) {
				age++;
			} else if (monthNow == monthBorn && dayOfMonthBorn <= dayOfMonthNow) {
				// On the birthday itself the year already counts: born on day 10 of a month, and
				// today is day 10 of that same month, dayOfMonthBorn <= dayOfMonthNow holds, so
				// age is incremented.
				age++;
			}
		}
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public double getHeight() {
		return height;
	}

	public void setHeight(double height) {
		this.height = height;
	}

	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public double getWaste() {
		return waste;
	}

	public void setWaste(double waste) {
		this.waste = waste;
	}

	public int getMovingStatus() {
		return movingStatus;
	}

	public void setMovingStatus(int movingStatus) {
		this.movingStatus = movingStatus;
	}

	public PeopleStatusEnum getPeopleStatus() {
		return peopleStatus;
	}

	public void setPeopleStatus(PeopleStatusEnum peopleStatus) {
		this.peopleStatus = peopleStatus;
	}

	public String getTaboos() {
		return taboos;
	}
	
	public int getIsNew() {
		return isNew;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public void setTaboos(String taboos) {
		// An empty string skips this step and leaves disease as it was; a null argument throws
		// NullPointerException here.
		if(!taboos.isEmpty()){
			// The first comma-separated item must parse as an int, or Integer.parseInt throws; for
			// "3,7", disease is set from 3.
			String[] strs=taboos.split(",");
			// The check is not redundant: "," split this way yields an empty array, because split
			// drops trailing empty strings.
			if (strs.length>0) {
				this.disease=DiseaseEnum.getValue(Integer.parseInt(strs[0]));
			}
		}
		// strToList still runs for an empty string, and taboos is stored last, only after the
		// derivation above has succeeded.
		this.diseaseEnums=DiseaseEnum.strToList(taboos);
		this.taboos = taboos;
	}

	@Override
	public String toString() {
		// Prints the age field, which holds what setAge stored, not the value getAge computes;
		// UserInfoDetailDao logs this string.
		return "HealthUserinfoDetail [id=" + id + ", sex=" + sex + ", age="
				+ age + ", height=" + height + ", weight=" + weight
				+ ", waste=" + waste + ", movingStatus=" + movingStatus
				+ ", born_day=" + born_day + ", peopleStatus=" + peopleStatus
				+ ", userInfo_id=" + userInfo_id + ", taboos=" + taboos
				+ ", petName=" + petName + ", urlContent=" + urlContent
				+ ", url=" + url + ", bornCity=" + bornCity + ", inCity="
				+ inCity + ", lovely_ingredients_type="
				+ lovely_ingredients_type + ", hately_ingedients="
				+ hately_ingedients + "]";
	}

	public HealthUserinfoDetail() {
		super();
	}

	

}
