/*
 * Opens the app's local SQLite database and defines its tables. The constructor fixes the file
 * name and version. The overridden getReadableDatabase opens one handle through the static
 * instance data and returns that same handle on every later call. createTable runs a fixed list of
 * create-if-absent statements on it. onCreate is empty, so the tables exist only once createTable
 * has been called. onUpgrade adds columns when the version stored in the file is lower than
 * DATABASE_VERSION.
 */
package com.galnonex.sqlite;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sina.weibo.sdk.utils.LogUtil;

public class CreateData extends SQLiteOpenHelper
{

	// 数据库名
	public static String DATABASE_NAME = "data.db";

	// 数据库版本
	private static final int DATABASE_VERSION = 1;

	/**
	 * Shared instance that getReadableDatabase opens the database through. It is dereferenced
	 * without a check, so it must be assigned before the first call on any instance.
	 */
	public static CreateData data = null;

	/**
	 * Handle cached by getReadableDatabase. Once set, it is returned for the life of this object,
	 * and nothing in this class resets it.
	 */
	private SQLiteDatabase db = null;

	public CreateData(Context context)
	{
		// CursorFactory设置为null,使用默认值
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Returns the writable handle of data in place of a read-only one and opens it only once.
	 * Being synchronized, threads that arrive together on the first call open the file once and
	 * share the handle. The open itself may run onCreate or onUpgrade on data.
	 */
	@Override
	public synchronized SQLiteDatabase getReadableDatabase()
	{
		if (db == null)
		{
			db = data.getWritableDatabase();
		}
		return db;
	}

	/**
	 * Returns the same cached handle as getReadableDatabase.
	 */
	public SQLiteDatabase newDataBase(Context context)
	{
		return getReadableDatabase();
	}


	/**
	 * Each statement uses if not exists, so running this against a database that already has the
	 * tables changes nothing. It never drops a table and never adds columns to an existing one,
	 * which is the job of onUpgrade. A statement that fails throws SQLException, and the
	 * statements after it do not run.
	 */
	public void createTable() {

		getReadableDatabase()
				.execSQL(
						"create table if not exists userinfo(id Integer  primary key  autoincrement ,email varchar(100) ,password varchar(200))");
		getReadableDatabase()
				.execSQL(
						"create table if not exists healthuserinfodetail (id Integer  primary key  autoincrement , sex number,born_day date,height number(10,2),weight number(10,2),waste number(10,2),movingStatus number(11) ,peopleStatus number(11),userInfo_id number(20),taboos varchar(500),petName varchar(500),url varchar(500),bornCity number(5),inCity number(5),lovely_ingredients_type varchar(500),hately_ingedients varchar(500))");

		getReadableDatabase().execSQL(
				"CREATE TABLE if not exists nh_food_ingredients  (id Integer primary key  autoincrement, food_id number(20) ,ingredients number,ingredients_weight number(10,2),unit varchar(10),unit_count number(10,2))");

		getReadableDatabase()
				.execSQL(
						" CREATE TABLE if not exists nh_foodcook(id Integer primary key autoincrement,description varchar(500),position number(11),food_id number(20),warmFoodId number(20),imgOneURL varchar(255),imgTwoURL varchar(255),userinfo_id number(20),execDate date)");
		getReadableDatabase()
				.execSQL(
						"CREATE TABLE if not exists nh_foodmark(id Integer primary key  autoincrement,type number(2),userfood_id number(20), ingredientType number,flavors number(3),pregnantArea number(2),piabetesMellitus number(2),soup number(2),steamedDishes number(11),styleCook number(11),food_id number(20))");
		getReadableDatabase().execSQL(
				"CREATE TABLE if not exists nh_foodplan (id Integer primary key  autoincrement,execDate date,food_id number(20),foodWarmID number(20),statusel number(11),foodStatus number(11))");
		getReadableDatabase()
				.execSQL(
						"CREATE TABLE if not exists nh_foodshopping(id Integer primary key  autoincrement,ingredient_id number(20),weight number(10,2),statusel number(11),food_ids varchar(200),hasIngredients number(1) ) ");
		getReadableDatabase()
				.execSQL(
						"CREATE TABLE if not exists nh_foodunit(id Integer primary key autoincrement,food_id number(20),littleBowl number(10,2),bigBowl number(10,2),littleDisc number(10,2),bigDisc number(10,2),littleBottle number(10,2),bigBottle number(10,2),abbr number(10,2),rootel number(10,2),pordion number(10,2),bind number(10,2),two number(10,2),pounds number(10,2))");
		getReadableDatabase()
				.execSQL(
						"CREATE TABLE if not exists nh_ingredients(id Integer primary key  autoincrement,name varchar(255),createDate date, weight number(10,2),calorie number(10,2),water number(10,2),protein number(10,2),fat number(10,2),dietaryFiber number(10,2),carbohydrate number(10,2),vitaminA number(10,2),vitaminB1 number(10,2),vitaminB2 number(10,2),vitaminC number(10,2) ,vitaminE number(10,2),niacin number(10,2),na number(10,2),ca number(10,2),fe number(10,2),cholesterol number(10,2),flaveor number(11),waterIndex number(10,2),ingredientType number(11),unit varchar(10))");
		getReadableDatabase()
				.execSQL(
						"CREATE TABLE if not exists nh_user_food (id Integer primary key  autoincrement,name varchar(255),userinfo_id number(11),weight number(10,2),pic_url varchar(255),calorie number(10,2),health_index number(11),praise_count number(11),praise_index number(11),cookDate varchar(200),foodContent varchar(500), cookMin number(3),cookMain number(1),food_collection_type number(10),style number(9),type_id number(9))");
		getReadableDatabase()
				.execSQL(
						"CREATE TABLE if not exists nh_userfoodcollection (id Integer primary key  autoincrement,userFoodId number(20),warmFoodId number(20),type_id Integer)");
		getReadableDatabase()
				.execSQL(
						"CREATE TABLE if not exists nh_warm_food ( id Integer primary key  autoincrement,name varchar(255),userinfo_id number(11), weight number(10,2),pic_url varchar(255),calorie number(10,2), health_index number(11),praise_count number(11),praise_index number(11),cookDate varchar(200),foodContent varchar(500), cookMin number(3),cookMain number(1),unit_type number(1),username varchar(200),food_collection_type number(1),style number(9),type_id number(9))");
		getReadableDatabase()
				.execSQL(
						"create table if not exists diet(id Integer primary key autoincrement,exec_Date date, record_Date date, qty number(9), unit varchar(200) ,warm_food_id number(20),user_food_id number(20), type varchar(200),mark varchar(200))");
		getReadableDatabase()
				.execSQL(
						"create table if not exists sports(id Integer primary key autoincrement,exec_Date date, record_Date date, qty number(9), unit varchar(200),SportsName varchar(200),mark varchar(200))");
		getReadableDatabase()
				.execSQL(
						"create table if not exists nh_food_collection_type(id Integer primary key autoincrement,name varchar(200), imgId varchar(200),canDel number(1) )");
		getReadableDatabase()
				.execSQL(
						"create table if not exists nh_diet (id Integer primary key autoincrement,execDate date,recordDate date,qty number(10,2), unit varchar, type_id Integer, unitvalue varchar, foodName varchar,value number(10,2),userFood_id Integer,cloudFood_id Integer) ");
		// sports_name is the primary key here, so a second row with the same name is rejected and
		// not added as a duplicate.
		getReadableDatabase()
				.execSQL(
						"create table if not exists sports_Heat(sports_name char(200) primary key,value number(9), unit char(200), unit_value number(9),exec_date date)");
		// id is declared Integer primary key without autoincrement, unlike most tables above, so
		// SQLite may reuse the id of a deleted row.
		getReadableDatabase()
				.execSQL(
						"create table if not exists cleverRecipes(id Integer primary key,food_id number(15),execDate date,dietType number(1),allWeight number(10,2),units char(50),unit_value char(50),calorie number(10,2) ,recordDate number(15),protein number(10,2),fat number(10,2),Cholesterol number(10,2),Carbohydrate number(10,2) )");
		// The generated key is tempId, so the plain id column in this table is not unique.
		getReadableDatabase()
				.execSQL(
						"create table if not exists temporary_data(tempId Integer primary key autoincrement,id number,table_name char(200),status number,record_date date)");
		LogUtil.d("CreateData", "cc");

	}
	/**
	 * Left empty because the tables come from createTable, not from SQLiteOpenHelper's first
	 * creation of the file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("CreateData","asda");
		// The ALTERs run on the database handed in, which is still being opened (reopening it
		// through getReadableDatabase would be recursive). Each has its own try block:
		// createTable already defines lovely_ingredients_type, hately_ingedients and both unit
		// columns, so a column that already exists skips only its own statement. Any other error
		// is thrown, so the upgrade is rolled back and the version is not raised.
		for (String sql : new String[] {
				"alter table healthuserinfodetail ADD lovely_ingredients_type varchar(500)",
				"alter table healthuserinfodetail ADD hately_ingedients varchar(500)",
				"alter table nh_ingredients ADD taste number(2)",
				"alter table nh_ingredients ADD unit varchar(200)",
				"alter table nh_food_ingredients ADD unit varchar(200)" }) {
			try{
				db.execSQL(sql);
			}catch(SQLException e){
				// A null message cannot contain the duplicate-column text, so it is rethrown like
				// any other error.
				if (e.getMessage() == null || !e.getMessage().contains("duplicate column")) {
					throw e;
				}
			}
		}
		Log.i("newVersion",newVersion+"s");
	}

}
