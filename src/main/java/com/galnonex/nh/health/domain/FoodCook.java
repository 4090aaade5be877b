/*
 * Serializable record for one cooking step: its description, its position, the ids of the food and
 * warm food it belongs to, and two image URLs. It also holds image content, an author id and a
 * date string. There is no logic here, and every field stays 0 or null until set.
 */
package com.galnonex.nh.health.domain;

import java.io.Serializable;

public class FoodCook implements Serializable {
    private long id;
    private String description;
    /**
     * The position is stored as given. Nothing here keeps positions unique or in order within one
     * food.
     */
    private int position;
    /**
     * The step links to its Food only by id and holds no reference to the Food object.
     */
    private long food_Id;
    private long warmFoodId;
    private String imgOneURL;
    private String imgTwoURL;
    private long userinfo_id;
    /** 做法示例图片内容 */
    private String imgOneContent;
   
   
    /**
     * Returns the image content exactly as stored, with no decoding done here.
     */
    public String getImgOneContent() {
		return imgOneContent;
	}

	public void setImgOneContent(String imgOneContent) {
		this.imgOneContent = imgOneContent;
	}

    /** 做法所属日期 */
    private String execDate;
    
    /**
     * The date string is returned as stored, and no format is enforced.
     */
    public String getExecDate() {
		return execDate;
	}

	public void setExecDate(String execDate) {
		this.execDate = execDate;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public long getFood_Id() {
		return food_Id;
	}

	public void setFood_Id(long food_Id) {
		this.food_Id = food_Id;
	}

	public long getWarmFoodId() {
		return warmFoodId;
	}

	public void setWarmFoodId(long warmFoodId) {
		this.warmFoodId = warmFoodId;
	}

	public String getImgOneURL() {
		return imgOneURL;
	}

	public void setImgOneURL(String imgOneURL) {
		this.imgOneURL = imgOneURL;
	}

	public String getImgTwoURL() {
		return imgTwoURL;
	}

	public void setImgTwoURL(String imgTwoURL) {
		this.imgTwoURL = imgTwoURL;
	}

	public long getUserinfo_id() {
		return userinfo_id;
	}

	public void setUserinfo_id(long userinfo_id) {
		this.userinfo_id = userinfo_id;
	}
    
}
