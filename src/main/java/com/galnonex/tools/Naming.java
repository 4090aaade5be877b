/*
 * Holds app-wide constants (names, file names, paths, display labels) and public static flags that
 * record which JSON data sets have been parsed. Other code sets the flags, and isAlive reads three
 * of them. Class loading runs Environment.getExternalStorageDirectory and XMLRead.querySDCardPath,
 * because static fields are built from them.
 */
package com.galnonex.tools;

import android.os.Environment;
import android.test.AndroidTestCase;

import java.io.File;

public class Naming extends AndroidTestCase {
	public static final String project_name="oramirrorHealth";
	public static final String HEALTH_USERSE_SESSION_ID="healthUserInfo";
	public static boolean isAlive(){
		// Only the outlay, budget and outlay-record flags are checked; the income, diet, sport and
		// other flags do not affect the result. The ternary gives the same value as the
		// conjunction alone.
		return ( outlayArr &&budgetArr&& ouRecordArr)? true:false;
	}
	/**
	 * 如果为true,则表明json数据已解析出来了(收入类型)
	 */
	public static boolean incomeArr = false;
	/**
	 * 如果为true,则表明json数据已解析出来了(支出类型)
	 */
	public static boolean outlayArr = false;
	/**
	 * 如果为true,则表明json数据已解析出来了(支出分类类型)
	 */
	public static boolean jsonDetail = false;
	/**
	 * 如果为true,则表明json数据已解析出来了(预算类型)
	 */
	public static boolean budgetArr = false;
	/**
	 * 如果为true,则表明json数据已解析出来了(资产类型)
	 */
	public static boolean assetsArr = false;
	/**
	 * 如果为true,则表明json数据已解析出来了(收入记录)
	 */
	public static boolean inRecordArr = false;
	/**
	 * 如果为true,则表明json数据已解析出来了(支出记录)
	 */
	public static boolean ouRecordArr = false;
		/**
	 * 如果为true,则表明json数据已解析出来了(饮食明细)
	 */
	public static boolean dietArr = false;
	/**
	 * 如果为true,则表明json数据已解析出来了(运动记录)
	 */
	public static boolean sportArr = false;
	/**
	 * 如果为true,则表明json数据已解析出来了(运动记录)
	 */
	public static boolean dayAskIngs = false;
	/**
	 * 如果为true,则表明json数据已解析出来了(预算)
	 */
	public static boolean planArr = false;
	/**
	 * 如果为true,则表明json数据已解析出来了(确认订单)
	 */
	public static boolean orderUser = false;

	/**
	 * FINANCE_LOGIN_FIRST
	 */
	public static final String LOGIN_FIRST = "userbill";

	/**
	 * 用户信息首选项
	 */
	public static final String PREFERENCE_NAME = "user_info";
	public static final String WAGES_NAME = "wages.xml";
	public static final String JOB_NAME = "job.xml";
	public static final String LIFE_NAME = "life.xml";
	public static final String CITY_XML_NAME = "city.xml";
	public static final String CITY_WEATHER_XML_NAME = "cityWeather.xml";
	public static final String TEMPORARYDATA_NAME = "temporaryData.xml";
	/**
	 * 默认从2013年度开始进行相关的记账
	 */
	public static final int FINANCE_YEAR_FROM = 2013;

	/**
	 * 没有
	 */
	public static final String NO = "";
	
	/**
	 * 无限大比较值(若日期的话,则为默认无限大日期)
	 */
	public static final String SPECIAL_FINACS = "∞";
	
	/**
	 * Display text shown where a comparison has no data.
	 */
	public static final String  COMPARE_VAL = "暂无数据";
	
	/**
	 * 对比年，默认对前二年进行比较
	 */
	public static final int  AGE_COMPARE = 2;
	
	public static final int CANCELLATION_DATE = 14;

	/* 数据库名称 */
	public static final String DATABASE_NAME = "database";
	/* SD路径 */
	 public static final File SD_CARD_PATH = Environment.getExternalStorageDirectory();
	/**
	 * 测试数据
	 */
	public static final String USERINFO_TXT_PATH = XMLRead.querySDCardPath()
			+ "/sdcard/OramirrorHealth/usermess/";
	
	/**
	 * 数据本地化名字
	 */
	public static final String USERINFO_TXT_NAME = "info.txt";
	/**
	 * The same file name that CommonTool.query_FoodNameIndex reads from assets.
	 */
	public static final String foodNameList = "foodNameLists.txt";
	
	
	/**
	 * 身高
	 */
	public static final String height = "身高";
	/**
	 * 体重
	 */
	public static final String weight = "体重";
	/**
	 * 腰围
	 */
	public static final String waist = "腰围";

	/**
	 *EasyMessager Read Time 
	 */
	public static final long READBUILDINGXMLONCEMINUTE = 1000;

	/**
	 * Has no body and no assertions, so this test always passes.
	 */
	public void testbodyFatRate() {
	}
}
