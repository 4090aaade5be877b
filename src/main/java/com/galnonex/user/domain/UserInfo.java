/*
 * A Serializable account record of id, email, phone, password and mark_date, with plain getters
 * and setters.
 */
package com.galnonex.user.domain;

import java.io.Serializable;

/**
 * 用户
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String email;
	/**
	 * Constant.getUserInfo sets only one of email and phone, chosen by whether the saved name
	 * passes isEmail.
	 */
	private String phone;
	private String password;
	private String mark_date;

	public UserInfo() {
	}

	/**
	 * Used for email login; id keeps 0, and phone and mark_date stay null.
	 */
	public UserInfo(String email, String password) {
		this.email = email;
		this.password = password;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMark_date() {
		return mark_date;
	}

	public void setMark_date(String mark_date) {
		this.mark_date = mark_date;
	}
}
