/*
 * Keeps one shared SQLite handle, opened lazily through CreateData, and offers static wrappers for
 * transactions on it. getDatabase(Context) has to run before the no-argument getDatabase or the
 * transaction calls. It builds CreateData.data, names the database file from the stored user's
 * email (or phone if there is no email), and makes sure the tables exist.
 */
package com.galnonex.sqlite;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

public class BaseDaoTool {
	
	public static SQLiteDatabase sqlite = null;
	
	public static void RUNACTIVITY(Context mContext,Class cls) {

		Intent intent = new Intent();
		intent.setClass(mContext, cls);
		mContext.startActivity(intent);
	}
	
	public static SQLiteDatabase getDatabase() {

		if (sqlite == null) {
			sqlite = CreateData.data.getReadableDatabase();
		}
		return sqlite;
	}

	public static void getDatabase(Context mContext) {

		if (sqlite == null) {
			if(CreateData.data == null) {
				// The name is set only once. Email wins over phone, and if both are null the name
				// stays null.
				if (CreateData.DATABASE_NAME==null) {
					if(CommonTools.downFileToSDK().getEmail() != null) {
						CreateData.DATABASE_NAME = CommonTools.downFileToSDK().getEmail()+".db";							
						
					}else if (CommonTools.downFileToSDK().getPhone() != null) {
						CreateData.DATABASE_NAME = CommonTools.downFileToSDK().getPhone()+".db";
					}

				}
				CreateData.data = new CreateData(mContext);							
			}
			
			sqlite = CreateData.data.getReadableDatabase();
		}
		// createTable runs on every call, even when the handle already exists.
		CreateData.data.createTable();
	}
	
	public static void beginTransaction() {
		sqlite.beginTransaction();
	}
	
	public static void commitTransaction() {
		sqlite.setTransactionSuccessful();
	}
	
	public static void endTransaction() {
		sqlite.endTransaction();
	}
	
}
