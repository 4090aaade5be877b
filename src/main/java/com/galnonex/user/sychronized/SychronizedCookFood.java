package com.galnonex.user.sychronized;

import com.galnonex.enums.ExceptionEnum;
import com.galnonex.nh.enums.MyConnectionException;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.tools.JsonTool;
import com.galnonex.tools.StringTool;
import com.galnonex.tools.SychronizedURL;
import com.galnonex.tools.SychronizedWarm;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.List;

public class SychronizedCookFood {
	public List<Food> queryMyCookFood() throws MyConnectionException {
		try {

			// Sends no parameters and no body. A numeric reply is thrown as its error code, and every
			// other failure as RUNTIME_EXCEPTION.
			String resp = SychronizedWarm.connectWarm(SychronizedURL.URL("getUserFood.do"), null, null);
			LogUtil.d("queryMyCookFood", resp);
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
