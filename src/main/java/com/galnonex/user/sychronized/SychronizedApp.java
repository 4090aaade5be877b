/*
 * Asks the server for the newest app version by posting the current version string as JSON and
 * parsing the reply into an AppUpdateVO.
 */
package com.galnonex.user.sychronized;

import com.big.enterprise.abigenterprise.logger.BELogger;
import com.galnonex.tools.AppUpdateVO;
import com.galnonex.tools.JsonTool;
import com.galnonex.tools.SychronizedURL;
import com.galnonex.tools.SychronizedWarm;

import org.json.JSONObject;

public class SychronizedApp {
	public AppUpdateVO getVersion(String version) {
		AppUpdateVO vo = null;
		try {

			JSONObject json = new JSONObject();
			json.put("version", version);

			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("queryMaxVerionHealth.do"), null, json);
			vo = JsonTool.parseObject(resp, AppUpdateVO.class);
			BELogger.i("appSych getVersion", "vo");
		} catch (Exception e) {
			e.printStackTrace();

		}
		// Null whenever building the request, connecting or parsing throws: the stack trace is
		// printed and nothing is rethrown, so callers must check for null.
		return vo;
	}
}
