/*
 * Thin static wrappers over fastjson's JSON class for turning beans and lists into JSON and
 * parsing them back. parseArray uses raw types, so callers receive an unchecked List.
 */
package com.galnonex.tools;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class JsonTool {

	public static String javaBeanToJson(Object object) {
		return JSON.toJSONString(object);
	}
	public static <T> String ListToJson(List<T> list) {
		// The true flag asks fastjson for pretty-formatted output.
		return JSON.toJSONString(list,true);
	}
	
	public static Object toJSON_OBJECT(Object javaObject) {
		return JSON.toJSON(javaObject);
	}
	
	public static final List parseArray(String text, Class clazz) {
		return JSON.parseArray(text, clazz);
	}

	public static final <T> T parseObject(String text, Class<T> clazz) {
		return JSON.parseObject(text, clazz);
	}


	public static void main(String[] args) {
		System.out.println("xxxxxxxxxxxxxxxxxxxxxxxxxxx");
	}
	

}
