/*
 * Client calls for food collections: listing collection categories, listing the foods in one
 * category, saving or updating a user's collection entry, and looking up the category a food is
 * collected under. Each method sends a request through SychronizedWarm to an endpoint built by
 * SychronizedURL.URL. The two list queries throw MyConnectionException on a numeric reply or any
 * failure, save and update map a numeric reply to ExceptionEnum and treat other text as NOMAIL,
 * and getCollectionType returns null on failure.
 */
package com.galnonex.user.sychronized;

import com.big.enterprise.abigenterprise.logger.BELogger;
import com.galnonex.enums.ExceptionEnum;
import com.galnonex.nh.enums.MyConnectionException;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodCollectionType;
import com.galnonex.nh.health.domain.UserFoodCollection;
import com.galnonex.tools.JsonTool;
import com.galnonex.tools.StringTool;
import com.galnonex.tools.SychronizedURL;
import com.galnonex.tools.SychronizedWarm;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.List;

import org.json.JSONObject;

/**
  * <p>Title: SychronizedFoodCollectionType</p>
  * <p>Description: 收藏类别</p>
  */
public class SychronizedFoodCollectionType implements SychronizedParents{
	
	public List<FoodCollectionType> queryCollectionTypes() throws MyConnectionException{
		try {
			// Sends no body; a non-numeric reply is parsed as the list of categories.
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("getCollectType.do"), null, null);
			LogUtil.d("FoodCollectionType", resp);
			if(StringTool.isNum(resp)){
				throw new MyConnectionException(ExceptionEnum.getValue(Integer.parseInt(resp)));
			}
			return JsonTool.parseArray(resp, FoodCollectionType.class);
		} catch (MyConnectionException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new MyConnectionException(ExceptionEnum.RUNTIME_EXCEPTION);
		}
	}
	/**
	 * [queryFoodByCollectionTypeId 描述：收藏时按照类别编号查询]
	 * @param typeId
	 * @return
	 * @throws MyConnectionException 
	 */
	public List<Food> queryFoodByCollectionTypeId(long typeId) throws MyConnectionException{
		try {
			JSONObject json = new JSONObject();
			// The category id goes under "typeId" of a JSON body.
			json.put("typeId", typeId);
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("getUserCollectById.do"), null, json);
			LogUtil.d("queryFoodByCollectionTypeId", resp);
			if(StringTool.isNum(resp)){
				throw new MyConnectionException(ExceptionEnum.getValue(Integer.parseInt(resp)));
			}
			return JsonTool.parseArray(resp, Food.class);
		} catch (MyConnectionException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new MyConnectionException(ExceptionEnum.RUNTIME_EXCEPTION);
		}
	}
	/**
	 * [saveUserFoodCollection 描述：添加收藏]
	 * @param userFoodCollection
	 * @return
	 */
	public ExceptionEnum saveUserFoodCollection(UserFoodCollection userFoodCollection){
		ExceptionEnum ee = null;
		try {
			Object obj = JsonTool.toJSON_OBJECT(userFoodCollection);
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("saveUserCollection.do"), null,obj);
			// A numeric reply is the status code; any other text counts as success (NOMAIL).
			if(StringTool.isNum(resp)){
				ee = ExceptionEnum.getValue(Integer.parseInt(resp));
			}else{
				ee = ExceptionEnum.NOMAIL;
			}
		} catch (Exception e) {
			// Exceptions map to RUNTIME_EXCEPTION without printing the stack trace.
			ee = ExceptionEnum.RUNTIME_EXCEPTION;
		}
		return ee;
	}
	/**
	 * [updateUserFoodCollection 描述：修改收藏]
	 * @param userFoodCollection
	 * @return
	 */
	public ExceptionEnum updateUserFoodCollection(UserFoodCollection userFoodCollection){
		ExceptionEnum ee = null;
		try {
			Object obj = JsonTool.toJSON_OBJECT(userFoodCollection);
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("updateUserCollection.do"), null,obj);
			// Same reply handling as saveUserFoodCollection.
			if(StringTool.isNum(resp)){
				ee = ExceptionEnum.getValue(Integer.parseInt(resp));
			}else{
				ee = ExceptionEnum.NOMAIL;
			}
		} catch (Exception e) {
			ee = ExceptionEnum.RUNTIME_EXCEPTION;
		}
		return ee;
	}
	/**
	 * [getCollectionType 描述：判断是否收藏过]
	 * @param food
	 * @return
	 */
	public FoodCollectionType getCollectionType(Food food){
		FoodCollectionType type = null;
		try {
			Object obj = JsonTool.toJSON_OBJECT(food);
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("getCollectionType.do"), null, obj);
			BELogger.i("syFoodColl getcollectiontype", resp + "");
			// The reply is parsed as one FoodCollectionType; what a numeric or empty reply yields
			// is left to JsonTool.parseObject.
			type = JsonTool.parseObject(resp, FoodCollectionType.class);
		} catch (Exception e) {
			// Any failure returns null, so a null result covers both a transport error and a
			// failed parse.
			return null;
		}
		return type;
	}
}
