/*
 * Client-side wrapper that turns food, diet and sports operations into requests to server
 * endpoints through SychronizedWarm and maps the replies back. Most methods serialize their
 * argument with JsonTool or a hand-built JSONObject and send it to the address SychronizedURL.URL
 * builds from an endpoint name. They then read a purely numeric reply as an ExceptionEnum code and
 * any other reply as JSON for Food, FoodNameIndex or the other domain types. The list and detail
 * queries report failure by throwing MyConnectionException, while save, update and delete methods
 * return an ExceptionEnum or a Response instead. getAllSportsHeat also writes the fetched entries
 * into local storage through SportsHeatService, and no method keeps state between calls.
 */
package com.galnonex.user.sychronized;

import com.big.enterprise.abigenterprise.logger.BELogger;
import com.galnonex.enums.ExceptionEnum;
import com.galnonex.enums.Response;
import com.galnonex.nh.enums.MyConnectionException;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodMark;
import com.galnonex.nh.health.domain.FoodNameIndex;
import com.galnonex.nh.health.domain.FoodNameTransfer;
import com.galnonex.nh.health.domain.NhDiet;
import com.galnonex.nh.health.domain.Sports;
import com.galnonex.nh.health.domain.SportsHeat;
import com.galnonex.nh.health.service.FoodService;
import com.galnonex.nh.health.service.SportsHeatService;
import com.galnonex.tools.CalendarTool;
import com.galnonex.tools.JsonTool;
import com.galnonex.tools.StringTool;
import com.galnonex.tools.SychronizedURL;
import com.galnonex.tools.SychronizedWarm;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
  * <p>Title: SychronizedFood</p>
  * <p>Description: 实例化的方式来定义对象</p>
  */
public class SychronizedFood {

	private FoodService service = new FoodService();

