/*
 * Supplies the server base path and project name, read from config.properties, which implementing
 * classes concatenate into request URLs.
 */
package com.galnonex.user.sychronized;

import com.galnonex.sqlite.CommonTools;

public interface  SychronizedParents {
	/**
	 * tomcat路径
	 */
	public static final String TOMCAT_PATH = CommonTools
			.readProperty("config.properties", "tomcat_path");
	/**
	 * 工程名
	 */
	public static final String PROJECT_NAME = CommonTools.readProperty(
			"config.properties", "project_name");
}
