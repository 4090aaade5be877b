/*
 * Handles user account traffic with the server: password and phone login, registration, profile
 * fetch and update, phone checks, codes, password changes and picture saves. Requests go through
 * SychronizedWarm as JSON or form pairs. A bare numeric reply is an error code for
 * ExceptionEnum.getValue, and anything else is a data payload. Successful logins store credentials
 * through CommonTools.SAVEUSERINFO and replace the stored user detail on a background thread.
 * Passwords are MD5-hashed in place on the caller's objects before sending.
 */
package com.galnonex.user.sychronized;

import android.content.Context;
import android.util.Log;

import com.galnonex.enums.ExceptionEnum;
import com.galnonex.enums.Response;
import com.galnonex.nh.enums.MyConnectionException;
import com.galnonex.nh.health.domain.TemporaryData;
import com.galnonex.nh.health.service.TemporaryDataService;
import com.galnonex.sqlite.CommonTools;
import com.galnonex.tools.JsonTool;
import com.galnonex.tools.Naming;
import com.galnonex.tools.StringTool;
import com.galnonex.tools.SychronizedURL;
import com.galnonex.tools.SychronizedWarm;
import com.galnonex.tools.XMLRead;
import com.galnonex.user.domain.HealthUserinfoDetail;
import com.galnonex.user.domain.ModifyPwd;
import com.galnonex.user.domain.UserInfo;
import com.galnonex.user.domain.ValidatePhone;
import com.galnonex.user.domain.ValidateUser;
import com.galnonex.user.service.UserInfoDetailService;
import com.sina.weibo.sdk.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SychronizedUser implements SychronizedParents{
	
	private final String TAG = "SychronizedUser";
	private final boolean DEBUG = true;
	private TemporaryDataService dataService;
	private UserInfoDetailService detailService;
	
	/**
	 * TOMCAT_PATH and PROJECT_NAME are joined with no separator, so the configured values must
	 * carry their own slashes for these URLs to be well formed.
	 */
	private final String USER_LOGIN_PATH = TOMCAT_PATH +PROJECT_NAME+"/healthUserLogin.do";
	private final String USER_REGISTER_PATH = TOMCAT_PATH +PROJECT_NAME+"/healthUserRegister.do";
	
	private final String UPDATE_USERDETAIL =  TOMCAT_PATH +PROJECT_NAME+"/updateHealthUserDetail.do";
	private final String UPDATE_URL = TOMCAT_PATH + PROJECT_NAME + "/saveHealthPic.do";
	
	
	
	/**
	 * Created on first use unless setDataService supplied one earlier; uploadData reads its rows
	 * through this getter.
	 */
	public TemporaryDataService getDataService() {
		if (dataService == null)
			dataService = new TemporaryDataService();
		return dataService;
	}

	public void setDataService(TemporaryDataService dataService) {
		this.dataService = dataService;
	}
	
	/**
	 * 登录同步
	 * @param userInfo
	 * @return
	 */
	synchronized
	public  ExceptionEnum userlogin(UserInfo userInfo,final Context context) {
		// synchronized locks this instance, so logins through one SychronizedUser run one at a
		// time; the background save started below runs outside that lock. An empty or null
		// password returns RUNTIME_EXCEPTION before any request.
		String password = userInfo.getPassword();
		if (password == null || password.equals(""))
			return ExceptionEnum.RUNTIME_EXCEPTION;
		try {
			// The hash is written back into the caller's UserInfo, which is both what loginData
			// serializes and what the caller keeps; passing the same object again would hash the
			// hash.
			password= StringTool.Md5Encode(userInfo.getPassword());
			userInfo.setPassword(password);
		} catch (Exception e) {
			e.printStackTrace();
			return ExceptionEnum.RUNTIME_EXCEPTION;
		}
		String data = loginData(userInfo);
		if (data == null)
			return ExceptionEnum.RUNTIME_EXCEPTION;
		try {
			if(DEBUG)Log.i("login begin","==========");
			String t = SychronizedWarm.connectWarm(USER_LOGIN_PATH, null, data);
			if(DEBUG)Log.i("login end","==========");
			Integer type;
			try{
				// An empty or null reply means CONNECTION_EXCEPTION, and a numeric reply is an
				// error code. Any other reply makes Integer.valueOf throw NumberFormatException,
				// which is how control reaches the catch that reads the reply as user data.
				if (t == null || t.equals(""))
					return ExceptionEnum.CONNECTION_EXCEPTION;
				type = Integer.valueOf(t);
				return ExceptionEnum.getValue(type);
			}catch (Exception e) {
				// 返回值不是错误码时按用户信息解析
				//保存用户信息
				CommonTools.SAVEUSERINFO(context, new UserInfo(userInfo.getEmail(), userInfo.getPassword()),0);
				// Credentials were saved just above, before this parse, so they stay stored even
				// when the reply is not a JSON array and the outer catch returns JSON_EXCEPTION.
				// The first array element holds the detail, with the account under its userInfo
				// key.
				JSONArray jsonArr = new JSONArray(t);
				JSONObject jsonDetail= jsonArr.getJSONObject(0);
				JSONObject jsonObj = jsonDetail.getJSONObject("userInfo");
				final UserInfo userInfo2 = new UserInfo();
				userInfo2.setId(jsonObj.getInt("id"));
				userInfo2.setEmail(jsonObj.getString("email"));
				userInfo2.setPassword(jsonObj.getString("password"));
				final HealthUserinfoDetail detail = JsonTool.parseObject(jsonDetail.toString(), HealthUserinfoDetail.class);
				LogUtil.d("xxxxx", detail.toString());
				//保存个人信息
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							// This runs on its own thread, so NOMAIL is returned before the old
							// detail rows are cleared and the new one stored. A failure here only
							// sets Naming.jsonDetail and never reaches the caller.
							getDetailService().deleteALL();
							getDetailService().save(detail);
						} catch (Exception e) {
							Naming.jsonDetail = true;
							e.printStackTrace();
						}
					}
				}).start();

			return ExceptionEnum.NOMAIL;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when connectWarm throws or when building user data from a non-numeric reply
		// fails.
		return ExceptionEnum.JSON_EXCEPTION;

	}
	
	/**
	 * 
	 * <p>
	 *    获取用户信息
	 * </p>
	 *
	 * @param context
	 * @param userInfo
	 * @return HealthUserinfoDetail    
	 */
	synchronized
	public  HealthUserinfoDetail getUserDetail(Context context,UserInfo userInfo) {
		// Unlike userlogin, an empty password is sent unhashed and a hashing failure is ignored.
		// Every failure, whether a connection error, a numeric error reply that isn't a JSON
		// array, or a missing key, lands in the catch and yields null.
		String password = userInfo.getPassword();
		if (password != null && !password.equals("")) {
			try {
				password= StringTool.Md5Encode(userInfo.getPassword());
				userInfo.setPassword(password);
			} catch (Exception e) {
			}
		}
		String data = loginData(userInfo);
		HealthUserinfoDetail detail=null;
		try {
			if(DEBUG)Log.i("login begin","==========");
			String resp = SychronizedWarm.connectWarm(USER_LOGIN_PATH, null, data);
			if(DEBUG)Log.i("login end","==========");

			final JSONArray jsonArr = new JSONArray(resp);
			JSONObject jsonDetail= jsonArr.getJSONObject(0);
			JSONObject jsonObj = jsonDetail.getJSONObject("userInfo");
			final UserInfo userInfo2 = new UserInfo();
			userInfo2.setId(jsonObj.getInt("id"));
			userInfo2.setEmail(jsonObj.getString("email"));
			userInfo2.setPassword(jsonObj.getString("password"));
			detail = JsonTool.parseObject(jsonDetail.toString(), HealthUserinfoDetail.class);
			// The server's city objects are swapped for ones looked up by id through
			// XMLRead.queryProvincesById. If a lookup throws, the already parsed detail is still
			// returned.
			if(detail.getBornCity()!=null){
				detail.setBornCity(XMLRead.queryProvincesById(context, detail.getBornCity().getId()));
			}
			if(detail.getInCity()!=null){
				detail.setInCity(XMLRead.queryProvincesById(context, detail.getInCity().getId()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return detail;
	}
	
	/**
	 * 用户注册接口
	 * @param validateUser
	 * @return
	 */
	public  ExceptionEnum userInfoRegister(ValidateUser validateUser) {
		try {
			// A null or empty password returns RUNTIME_EXCEPTION without a request; otherwise it
			// is hashed in place in the caller's ValidateUser before serializing.
			if (validateUser.getUserInfo().getPassword() == null
					|| validateUser.getUserInfo().getPassword().equals(""))
				return ExceptionEnum.RUNTIME_EXCEPTION;
			validateUser.getUserInfo().setPassword(StringTool.Md5Encode(
					validateUser.getUserInfo().getPassword()));
			String data = registData(validateUser);
			String type = SychronizedWarm.connectWarm(USER_REGISTER_PATH, null, data);
			// A non-numeric reply throws NumberFormatException here and ends as RUNTIME_EXCEPTION
			// in the last catch.
			Integer integer = Integer.valueOf(type);
			// instanceof is false only when getValue returns null, so an unmapped code becomes
			// RUNTIME_EXCEPTION.
			if(ExceptionEnum.getValue(integer) instanceof ExceptionEnum){
				return ExceptionEnum.getValue(integer);
			}else{
				return ExceptionEnum.RUNTIME_EXCEPTION;
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return ExceptionEnum.RUNTIME_EXCEPTION;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return ExceptionEnum.RUNTIME_EXCEPTION;
		} catch (JSONException e) {
			e.printStackTrace();
			return ExceptionEnum.JSON_EXCEPTION;
		}catch (Exception e) {
			e.printStackTrace();
			return ExceptionEnum.RUNTIME_EXCEPTION;
		}			
	}
	
	public String registData(ValidateUser validateUser) {
		return JsonTool.javaBeanToJson(validateUser);
	}

	public String loginData(UserInfo userInfo) {
		return JsonTool.javaBeanToJson(userInfo);
	}
	
	private UserInfoDetailService getDetailService() {
		if (detailService == null)
			detailService = new UserInfoDetailService();
		return detailService;
	}
	
   /**
    * 修改用户个人信息
    * @param detail
    * @return
    * @throws MyConnectionException 
    */
	public Response updateUserDetail(HealthUserinfoDetail detail) throws MyConnectionException {
		// This serialization sits outside the try, so anything it throws reaches the caller
		// unwrapped.
		Object jsonObj = JsonTool.toJSON_OBJECT(detail);
		try {
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			// The UTF-8 bytes are re-read as ISO-8859-1 so that each byte becomes one char. For
			// example, é is the bytes C3 A9 and becomes the two chars Ã©, which an ISO-8859-1
			// encoder turns back into those same two bytes.
			nvps.add(new BasicNameValuePair("detail", new String(jsonObj
					.toString().getBytes("utf-8"), "iso-8859-1")));
			return SychronizedWarm.connectWarmResponse(UPDATE_USERDETAIL, nvps, null);
		} catch (Exception e) {
			Response res = new Response();
			res.setValue(ExceptionEnum.RUNTIME_EXCEPTION.getType()+"");
			// Any failure in encoding or sending becomes a MyConnectionException with the
			// RUNTIME_EXCEPTION type.
			throw new MyConnectionException(Integer.valueOf(ExceptionEnum.RUNTIME_EXCEPTION.getType()));
		}
	}
	
	
	/**
	 * user detail转json对象
	 * @return
	 */
	public JSONObject detailToJson(HealthUserinfoDetail detail)
	{
		JSONObject json = new JSONObject();
		try {
			// Only JSONException is caught and turned into a null return. A null peopleStatus
			// would throw NullPointerException out of the method, since only its id is read.
			json.put("id", detail.getId());
			json.put("age",detail.getAge());
			json.put("sex", detail.getSex());
			json.put("waste", detail.getWaste());
			json.put("weight", detail.getWeight());
			json.put("height", detail.getHeight());
			json.put("movingStatus", detail.getMovingStatus());
			json.put("peopleStatus", detail.getPeopleStatus().getId());
			json.put("taboos", detail.getTaboos());
			json.put("born_day", detail.getBorn_day());
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}	
		return json;
	}
	
	/**
	 * 该方法用于汇总本地的增、删、改数据
	 * @param userInfo
	 * @param context
	 */
	public void uploadData(UserInfo userInfo,Context context) {
		// Sorts pending local changes by status. Status 3 rows become {tableName: id} deletions,
		// and status 1 rows become additions. Any other status becomes an update; additions and
		// updates both carry the row's current data read through XMLRead.readTempData. An empty
		// table skips all work.
		try {
			//获取temporataData表中对应的记录
			List<TemporaryData> datas = getDataService().findAll();
			if (datas.size() > 0) {
				List<JSONObject> jsonAdds = new ArrayList<JSONObject>();
				List<JSONObject> jsonDels = new ArrayList<JSONObject>();
				List<JSONObject> jsonUps = new ArrayList<JSONObject>();
				JSONArray jsonFinal;
				JSONObject json;
				for (int i = 0; i < datas.size(); i++) {
					// Fresh objects per row keep each list entry to one table-name key, so two
					// rows from the same table don't overwrite each other.
					JSONObject jsonAdd = new JSONObject();
					JSONObject jsonDel = new JSONObject();
					JSONObject jsonUp = new JSONObject();
					TemporaryData temporaryData = datas.get(i);
					//状态为3则删除，1为添加，否则为修改
					if (temporaryData.getStatus() != 3) {
						XMLRead xmlRead = new XMLRead();
						//读取对应表中该记录的数据
						json = (JSONObject) xmlRead.readTempData(
								temporaryData.getTableName(),
								temporaryData.getId(),context);
						if (temporaryData.getStatus() == 1) {
							jsonAdd.put(temporaryData.getTableName(), json);
							jsonAdds.add(jsonAdd);
						} else {
							jsonUp.put(temporaryData.getTableName(), json);
							jsonUps.add(jsonUp);
						}
					} else {
						jsonDel.put(temporaryData.getTableName(),
								temporaryData.getId());
						jsonDels.add(jsonDel);
					}
				}
				// Fixed positions: 0 holds additions, 1 deletions, 2 updates.
				jsonFinal = new JSONArray();
				jsonFinal.put(0, jsonAdds);
				jsonFinal.put(1, jsonDels);
				jsonFinal.put(2, jsonUps);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ;
	}
	
	public ExceptionEnum savePic(String path,String name) {
		// Sent as form pairs rather than JSON: img carries the given path string and fileName the
		// name.
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("img", path));
		nvps.add(new BasicNameValuePair("fileName", name));
		try {
			String resp = SychronizedWarm.connectWarm(UPDATE_URL, nvps, null);
			// A non-numeric reply throws here and gives WARM_DATA_EXCEPTION; a number that
			// getValue maps to null falls through to CONNECTION_EXCEPTION.
			Integer integer = Integer.parseInt(resp);
			if (ExceptionEnum.getValue(integer) instanceof ExceptionEnum)
				return ExceptionEnum.getValue(integer);
		} catch (Exception e) {
			return ExceptionEnum.WARM_DATA_EXCEPTION;
		}
		return ExceptionEnum.CONNECTION_EXCEPTION;
	}
	
	/**
	 * 验证手机是否存在
	 * @param phone
	 * @return
	 */
	public ValidatePhone validatePhone(String phone) throws MyConnectionException{
		ValidatePhone validatePhone = new ValidatePhone();
		try {
			validatePhone.setPhone(phone);
			Object jsonObj = JsonTool.toJSON_OBJECT(validatePhone);
			String response = SychronizedWarm.connectWarm(
					SychronizedURL.URL("validatePhone.do"), null, jsonObj);
			// A numeric reply is an error code and is thrown; the first catch rethrows it
			// unchanged so it isn't replaced by RUNTIME_EXCEPTION. Otherwise the reply is parsed
			// into a new ValidatePhone that replaces the one built above.
			if (StringTool.isNum(response)){
				throw new MyConnectionException(ExceptionEnum.getValue(Integer.parseInt(response)));
			}
			validatePhone = JsonTool.parseObject(response, ValidatePhone.class);
		} catch (MyConnectionException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new MyConnectionException(ExceptionEnum.RUNTIME_EXCEPTION);
		}
		return validatePhone;
	}
	
	/**
	 * 发送邮件
	 * @param ui
	 * @return
	 */
	public ExceptionEnum sendEmail(UserInfo ui){
		ExceptionEnum exe = null;
		try {
			// Posts the user info to the modifyPassword.do endpoint; a non-numeric reply counts as
			// NOMAIL and its body is not read.
			Object jsonObj = JsonTool.toJSON_OBJECT(ui);
			String response = SychronizedWarm.connectWarm(
					SychronizedURL.URL("modifyPassword.do"), null, jsonObj);
			if (!StringTool
					.isNum(response))
				return ExceptionEnum.NOMAIL;
			exe = ExceptionEnum.getValue(Integer.parseInt(response));
		} catch (Exception e) {
			e.printStackTrace();
			return ExceptionEnum.RUNTIME_EXCEPTION;
		}
		return exe;
	}
	
	/**
	 * 发送验证码
	 * @param phone
	 * @return
	 */
	public ExceptionEnum sendPhoneCode(String phone){
		ExceptionEnum exe = null;
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("phone", phone);
			String response = SychronizedWarm.connectWarm(
					SychronizedURL.URL("sendPhoneCode.do"), null, jsonObj);
			if (!StringTool
					.isNum(response))
				return ExceptionEnum.NOMAIL;
			exe = ExceptionEnum.getValue(Integer.parseInt(response));
		} catch (Exception e) {
			e.printStackTrace();
			return ExceptionEnum.RUNTIME_EXCEPTION;
		}
		return exe;
	}
	
	/**
	 * 修改密码
	 * @return
	 */
	public ExceptionEnum updatePassword(ModifyPwd pwd){
		ExceptionEnum exe = null;
		try {
			// The ModifyPwd object is sent as it stands; unlike login and registration, no hashing
			// happens here.
			Object jsonObj = JsonTool.toJSON_OBJECT(pwd);
			String response = SychronizedWarm.connectWarm(
					SychronizedURL.URL("updateHealthPassword.do"), null, jsonObj);
			if (!StringTool
					.isNum(response))
				return ExceptionEnum.NOMAIL;
			exe = ExceptionEnum.getValue(Integer.parseInt(response));
		} catch (Exception e) {
			e.printStackTrace();
			return ExceptionEnum.RUNTIME_EXCEPTION;
		}
		return exe;
	}
	
	/**
	 * 手机登陆接口
	 * @param vaUser
	 * @return
	 */
	synchronized
	public int phonelogin(ValidateUser vaUser,final Context context) throws MyConnectionException
	{
		// Returns the server's isNew flag on success and reports every failure by throwing
		// MyConnectionException rather than returning a code. Like userlogin, it is synchronized
		// on this instance and hashes the password in place.
		UserInfo userInfo = vaUser.getUserInfo();
		if (userInfo.getPassword() == null || userInfo.getPassword().equals(""))
			throw new MyConnectionException(Integer.valueOf(ExceptionEnum.RUNTIME_EXCEPTION.getType()));
		try {
			userInfo.setPassword(StringTool.Md5Encode(userInfo.getPassword()));
		} catch (Exception e) {
			e.printStackTrace();
			throw new MyConnectionException(Integer.valueOf(ExceptionEnum.RUNTIME_EXCEPTION.getType()));
		}
		String data =  JsonTool.javaBeanToJson(vaUser);
		if (data == null)
			throw new MyConnectionException(Integer.valueOf(ExceptionEnum.RUNTIME_EXCEPTION.getType()));
		if(DEBUG)Log.i("login begin","==========");
		try {
			String t = SychronizedWarm.connectWarm(SychronizedURL.URL("healthPhoneLogin.do"), null, data);
			if(DEBUG)Log.i("login end","==========");
			Integer type;
			try{
				// This block never completes normally: an empty reply and a numeric code both
				// throw. A non-numeric reply throws NumberFormatException, which sends control to
				// the data-parsing catch. Catching MyConnectionException first keeps the thrown
				// codes from being parsed as user data.
				if (t == null || t.equals(""))
					throw new MyConnectionException(Integer.valueOf(ExceptionEnum.CONNECTION_EXCEPTION.getType()));
				type = Integer.valueOf(t);
				throw new MyConnectionException(ExceptionEnum.getValue(type));
			}catch (MyConnectionException e) {
				throw e;
			}
			catch (Exception e) {
				//保存用户信息
				CommonTools.SAVEUSERINFO(context, new UserInfo(userInfo.getEmail(), userInfo.getPassword()),0);
				// Credentials are saved before this parse, so a reply that isn't a JSON array
				// still leaves them stored and surfaces as WARM_DATA_EXCEPTION through the outer
				// JSONException catch.
				JSONArray jsonArr = new JSONArray(t);
				JSONObject jsonDetail= jsonArr.getJSONObject(0);
				final HealthUserinfoDetail detail = JsonTool.parseObject(jsonDetail.toString(), HealthUserinfoDetail.class);
				//保存个人信息
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							// Same background replacement as in userlogin: isNew is returned
							// without waiting, and a save failure only sets Naming.jsonDetail.
							getDetailService().deleteALL();
							getDetailService().save(detail);
						} catch (Exception e) {
							Naming.jsonDetail = true;
							e.printStackTrace();
						}
					}
				}).start();
				return detail.getIsNew();
			}
		} catch(MyConnectionException e1){
			// Rethrown ahead of the generic catch so server codes and the connection error keep
			// their type; JSON faults become WARM_DATA_EXCEPTION and anything else
			// RUNTIME_EXCEPTION.
			throw e1;
		}
		catch (JSONException e) {
			throw new MyConnectionException(ExceptionEnum.WARM_DATA_EXCEPTION);
		}catch (Exception e) {
			throw new MyConnectionException(ExceptionEnum.RUNTIME_EXCEPTION);
		}		
	}
}
