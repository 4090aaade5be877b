/*
 * Describes a collection folder with its id, name, image id, whether the user may delete it and
 * how many foods it holds.
 */
package com.galnonex.nh.health.domain;

/**
 * 收藏类别
 */
public class FoodCollectionType {
	private long id;
	private String name;
	private String imgId;
	/**
	 * 1 when the folder can be deleted and 0 when it cannot. For example, delete_true(true) gives
	 * 1 and delete_true(false) gives 0.
	 */
	private int canDel;
	/** How many foods the folder holds (the server counts them). */
	private int num;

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

	public String getImgId() {
		return imgId;
	}

	public void setImgId(String imgId) {
		this.imgId = imgId;
	}

	public int getCanDel() {
		return canDel;
	}

	public void setCanDel(int canDel) {
		this.canDel = canDel;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * The canDel value for a type that can (true) or cannot (false) be deleted.
	 */
	public static int delete_true(boolean canDel) {
		return canDel ? 1 : 0;
	}
}
