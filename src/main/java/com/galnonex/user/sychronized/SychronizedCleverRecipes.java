/*
 * Wraps the server calls for smart recipes. Each method turns its argument into JSON or a form
 * field, sends it through SychronizedWarm to a path built by SychronizedURL, and reads the reply
 * as text. A reply made only of digits is an error code mapped through ExceptionEnum, and any
 * other reply is parsed as JSON into domain objects. Three methods throw MyConnectionException
 * with that code, queryUserCleverRecipes returns null instead, and the save method returns the
 * code rather than throwing.
 */
package com.galnonex.user.sychronized;

import com.galnonex.enums.ExceptionEnum;
import com.galnonex.nh.enums.MyConnectionException;
import com.galnonex.nh.health.domain.CleverList;
import com.galnonex.nh.health.domain.CleverRecipes;
import com.galnonex.nh.health.domain.CleverRecipesCondition;
import com.galnonex.nh.health.domain.CleverRecipesConditonAdapt;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.tools.JsonTool;
import com.galnonex.tools.StringTool;
import com.galnonex.tools.SychronizedURL;
import com.galnonex.tools.SychronizedWarm;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SychronizedCleverRecipes {
	public List<CleverList> queryCleverRecipes(CleverRecipesCondition condition) throws MyConnectionException {
		try {

			Object json = JsonTool.toJSON_OBJECT(condition);
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("/getCleverRecipes.do"), null, json);
			LogUtil.d("queryCleverRecipes", resp);
			if (StringTool.isNum(resp))
				throw new MyConnectionException(ExceptionEnum.getValue(Integer.parseInt(resp)));
			else {
				return JsonTool.parseArray(resp, CleverList.class);
			}
		} catch (MyConnectionException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new MyConnectionException(ExceptionEnum.RUNTIME_EXCEPTION);

		}
	}

	public ExceptionEnum saveUserCleverRecipes(List<CleverRecipes> recipes) {
		ExceptionEnum ee;
		try {

			Object json = JsonTool.toJSON_OBJECT(recipes);
			LogUtil.i("saveUserCleverRecipes", json + "");

			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			// The JSON is sent as a form field, not a body: it is encoded to UTF-8 and those bytes
			// are reread as ISO-8859-1, one char per byte, so "é" (bytes C3 A9) becomes two chars
			// and a sender writing ISO-8859-1 puts the original UTF-8 bytes on the wire.
			nvps.add(new BasicNameValuePair("cleverRecipes", new String(json.toString().getBytes("utf-8"), "iso-8859-1")));

			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("saveUserCleverRecipes.do"), nvps, null);
			LogUtil.i("saveUserCleverRecipes", resp);
			// Reversed from the queries: a non-numeric reply gives NOMAIL, while a numeric one
			// such as "0" is looked up through ExceptionEnum.getValue and returned.
			if (!StringTool.isNum(resp))
				ee = ExceptionEnum.NOMAIL;
			else {
				ee = ExceptionEnum.getValue(Integer.parseInt(resp));
			}
		} catch (Exception e) {
			// Any failure, whether encoding, connection or parsing, becomes RUNTIME_EXCEPTION with
			// no stack trace printed.
			ee = ExceptionEnum.RUNTIME_EXCEPTION;
		}
		return ee;
	}

	public CleverRecipes updateOneCleverRecipes(CleverRecipes cleverRecipes) throws MyConnectionException {
		try {
			Object json = JsonTool.toJSON_OBJECT(cleverRecipes);
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("updateUserCleverRecipes.do"), null, json);
			LogUtil.d("updateOneCleverRecipes", resp);
			if (StringTool.isNum(resp))
				throw new MyConnectionException(ExceptionEnum.getValue(Integer.parseInt(resp)));
			else {
				return JsonTool.parseObject(resp, CleverRecipes.class);
			}
		} catch (MyConnectionException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new MyConnectionException(ExceptionEnum.RUNTIME_EXCEPTION);

		}
	}

	public List<CleverRecipes> queryUserCleverRecipes(long recordDate) throws MyConnectionException {
		try {

			JSONObject json = new JSONObject();
			// The date is sent as a JSON number under the key "recordDate", exactly as passed in.
			json.put("recordDate", recordDate);
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("queryUserCleverRecipes.do"), null, json);
			LogUtil.d("queryUserCleverRecipes", resp);
			// Unlike the other queries, a numeric error reply is not thrown; control falls through
			// to return null, so callers must handle null as well as the exception.
			if (!StringTool.isNum(resp))
				return JsonTool.parseArray(resp, CleverRecipes.class);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MyConnectionException(ExceptionEnum.RUNTIME_EXCEPTION);
		}
		return null;
	}

	/**
	 * Same flow as queryCleverRecipes, but the reply is parsed into Food objects and is not
	 * logged.
	 */
	public List<Food> cleverRecipesConditonAdapt(CleverRecipesConditonAdapt condition) throws MyConnectionException {
		try {

			Object json = JsonTool.toJSON_OBJECT(condition);
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("cleverRecipesConditonAdapt.do"), null, json);

			if (StringTool.isNum(resp))
				throw new MyConnectionException(ExceptionEnum.getValue(Integer.parseInt(resp)));
			else {
				return JsonTool.parseArray(resp, Food.class);
			}
		} catch (MyConnectionException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new MyConnectionException(ExceptionEnum.RUNTIME_EXCEPTION);

		}
	}
}
