/*
 * Holds one flag marking whether the user is logging in for the first time; it starts false.
 */
package com.galnonex.nh.health.domain;

public class UserConfig {
	public boolean isFirstlogin; 
	
	public UserConfig(){
		isFirstlogin = false;
	}

	public boolean isFirstlogin() {
		return isFirstlogin;
	}

	public void setFirstlogin(boolean isFirstlogin) {
		this.isFirstlogin = isFirstlogin;
	}
}
