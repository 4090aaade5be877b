/*
 * Sends recipe (FoodShopping) create, delete, update and batch requests to the server as JSON and
 * maps each reply to an ExceptionEnum. Every method takes the same path: serialize with
 * JsonTool.toJSON_OBJECT, post through SychronizedWarm.connectWarm to an endpoint built by
 * SychronizedURL.URL, then inspect the reply. A reply that StringTool.isNum rejects counts as
 * success and gives NOMAIL, and a numeric reply is an error code passed to ExceptionEnum.getValue.
 * Any exception, from serializing, connecting or parsing, gives RUNTIME_EXCEPTION. The methods
 * share no state and can be called in any order.
 */
package com.galnonex.user.sychronized;

import com.galnonex.enums.ExceptionEnum;
import com.galnonex.nh.health.domain.FoodShopping;
import com.galnonex.tools.JsonTool;
import com.galnonex.tools.StringTool;
import com.galnonex.tools.SychronizedURL;
import com.galnonex.tools.SychronizedWarm;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.List;

/**
 * <p>
 * 关于菜谱的网络同步管理类
 * </p>
 */
public class SychronizedFoodShopping {
	/**
	 * 保存菜谱到服务器数据库
	 * @param foodShopping
	 * @return
	 */
	public ExceptionEnum saveFoodShopping(FoodShopping foodShopping) {
		ExceptionEnum type = null;
		try {
			Object jsonObj = JsonTool.toJSON_OBJECT(foodShopping);
			String response = SychronizedWarm.connectWarm(
					SychronizedURL.URL("addFoodingShopping.do"), null, jsonObj);
			// Any non-numeric body is taken as success without its content being read.
			if (!StringTool
					.isNum(response))
				return ExceptionEnum.NOMAIL;
			type = ExceptionEnum.getValue(Integer.parseInt(response));
		} catch (Exception e) {
			return ExceptionEnum.RUNTIME_EXCEPTION;
		}
		return type;
	}

	/**
	 * 从服务器端删除菜谱
	 * @param foodShopping
	 * @return
	 */
	public ExceptionEnum deleteFoodShopping(FoodShopping foodShopping) {
		ExceptionEnum type = null;
		try {
			Object jsonObj = JsonTool.toJSON_OBJECT(foodShopping);
			String response = SychronizedWarm.connectWarm(
					SychronizedURL.URL("deleteFoodingShopping.do"), null,
					jsonObj);
			// The raw reply is logged before it is classified, so error codes appear in the log
			// too.
			LogUtil.i("delete_foodingShopping", response);
			if (!StringTool
					.isNum(response))
				return ExceptionEnum.NOMAIL;
			type = ExceptionEnum.getValue(Integer.parseInt(response));
		} catch (Exception e) {
			return ExceptionEnum.RUNTIME_EXCEPTION;
		}
		return type;
	}

	/**
	 * 更新服务器端菜谱
	 * @param foodShopping
	 * @return
	 */
	public ExceptionEnum updateFoodShopping(FoodShopping foodShopping) {
		ExceptionEnum type = null;
		try {
			Object jsonObj = JsonTool.toJSON_OBJECT(foodShopping);
			String response = SychronizedWarm.connectWarm(
					SychronizedURL.URL("updateFoodingShopping.do"), null,
					jsonObj);
			LogUtil.i("updateFoodShopping", response);
			if (!StringTool
					.isNum(response))
				return ExceptionEnum.NOMAIL;
			type = ExceptionEnum.getValue(Integer.parseInt(response));
		} catch (Exception e) {

			return ExceptionEnum.RUNTIME_EXCEPTION;
		}
		return type;
	}

	/**
	 * 批量处理
	 * @param foodShopping
	 * @return
	 */
	public ExceptionEnum batchProcessingFoodShopping(
			List<FoodShopping> foodShopping) {
		ExceptionEnum type = null;
		try {
			// The whole list goes in one request, so the single reply code covers the batch as a
			// whole rather than each item.
			Object jsonObj = JsonTool.toJSON_OBJECT(foodShopping);
			String response = SychronizedWarm.connectWarm(
					SychronizedURL.URL("batchProcessingFoodShopping.do"), null,
					jsonObj);
			LogUtil.i("batchProcessingFoodShopping", response);
			if (!StringTool
					.isNum(response))
				return ExceptionEnum.NOMAIL;
			type = ExceptionEnum.getValue(Integer.parseInt(response));
		} catch (Exception e) {
			e.printStackTrace();
			return ExceptionEnum.RUNTIME_EXCEPTION;
		}
		return type;
	}
}
