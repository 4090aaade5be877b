package com.galnonex.tools;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Thin wrappers around the fastjson JSON static methods.
 */
public class JsonTool {

	public static String javaBeanToJson(Object clazz) {
		String value = JSON.toJSONString(clazz);				
		return value;
	}
	public static <T> String ListToJson(List<T> list) {
		// The true argument asks fastjson for pretty-printed output.
		String value = JSON.toJSONString(list,true);
		return value;
	}
	
	public static Object toJSON_OBJECT(Object javaObject) {
		Object obj = JSON.toJSON(javaObject);
		return obj;
	}
	
	/**
	 * Returns a raw list, so callers cast its elements to clazz.
	 */
	public static final List parseArray(String text, Class clazz) {
		List objects = JSON.parseArray(text, clazz);
		return objects;
	}

	public static final <T> T parseObject(String text, Class<T> clazz) {
		T object = JSON.parseObject(text, clazz);
		return object;
	}


	public static void main(String[] args) {
		System.out.println("xxxxxxxxxxxxxxxxxxxxxxxxxxx");
	}
	

}
