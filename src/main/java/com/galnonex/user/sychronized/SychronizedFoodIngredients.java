/*
 * Fetches ingredient records newer than a given creation time from the server and mirrors them
 * into the local SQLite database. The caller's date string goes out as epoch milliseconds. Each
 * returned record's millisecond date is turned back into a date string before it is stored. A
 * numeric reply is an error code mapped through ExceptionEnum.getValue; any other reply is parsed
 * as a JSON array of Ingredients.
 */
package com.galnonex.user.sychronized;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galnonex.enums.ExceptionEnum;
import com.galnonex.nh.health.domain.Ingredients;
import com.galnonex.nh.health.service.IngredientsService;
import com.galnonex.sqlite.CreateData;
import com.galnonex.tools.CalendarTool;
import com.galnonex.tools.JsonTool;
import com.galnonex.tools.StringTool;
import com.galnonex.tools.SychronizedURL;
import com.galnonex.tools.SychronizedWarm;
import com.sina.weibo.sdk.utils.LogUtil;

import java.sql.Timestamp;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SychronizedFoodIngredients{
	private IngredientsService service = new IngredientsService();

	/**
	 * 远程方法，用于从服务器端拿到创建时间>该时间的菜品原料，且保存到本地
	 * @param createDate
	 * @param baseContext
	 * @return
	 */
	public ExceptionEnum updateFoodIngredients(String createDate,
			Context baseContext) {
		ExceptionEnum type = null;
		SQLiteDatabase database = null;
		// 将时间戳转化成毫秒
		if (createDate != null) {
			// Timestamp.valueOf needs the yyyy-mm-dd hh:mm:ss[.f] form, and this runs outside the
			// try, so a malformed date throws IllegalArgumentException to the caller instead of
			// returning RUNTIME_EXCEPTION.
			long time = Timestamp.valueOf(createDate).getTime();
			createDate = time + "";
		}
		JSONObject jsonObj = new JSONObject();
		try {
			// With a null createDate, org.json drops the key, so the request body is an empty
			// object.
			jsonObj.put("createDate", createDate);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			// 远程方法，用于从服务器端拿到创建时间>该时间的菜品原料
			String response = SychronizedWarm.connectWarm(
					SychronizedURL.URL("getIngredients.do"), null, jsonObj);
			// 打开对应的数据库
			if (!StringTool
					.isNum(response)) {
				List<Ingredients> ingredients = JsonTool.parseArray(
						response, Ingredients.class);
				database = (new CreateData(baseContext))
						.newDataBase(baseContext);
				// Every delete and re-save runs in one transaction. If any step throws,
				// endTransaction in finally runs without setTransactionSuccessful, and every write
				// from this call is rolled back.
				database.beginTransaction();
				for (Ingredients ingredient : ingredients) {
					// 将毫秒值转回时间字符串
					ingredient.setCreateDate(CalendarTool.SQLToStr(new Timestamp(
							Long.valueOf(ingredient.getCreateDate()))));
					// 先删除本地已经拿过来的1条数据
					service.downDelete(ingredient, database);
					// 再保存
					service.downSave(ingredient, database);
				}
				database.setTransactionSuccessful();
				LogUtil.d("succ", "success");
				return ExceptionEnum.NOMAIL;
			}
			// 将服务器返回的数值转成枚举值
			type = ExceptionEnum.getValue(Integer.parseInt(response));
			return type;
		} catch (Exception e) {
			return ExceptionEnum.RUNTIME_EXCEPTION;
		} finally {
			if (database != null)
				database.endTransaction();
		}
	}
}
