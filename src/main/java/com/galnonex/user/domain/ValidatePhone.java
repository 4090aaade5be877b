/*
 * A plain holder for a phone number and the code and message that come back for it; no field is
 * checked.
 */
package com.galnonex.user.domain;

/**
 * 手机验证
 */
public class ValidatePhone {
	private String phone;
	private String code; // "000000" when the code was sent
	private String msg;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
