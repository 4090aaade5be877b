/*
 * Sends HTTP POSTs to the server and keeps one login session across them in the static JSESSIONID
 * and cookie fields. connectWarm and connectWarmResponse each open a new DefaultHttpClient and run
 * the request through connectWarmBackResponse, which adds the saved session id as a Cookie header.
 * On a 200 response they copy the JSESSIONID cookie from that client's cookie store back into the
 * static fields, then shut the client down. Every call uses a new client, so these fields are all
 * that carries the session from one request to the next.
 */
package com.galnonex.tools;

import com.big.enterprise.abigenterprise.logger.BELogger;
import com.galnonex.enums.ExceptionEnum;
import com.galnonex.enums.Response;
import com.sina.weibo.sdk.utils.LogUtil;

import java.net.ConnectException;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/*
 * 保存当前登陆的session
 */
public class SychronizedWarm{
	/*
	 * 记录当前的session
	 */
	public static String JSESSIONID;
	/**
	 * Set together with JSESSIONID from the same cookie; both keep their old values when a 200
	 * response carries no JSESSIONID cookie.
	 */
	public static Cookie cookie;
	
	private static HttpParams httpParams;
		
	/*
	 *  同步请求
	 *  Request 请求数据
	 */
	public static String connectWarm(String tomcatPath,List<NameValuePair> nvps,Object obj) throws Exception{
		
		DefaultHttpClient httpClient = new DefaultHttpClient();
		
		// A null response means the connection was refused (ConnectException is caught there);
		// other failures propagate as exceptions.
		HttpResponse response = connectWarmBackResponse(tomcatPath, nvps, obj, httpClient);
		
		if(response == null) { return null; }
		
		LogUtil.i("connectWarm session", tomcatPath);
		LogUtil.i("connectWarm session", JSESSIONID != null ? "JSESSIONID set" : "JSESSIONID null");

		if (response.getStatusLine().getStatusCode() != 200) {//有异常
			LogUtil.i("connectWarm session", response.getStatusLine().getStatusCode()+"");
			httpClient.getConnectionManager().shutdown();
			if(response.getStatusLine().getStatusCode() == 400){
				return ExceptionEnum.CONNECTION_EXCEPTION.getType()+"";
			}else{//此处有待添加验证
				return ExceptionEnum.CONNECTION_EXCEPTION.getType()+"";
				}
			}else if (response.getStatusLine().getStatusCode() == 200) {
			// ISO-8859-1 applies only when the response does not declare its own charset.
			String result = EntityUtils.toString(response.getEntity(), "ISO-8859-1");		
			//记录session
			CookieStore cookieStore = httpClient.getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			for (int i = 0; i < cookies.size(); i++) {
				if("JSESSIONID".equals(cookies.get(i).getName())){
					JSESSIONID = cookies.get(i).getValue();
					cookie = cookies.get(i);
					break;
				}
			}
			
			closeClient(httpClient);
			return result;
		}
			httpClient.getConnectionManager().shutdown();
			return null;
	}
	
	public static HttpResponse connectWarmBackResponse(String tomcatPath,List<NameValuePair> nvps,Object obj,HttpClient hc) throws Exception{
		HttpPost httpPost = new HttpPost(tomcatPath);
		
		// Sent as a raw header because each client is new and its cookie store starts empty.
		if(JSESSIONID != null){
			httpPost.setHeader("Cookie","JSESSIONID="+JSESSIONID);
		}
		if(obj != null){
			
			//发送
			String val = new String(obj.toString().getBytes(),"ISO8859-1");
			StringEntity entity = new StringEntity(val);
			entity.setContentType("application/json");
			entity.setContentEncoding("iso-8859-1");
			httpPost.setEntity(entity);
		}
		// This entity is set after the JSON one, so when both are given the form body is what is
		// sent, while obj still goes out in the json header below.
		if(nvps!=null){
			UrlEncodedFormEntity uefm = new UrlEncodedFormEntity(nvps);
			httpPost.setEntity(uefm);
		}
		
		 if(obj != null){
			 httpPost.setHeader("json",obj.toString());
		 }
		HttpResponse response = null;
		try {
			response = hc.execute(httpPost);
		} catch (ConnectException e) {
			e.printStackTrace();
		}
		return response;
		
	}
	public static Response connectWarmResponse(String tomcatPath,List<NameValuePair> nvps,Object obj) throws Exception{
		DefaultHttpClient httpClient = new DefaultHttpClient();
		// Follows the same request path as connectWarm but returns a Response: value holds the
		// body or an error string, state the HTTP status, score the score header.
		HttpResponse response = connectWarmBackResponse(tomcatPath, nvps, obj, httpClient);
		
		Response return_value = new Response();
		if(response == null) { 
			//此处错误 貌似没有处理
			return_value.setValue(ExceptionEnum.CONNECTION_EXCEPTION.getType()+"");
		}else{
			int statusCode = response.getStatusLine().getStatusCode();
			// On a non-200 status, value and state both carry the code; for example, 404 gives
			// value "404" and state 404.
			if (statusCode != 200) {//有异常
				httpClient.getConnectionManager().shutdown();
				BELogger.i("sychronizedWarm conn 出错了：", statusCode+tomcatPath);
				return_value.setValue(statusCode+"");
				return_value.setState(statusCode);
			}else if (statusCode == 200) {
				String resp = EntityUtils.toString(response.getEntity(), "ISO-8859-1");		
				return_value.setValue(resp);
				
				Header[] headers = response.getAllHeaders();
				for(Header head : headers){
					// Only the first header named exactly "score" is read; a non-numeric value
					// makes Integer.parseInt throw NumberFormatException out of this method.
					if(head.getName().equals("score")){
						return_value.setScore(Integer.parseInt(head.getValue()));
						break;
					}
				}
				
				//记录session
				CookieStore cookieStore = httpClient.getCookieStore();
				List<Cookie> cookies = cookieStore.getCookies();
				for (int i = 0; i < cookies.size(); i++) {
					if("JSESSIONID".equals(cookies.get(i).getName())){
						JSESSIONID = cookies.get(i).getValue();
						cookie = cookies.get(i);
						break;
					}
				}
				return_value.setState(statusCode);
				closeClient(httpClient);
			}
		}
		 
		return return_value;
	}
	
	public static HttpClient createNewClient(){
		return new DefaultHttpClient();
	}
	public static void closeClient(HttpClient client){
		client.getConnectionManager().shutdown();
	}
	
	/**
	 * The JSESSIONID cookie saved after the last 200 response that carried one, or null before
	 * any.
	 */
	public static Cookie queryCookie(){
		return cookie;
	}
}
