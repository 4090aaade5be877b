/*
 * Serializable container that groups a list of CleverRecipes with the category number the user
 * picked and a date string. A whole recommended menu can then be passed around or stored as one
 * object.
 */
package com.galnonex.nh.health.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 智能推荐的菜谱列表
 * 
 *
 */
public class CleverList implements Serializable {
	private static final long serialVersionUID = -2245377405183918302L;
	/** 云端返回的结果集 */
	private List<CleverRecipes> recipes;
	/** 用户选择的分类 */
	private int type;
	
	/**
	 * The date is kept as a plain string, and nothing in this class parses or checks its format.
	 */
	private String execDate;
	
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getExecDate() {
		return execDate;
	}
	public void setExecDate(String execDate) {
		this.execDate = execDate;
	}
	public List<CleverRecipes> getRecipes() {
		return recipes;
	}
	public void setRecipes(List<CleverRecipes> recipes) {
		this.recipes = recipes;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	@Override
	public String toString() {
		return "CleverList [recipes=" + recipes + "]";
	}
}
