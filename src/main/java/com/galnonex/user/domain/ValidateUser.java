/*
 * Pairs a verification code with the UserInfo it belongs to; both stay null until set.
 */
package com.galnonex.user.domain;

/**
 * 用户和验证码
 */
public class ValidateUser {
	private String code;
	private UserInfo userInfo;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
