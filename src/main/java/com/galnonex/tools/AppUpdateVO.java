/*
 * Carries the fields of one app-update record through plain getters and setters, with a toString
 * for logging, and has no logic of its own.
 */
package com.galnonex.tools;

public class AppUpdateVO {
	private int id;
	private String update_id;
	private String update_version;//升级版本号
	private String update_content;//内容
	private String update_address;//升级地址
	private int update_type;
	private int isneed;
	private String date;
	
	
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	
	
	public int getIsneed() {
		return isneed;
	}
	public void setIsneed(int isneed) {
		this.isneed = isneed;
	}
	/**
	 * Declared to return Integer while the field is an int, so the value is autoboxed on each call
	 * and is never null.
	 */
	public Integer getUpdate_type() {
		return update_type;
	}
	public void setUpdate_type(int update_type) {
		this.update_type = update_type;
	}
	public String getUpdate_id() {
		return update_id;
	}
	public void setUpdate_id(String updateId) {
		update_id = updateId;
	}
	public String getUpdate_version() {
		return update_version;
	}
	public void setUpdate_version(String updateVersion) {
		update_version = updateVersion;
	}
	public String getUpdate_content() {
		return update_content;
	}
	public void setUpdate_content(String updateContent) {
		update_content = updateContent;
	}
	public String getUpdate_address() {
		return update_address;
	}
	public void setUpdate_address(String updateAddress) {
		update_address = updateAddress;
	}

	/**
	 * Prints every field except date.
	 */
	@Override
	public String toString() {
		return "AppUpdateVO [id=" + id + ", update_id=" + update_id
				+ ", update_version=" + update_version + ", update_content="
				+ update_content + ", update_address=" + update_address
				+ ", update_type=" + update_type + ", isneed=" + isneed + "]";
	}
	
	
}