	/**
	 * Method: saveUserCookFood
	 * @param food
	 * @return
	 */
	public ExceptionEnum saveUserCookFood(Food food){
		ExceptionEnum ee = null;
		try {
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			Object obj = JsonTool.toJSON_OBJECT(food);
			LogUtil.d("saveUserCookFood", obj.toString());
			// Turns each UTF-8 byte into one char, e.g. a three-byte character becomes three
			// chars, so a sender that writes the value as ISO-8859-1 puts the original UTF-8 bytes
			// on the wire.
			String str = new String(obj.toString().getBytes("utf-8"),"iso-8859-1"); 
			// The food goes out as the form pair "food" in the name/value slot of connectWarm,
			// while the other methods here pass a JSON object in the last slot.
			nvps.add(new BasicNameValuePair("food", str));
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("saveUserFoodOne.do"), nvps, null);
			LogUtil.d("saveUserCookFood", resp);
			// A purely numeric reply is a server status code mapped through
			// ExceptionEnum.getValue; any other text is taken as success and reported as NOMAIL.
			if(StringTool.isNum(resp)){
				ee = ExceptionEnum.getValue(Integer.parseInt(resp));
			}else{
				ee = ExceptionEnum.NOMAIL;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as serialization, encoding or transport, becomes RUNTIME_EXCEPTION
			// instead of propagating.
			ee = ExceptionEnum.RUNTIME_EXCEPTION;
		}
		return ee;
	}
	/**
	 * Method: query_food_by_id
	 * @param foods
	 * @throws MyConnectionException
	 */
	public Food query_food_by_id(Food foods) throws MyConnectionException{
		try {
			// Copies only id, userinfo_id and mark into a fresh Food, so every other field keeps
			// Food's defaults; a null argument sends a Food with all defaults.
			Food food = new Food();
			if(foods != null){
				food.setId(foods.getId());
				food.setUserinfo_id(foods.getUserinfo_id());
				food.setMark(foods.getMark());
			}
			LogUtil.d("query_food_by_id", food.toString());
			Object obj = JsonTool.toJSON_OBJECT(food);
			LogUtil.d("query_food_by_id", obj.toString());
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("getFoodDetailVersion2.do"), null, obj);
			LogUtil.d("query_food_by_id", resp);
			// A numeric reply is an error code, e.g. a reply of "3" becomes a
			// MyConnectionException carrying ExceptionEnum.getValue(3); any other reply is parsed
			// as one Food.
			if(StringTool.isNum(resp)){
				throw new MyConnectionException(ExceptionEnum.getValue(Integer.parseInt(resp)));
			}
			
			return JsonTool.parseObject(resp, Food.class);
		} catch (MyConnectionException e) {
			// Rethrown as is so that the server's code is not replaced by RUNTIME_EXCEPTION in the
			// next clause.
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			// Any other failure (serialization, transport, JSON parsing) is reported as
			// RUNTIME_EXCEPTION; the original exception is only printed.
			throw new MyConnectionException(ExceptionEnum.RUNTIME_EXCEPTION);
		}
	}
	
	/**
	 * Fetches the food name index list; the long argument goes under the "index" key of a JSON
	 * body, and errors follow the same numeric-code rule as query_food_by_id.
	 */
	public List<FoodNameIndex> update_food_name_list(long index) throws MyConnectionException{
		try {
			JSONObject obj = new JSONObject();
			obj.put("index", index);
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("updateFoodNameList.do"), null, obj);
			LogUtil.d("update_food_name_list", resp);
			if(StringTool.isNum(resp)){
				throw new MyConnectionException(ExceptionEnum.getValue(Integer.parseInt(resp)));
			}
			return JsonTool.parseArray(resp, FoodNameIndex.class);
		} catch (MyConnectionException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new MyConnectionException(ExceptionEnum.RUNTIME_EXCEPTION);
		}
	} 
	
	/**
	 * 添加每天的饮食记录
	 * @param diet
	 * @return
	 */
	public Response saveDiet(NhDiet diet){
		Response res = null;
		try {
			Object obj = JsonTool.toJSON_OBJECT(diet);
			LogUtil.i("sychronizedFood saveDiet", "" + obj);
			// The reply comes back as a Response from connectWarmResponse and its state is not
			// checked here, so callers read state and value themselves.
			res = SychronizedWarm.connectWarmResponse(
					SychronizedURL.URL("saveNhDiet.do"), null,obj);
			LogUtil.i("sychronizedFood saveDiet", "" + res.getState());
		} catch (Exception e) {
			res = new Response();
			// On any exception a fresh Response is built whose value is the RUNTIME_EXCEPTION type
			// number as text; its state keeps Response's default.
			res.setValue(ExceptionEnum.RUNTIME_EXCEPTION.getType()+"");
			e.printStackTrace();
		}
		return res;
	}
	

	/**
	 * 修改饮食
	 * Method: updateDiet
	 * @param diet
	 * @return
	 */
	public Response updateDiet(NhDiet diet){
		Response res = null;
		try {
			// Same request and fallback pattern as saveDiet; only the endpoint differs.
			Object obj = JsonTool.toJSON_OBJECT(diet);
			LogUtil.i("sychronizedFood saveDiet", "" + obj);
			res = SychronizedWarm.connectWarmResponse(
					SychronizedURL.URL("updateNhDiet.do"), null,obj);
			LogUtil.i("sychronizedFood saveDiet", "" + res.getState());
		} catch (Exception e) {
			res = new Response();
			res.setValue(ExceptionEnum.RUNTIME_EXCEPTION.getType()+"");
			e.printStackTrace();
		}
		return res;
		
	}

	public Response deleteDiet(NhDiet diet){
		Response res = null;
		try {
			// Sends the whole serialized NhDiet to the delete endpoint, with the same fallback
			// Response as saveDiet on failure.
			Object obj = JsonTool.toJSON_OBJECT(diet);
			LogUtil.i("sychronizedFood deleteDiet", "" + obj);
			res = SychronizedWarm.connectWarmResponse(
					SychronizedURL.URL("deleteNhDiet.do"), null,obj);
			LogUtil.i("sychronizedFood deleteDiet", "" + res.getState());
		} catch (Exception e) {
			res = new Response();
			res.setValue(ExceptionEnum.RUNTIME_EXCEPTION.getType()+"");
			e.printStackTrace();
		}
		return res;
	}
	/**
	 * 删除运动
	 * Method: deleteSports
	 * @param sports
	 * @return
	 */
	public ExceptionEnum deleteSports(Sports sports){
		// Serialization runs before the try, so an exception from JsonTool here reaches the caller
		// instead of being mapped.
		Object obj = JsonTool.toJSON_OBJECT(sports);
		Integer integer = 0;
		try {
			String message = SychronizedWarm.connectWarm(SychronizedURL.URL(SychronizedURL.DELETE_SPORTS), 
					null, obj);
			// A non-numeric or empty reply makes valueOf throw, which the catch reports as
			// WARM_DATA_EXCEPTION.
			integer = Integer.valueOf(message);
		} catch (Exception e) {
			e.printStackTrace();
			integer = -4;
			return ExceptionEnum.WARM_DATA_EXCEPTION;
		}
		return ExceptionEnum.getValue(integer);
	}
	/**
	 * 添加运动
	 * Method: saveSports
	 * @param sports
	 */
	public Response saveSports(Sports sports){
		Response res = null;
		try {
			// Uses the hand-built sportToJson rather than JsonTool, so only the keys chosen there
			// are sent; if that conversion failed, obj is null and is still logged and sent.
			JSONObject obj = sportToJson(sports);
			BELogger.i("sychfood saveSports", "" + obj);
			res = SychronizedWarm.connectWarmResponse(
					SychronizedURL.URL("saveSport.do"), null,obj);
		} catch (Exception e) {
			res = new Response();
			res.setValue(ExceptionEnum.RUNTIME_EXCEPTION.getType()+"");
			e.printStackTrace();
		}
		return res;
	}
	/**
	 * sports转化为jsonobject
	 * Method: sportToJson
	 * @param sports
	 * @return
	 */
	public JSONObject sportToJson(Sports sports){
		JSONObject json = new JSONObject();
		try {
			json.put("id", sports.getId());
			json.put("qty", sports.getQty());
			// Exec and record dates go out as the getTime() value of the dates CalendarTool parses
			// from the stored strings.
			json.put("strExecDate", CalendarTool.StringToTimeDate(sports.getExecDate()).getTime());
			json.put("strRecordDate",CalendarTool.StringToTimeDate(sports.getRecordDate()).getTime());
			json.put("unit", sports.getUnit());
			// The nested SportsHeat goes under the "sportsName" key and is left out entirely when
			// absent.
			if(sports.getSportsHeat() != null){
				json.put("sportsName",sportHeatToJson(sports.getSportsHeat()));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A failed put discards the whole object, so the caller receives null rather than a
			// partial JSON.
			json = null;
		}
		return json;
	}
	/**
	 * SportsHeat转化为jsonobject
	 * Method: sportHeatToJson
	 * @param sportsHeat
	 * @return
	 */
	public JSONObject sportHeatToJson(SportsHeat sportsHeat){
		JSONObject json = new JSONObject();
		try {
			json.put("unitValue", sportsHeat.getUnitValue());
			json.put("unit", sportsHeat.getUnit());
			json.put("sportName", sportsHeat.getSportName());
			json.put("value",sportsHeat.getValue());
		} catch (JSONException e) {
			// A failed put here still returns the object with the keys set before the failure,
			// where sportToJson would return null.
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * 修改运动信息
	 * @param sports
	 * @return
	 */
	public Response updateSports(Sports sports){
		Response res = null;
		try {
			JSONObject obj = sportToJson(sports);
			// If sportToJson returned null, obj.toString() throws here before any request is sent,
			// and the catch turns that into the RUNTIME_EXCEPTION Response.
			BELogger.i("syfood updatesports", obj.toString());
			res = SychronizedWarm.connectWarmResponse(
					SychronizedURL.URL("updateSport.do"), null,obj);
			BELogger.i("syfood updatesports", res.getValue());
		} catch (Exception e) {
			res = new Response();
			res.setValue(ExceptionEnum.RUNTIME_EXCEPTION.getType()+"");
			e.printStackTrace();
		}
		return res;
	}
	/**
	 * Serializes the FoodNameTransfer, calls getFoodByName.do, throws on a numeric code and
	 * otherwise parses a Food list; queryFoodByString and getFoodByIngredientsId follow the same
	 * steps.
	 */
	public List<Food> queryFoodByNameLike(FoodNameTransfer foodNameTransfer) throws MyConnectionException{
		LogUtil.d("syFood.queryFoodByNameLike", "query");
		try {
			Object obj = JsonTool.toJSON_OBJECT(foodNameTransfer);
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("getFoodByName.do"), null, obj);
			LogUtil.d("queryFoodByNameLike", resp);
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
	public List<Food> queryFoodByString(FoodNameTransfer foodNameTransfer) throws MyConnectionException{
		LogUtil.d("syFood.queryFoodByString", "query");
		try {
			Object obj = JsonTool.toJSON_OBJECT(foodNameTransfer);
			// Only the endpoint differs from queryFoodByNameLike.
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("getFoodByString.do"), null, obj);
			LogUtil.d("queryFoodByString", resp);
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
	 * getFoodByIngredientsId 通过食材id查询Food方法
	 * @param foodNameTransfer
	 * @return
	 * @throws MyConnectionException 
	 */
	public List<Food> getFoodByIngredientsId(FoodNameTransfer foodNameTransfer) throws MyConnectionException{
		LogUtil.d("syFood.getFoodByIngredientsId", "query");
		try {
			Object obj = JsonTool.toJSON_OBJECT(foodNameTransfer);
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("getFoodByIngredientsId.do"), null, obj);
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
	 * 主页查询
	 * Method: homePage
	 * @return
	 * @throws MyConnectionException
	 */
	public List<Food> homePage() throws MyConnectionException{
		try {
			// No request body: both the pair list and the object argument are null.
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("homePage.do"), null, null);
			LogUtil.d("homePage", resp);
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
	 * [homePaging 描述分页查询]
	 * @param page
	 * @return
	 * @throws MyConnectionException 
	 */
	public List<Food> homePaging(String page) throws MyConnectionException{
		try {
			JSONObject json = new JSONObject();
			// The page is sent as a string value under "page", not as a number.
			json.put("page", page);
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("homePaging.do"), null, json);
			LogUtil.d("homePaging", resp);
			if(StringTool.isNum(resp)){
				if(resp == null){
				}else{
				throw new MyConnectionException(ExceptionEnum.getValue(Integer.parseInt(resp)));
				}
			}else{
             	// A non-numeric reply is parsed as that page's Food list.
             	return JsonTool.parseArray(resp, Food.class);
            }
			return null;

		} catch (MyConnectionException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new MyConnectionException(ExceptionEnum.RUNTIME_EXCEPTION);
		}
	}
	/**
	 * 首页推荐
	 * @return
	 * @throws MyConnectionException
	 */
	public List<Food> recommendedFood() throws MyConnectionException{
		try {
			// Like homePage, sends no body and reads a non-numeric reply as a Food list.
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("recommendedFood.do"), null, null);
			LogUtil.d("recommendedFood", resp);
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
	 * Food+foodNumber查询
	 * Method: queryFoodByFoodMark
	 * @param foodMark
	 * @return
	 * @throws MyConnectionException
	 */
	public List<Food> queryFoodByFoodMark(FoodMark foodMark) throws MyConnectionException{
		LogUtil.d("syFood.queryFoodByFoodMark", "query");
		try {
			// The FoodMark is serialized whole; numeric replies are error codes as in the other
			// queries.
			Object obj = JsonTool.toJSON_OBJECT(foodMark);
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("getFoodByMark.do"), null, obj);
			LogUtil.d("queryFoodByFoodMark", resp);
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
	public ExceptionEnum getAllSportsHeat(String date) throws MyConnectionException {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		String dat = null;
		if (date != null) {
			// A date string is converted to the text of its getTime() value; a null date leaves
			// dat null.
			dat = String.valueOf(CalendarTool.StringToTimeDate(date).getTime());
		}
		nvps.add(new BasicNameValuePair("date", dat));
		try {
			JSONObject dateObj = new JSONObject();
			// org.json removes the key when put is given a null value, so a null date sends an
			// object without "date".
			dateObj.put("date", dat);
			String message = SychronizedWarm.connectWarm(
					SychronizedURL.URL("/getAllSportsHeat.do"), null, dateObj);
			// The reply must be a JSON array; a numeric error code or other text makes this throw,
			// and the method returns CONNECTION_EXCEPTION.
			JSONArray json = new JSONArray(message);
			SportsHeatService service = new SportsHeatService();
			for (int i = 0; i < json.length(); i++) {
				SportsHeat sportsHeat = new SportsHeat();
				JSONObject obj = (JSONObject) json.get(i);
				// Every entry needs sportName, unit, unitValue, value and sqlExecDate, or
				// getString/getDouble throws and the whole sync ends with CONNECTION_EXCEPTION;
				// names and units are trimmed.
				sportsHeat.setSportName(obj.getString("sportName").trim());
				sportsHeat.setUnit(obj.getString("unit").trim());
				sportsHeat.setUnitValue(obj.getDouble("unitValue"));
				sportsHeat.setValue(obj.getDouble("value"));
				sportsHeat.setExecDate(CalendarTool.longDateTostr(obj.getString("sqlExecDate")));
				// Each entry is deleted and then saved; the first nonzero save state stops the
				// loop and is returned, so earlier entries stay saved and later ones are skipped.
				service.delete(sportsHeat);
				int state = service.save(sportsHeat);
				if (state != 0) {
					return ExceptionEnum.getValue(state);
				}
			}
			// Reached when every save returned 0, which includes an empty array.
			return ExceptionEnum.NOMAIL;
		} catch (Exception e) {
			e.printStackTrace();
			return ExceptionEnum.CONNECTION_EXCEPTION;
		}
		
	}
	/**
	 * 单个食物删除收藏
	 * Method: deleteCollection
	 * @param food
	 * @return
	 * @throws MyConnectionException
	 */
	public ExceptionEnum deleteCollection(Food food) throws MyConnectionException{
		LogUtil.d("syFood.deleteCollection", "query");
		try {
			// Only id and userinfo_id are copied into the request; a null food throws here and is
			// reported as RUNTIME_EXCEPTION.
			Food f =new Food();
			f.setId(food.getId());
			f.setUserinfo_id(food.getUserinfo_id());
			Object obj = JsonTool.toJSON_OBJECT(f);
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("deleteCollect.do"), null, obj);
			LogUtil.d("deleteCollection", resp);
			// The reply must be numeric, since any other text makes parseInt throw and surfaces as
			// MyConnectionException with RUNTIME_EXCEPTION.
			return ExceptionEnum.getValue(Integer.parseInt(resp));
		} catch (Exception e) {
			e.printStackTrace();
			throw new MyConnectionException(ExceptionEnum.RUNTIME_EXCEPTION);
		}
	}
	/**
	 * Method: updatePraiseCountByUAF
	 * @param userFoodId
	 * @return
	 * @throws MyConnectionException
	 */
	public ExceptionEnum updatePraiseCountByUAF(long userFoodId) throws MyConnectionException{
		try {
			// The bare long id itself is handed to JsonTool as the request object.
			Object obj = JsonTool.toJSON_OBJECT(userFoodId);
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("updatePraiseCountByUAF.do"), null, obj);
			LogUtil.d("updatePraiseCountByUAF", resp);
			return ExceptionEnum.getValue(Integer.parseInt(resp));
		} catch (Exception e) {
			e.printStackTrace();
			throw new MyConnectionException(ExceptionEnum.RUNTIME_EXCEPTION);
		}
	}
	/**
	 * 删除用户自己发布的食物
	 * Method: deleteUserFood
	 * @param f
	 * @return
	 * @throws MyConnectionException
	 */
	public ExceptionEnum deleteUserFood(Food f) throws MyConnectionException{
		try {
			// The whole Food is serialized and sent, where deleteCollection sends only id and user
			// id.
			Object obj = JsonTool.toJSON_OBJECT(f);
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("deleteUserFood.do"), null,obj);
			return ExceptionEnum.getValue(Integer.parseInt(resp));
		} catch (Exception e) {
			e.printStackTrace();
			throw new MyConnectionException(ExceptionEnum.RUNTIME_EXCEPTION);
		}
	}
	/**
	 * 扫描食物码参数解析
	 * Method: scanFood
	 * @param str
	 * @return
	 * @throws MyConnectionException
	 */
	public Object scanFood(String str) throws MyConnectionException{
		try {
			// Takes the text between the first and second "?" and splits it into pairs, e.g.
			// "x?id=7&mark=1" gives id=7 and mark=1; input without "?" throws and is reported as
			// RUNTIME_EXCEPTION.
			String[] val = str.split("\\?")[1].split("&");
			JSONObject json = new JSONObject();
			for(int i = 0; i < val.length; i++){
				String[] s = val[i].split("=");
				// Values stay strings with no URL decoding, and a repeated name keeps the last
				// value; a pair such as "id=" splits into one element, so s[1] throws.
				json.put(s[0],s[1]);
			}
			// A share code carries the food's id and mark, so the lookup is the food detail query.
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL(SychronizedURL.query_food_by_id), null, json);
			// The reply is read as the found Food.
			return JsonTool.parseObject(resp, Food.class);
		} catch (Exception e) {
			e.printStackTrace();
			throw new MyConnectionException(ExceptionEnum.RUNTIME_EXCEPTION);
		}
	}
}
