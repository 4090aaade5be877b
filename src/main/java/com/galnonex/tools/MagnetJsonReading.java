package com.galnonex.tools;

/**
 * @description :  磁条数据读取工具
 * @tag : MagnetJsonReading
 */
public class MagnetJsonReading {
	
	
}
