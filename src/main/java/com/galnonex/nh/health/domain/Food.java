/*
 * Serializable record for one dish: its id, author, weight, calorie and health figures, praise
 * counts, cooking date and time, price and style codes. It also holds attached cooking steps, two
 * ingredient lists, a FoodUnit and a FoodMark. Callers fill it through setters. The three lists
 * start as empty ArrayLists, but their setters can swap in any list, null included. testFoods
 * builds a fixed two-item sample, and toString prints every instance field.
 */
package com.galnonex.nh.health.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Food implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;
	private String name;
	private long userinfo_id;
	private String username;
	private double weight;
	private String pic_url;
	private double calorie;     // 卡路里
	private double health_index;
	private int praise_count;
	private int praise_index;
	private String cookDate;
	private String foodContent;
	private String picContent;
	private double cookMin;
	private double price;
	private int cookMain;
	private FoodUnit foodUnit;
	/**
	 * The step list starts empty rather than null, so getFoodCookList().add works on a fresh
	 * instance. The getter hands out this same list, so changes made by callers show up here.
	 */
	private List<FoodCook> foodCookList = new ArrayList<FoodCook> ();
	/**
	 * Starts empty for the same reason as foodCookList, and is shared with callers through its
	 * getter in the same way.
	 */
	private List<FoodIngredients> foodIngtedients = new ArrayList<FoodIngredients>();
	/**
	 * Also starts empty and is handed out by reference. It is kept apart from foodIngtedients, and
	 * nothing here keeps the two lists in step.
	 */
	private List<UserFoodIngredients> userFoodIngredients = new ArrayList<UserFoodIngredients>();
	private int unit_type;
	private FoodMark foodMark;
	private double foodShoppingValue;
	private int style;
	private int type_id;   //美食类别id
	private int collectionType;
	/**
	 * Unlike the other fields this one is public, so code can read or change it directly as well
	 * as through its accessors.
	 */
	public double sumPersonal;
	private String mark;

	 /**
	  * Leaves numbers at 0, references such as name, foodUnit and foodMark at null, and the three
	  * lists empty.
	  */
	 public Food () {
	    
	 }
	
	 /**
	  * Sets only the id, and every other field keeps the same defaults as the no-argument
	  * constructor.
	  */
	 public Food (long id) {
         this.id = id;		 
	 }
	public String getMark() {
		return mark;
	}
	public void setMark(String mark) {
		this.mark = mark;
	}
	public double getSumPersonal() {
		return sumPersonal;
	}
	public void setSumPersonal(double sumPersonal) {
		this.sumPersonal = sumPersonal;
	}


	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public int getStyle() {
		return style;
	}
	public void setStyle(int style) {
		this.style = style;
	}
	public int getType_id() {
		return type_id;
	}
	public void setType_id(int type_id) {
		this.type_id = type_id;
	}
	public FoodMark getFoodMark() {
		return foodMark;
	}
	public void setFoodMark(FoodMark foodMark) {
		this.foodMark = foodMark;
	}
	
	
	public int getCollectionType() {
		return collectionType;
	}
	public void setCollectionType(int collectionType) {
		this.collectionType = collectionType;
	}
	public double getFoodShoppingValue() {
		return foodShoppingValue;
	}
	public void setFoodShoppingValue(double foodShoppingValue) {
		this.foodShoppingValue = foodShoppingValue;
	}
	public int getCookMain() {
		return cookMain;
	}
	
	
	public int getUnit_type() {
		return unit_type;
	}
	public void setUnit_type(int unit_type) {
		this.unit_type = unit_type;
	}
	public FoodUnit getFoodUnit() {
		return foodUnit;
	}
	public void setFoodUnit(FoodUnit foodUnit) {
		this.foodUnit = foodUnit;
	}
	public String getPicContent() {
		return picContent;
	}
	public void setPicContent(String picContent) {
		this.picContent = picContent;
	}
	public String getFoodContent() {
		return foodContent;
	}
	public void setFoodContent(String foodContent) {
		this.foodContent = foodContent;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public void setCookMain(int cookMain) {
		this.cookMain = cookMain;
	}
	public List<FoodIngredients> getFoodIngtedients() {
		return foodIngtedients;
	}
	/**
	 * Replaces the list reference outright. Passing null means later calls to getFoodIngtedients
	 * return null instead of an empty list.
	 */
	public void setFoodIngtedients(List<FoodIngredients> foodIngtedients) {
		this.foodIngtedients = foodIngtedients;
	}
	public List<UserFoodIngredients> getUserFoodIngredients() {
		return userFoodIngredients;
	}
	public void setUserFoodIngredients(
			List<UserFoodIngredients> userFoodIngredients) {
		this.userFoodIngredients = userFoodIngredients;
	}
	public double getCookMin() {
		return cookMin;
	}
	public void setCookMin(double cookMin) {
		this.cookMin = cookMin;
	}
	public List<FoodCook> getFoodCookList() {
		return foodCookList;
	}
	public void setFoodCookList(List<FoodCook> foodCookList) {
		this.foodCookList = foodCookList;
	}
	public String getCookDate() {
		return cookDate;
	}
	public void setCookDate(String cookDate) {
		this.cookDate = cookDate;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public long getUserinfo_id() {
		return userinfo_id;
	}
	public void setUserinfo_id(long userinfo_id) {
		this.userinfo_id = userinfo_id;
	}
	public double getWeight() {
		return weight;
	}
	public void setWeight(double weight) {
		this.weight = weight;
	}
	public String getPic_url() {
		return pic_url;
	}
	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
	public double getCalorie() {
		return calorie;
	}
	public void setCalorie(double calorie) {
		this.calorie = calorie;
	}
	public double getHealth_index() {
		return health_index;
	}
	public void setHealth_index(double health_index) {
		this.health_index = health_index;
	}
	public int getPraise_count() {
		return praise_count;
	}
	public void setPraise_count(int praise_count) {
		this.praise_count = praise_count;
	}
	public int getPraise_index() {
		return praise_index;
	}
	public void setPraise_index(int praise_index) {
		this.praise_index = praise_index;
	}
	
	
	/**
	 * Each call builds a new two-element list with hand-set values. Only calorie, health index,
	 * id, name, picture URL, username and weight are filled, so the lists keep their empty
	 * defaults and unit and mark stay null.
	 */
	public static List<Food> testFoods () {
	         List<Food>  list = new ArrayList<Food>();
	         
	         Food f = new Food();
	         f.setCalorie(203);
	         f.setHealth_index(1);
	         // The l suffix makes these literals long values to match setId.
	         f.setId(124182312l);
	         f.setName("油条");
	         f.setPic_url("nononono");
	         f.setUsername("用户A");
	         f.setWeight(150);
	         
	         Food ff = new Food();
	         ff.setCalorie(3093);
	         ff.setHealth_index(2);
	         ff.setId(13738291l);
	         ff.setName("香蕉");
	         ff.setPic_url("nononono");
	         ff.setUsername("用户B");
	         ff.setWeight(130);
	         // The order of adding fixes the list order: f is index 0 and ff is index 1.
	         list.add(f);
	         list.add(ff);
	         return list;
	 }
	/**
	 * Joins every instance field into one string. Nested objects and lists use their own toString,
	 * so long step or ingredient lists give a long result.
	 */
	@Override
	public String toString() {
		return "Food [id=" + id + ", name=" + name + ", userinfo_id="
				+ userinfo_id + ", username=" + username + ", weight=" + weight
				+ ", pic_url=" + pic_url + ", calorie=" + calorie
				+ ", health_index=" + health_index + ", praise_count="
				+ praise_count + ", praise_index=" + praise_index
				+ ", cookDate=" + cookDate + ", foodContent=" + foodContent
				+ ", picContent=" + picContent + ", cookMin=" + cookMin
				+ ", price=" + price + ", cookMain=" + cookMain
				+ ", foodUnit=" + foodUnit + ", foodCookList=" + foodCookList
				+ ", foodIngtedients=" + foodIngtedients
				+ ", userFoodIngredients=" + userFoodIngredients
				+ ", unit_type=" + unit_type + ", foodMark=" + foodMark
				+ ", foodShoppingValue=" + foodShoppingValue + ", style="
				+ style + ", type_id=" + type_id + ", collectionType="
				+ collectionType + ", sumPersonal=" + sumPersonal + ", mark="
				+ mark + "]";
	}
	
	
	
}
