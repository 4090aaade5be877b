/*
 * Maps Ingredients objects to and from rows of the nh_ingredients table. Most methods use
 * BaseDaoTool's shared database; downSave and downDelete instead write through a database handle
 * the caller passes in. Writes bind every field as a positional argument and return 0 on success
 * or -1 when anything throws, so callers never see the exception. Enum fields are stored as ints:
 * the flavour as its ordinal and the ingredient type as its id. The two query methods turn those
 * ints back into enums through each enum's getValue, so reads and writes must keep the same
 * encoding.
 */
package com.galnonex.nh.health.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galnonex.nh.enums.FlavorEnum;
import com.galnonex.nh.enums.IngredientTypeEnum;
import com.galnonex.nh.health.domain.Ingredients;
import com.galnonex.sqlite.BaseDaoTool;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class IngredientsDao {
	/**
	 * Binds 24 values in the same order as the column list. The array must match that list
	 * position by position, because a swapped entry lands in the wrong column without any error.
	 * Any exception, such as one from a null ingredient type or a failed insert, is swallowed and
	 * returns -1.
	 */
	public int save(Ingredients ingr) {
		String sql = "insert into nh_ingredients(id,name,createDate,weight,calorie,water,protein,"
				+ "fat,dietaryFiber,carbohydrate,vitaminA,vitaminB1,vitaminB2,vitaminC,vitaminE,niacin,na,"
				+ "ca,fe,cholesterol,flaveor,waterIndex,ingredientType,unit) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try {
			BaseDaoTool
					.getDatabase()
					.execSQL(
							sql,
							new Object[] { ingr.getId(), ingr.getName(),
									ingr.getCreateDate(), ingr.getWeight(),
									ingr.getCalorie(), ingr.getWater(),
									ingr.getProtein(), ingr.getFat(),
									ingr.getDietaryFiber(),
									ingr.getCarbohydrate(), ingr.getVitaminA(),
									ingr.getVitaminB1(), ingr.getVitaminB2(),
									ingr.getVitaminC(), ingr.getVitaminE(),
									ingr.getNiacin(), ingr.getNa(),
									ingr.getCa(), ingr.getFe(),
									ingr.getCholesterol(), ingr.getFlaveor()==null?null:ingr.getFlaveor().ordinal(),
									ingr.getWaterIndex(),
									ingr.getIngredientType().getId(), ingr.getUnit() });
		} catch (Exception e) {
			return -1;
		}
		return 0;
	}
	/**
	 * Runs the same insert as save, but on the database the caller passes in. The caller chooses
	 * which database is written and keeps ownership of it; this method neither opens nor closes
	 * it.
	 */
	public int downSave(Ingredients ingr,SQLiteDatabase base) {
		String sql = "insert into nh_ingredients(id,name,createDate,weight,calorie,water,protein,"
				+ "fat,dietaryFiber,carbohydrate,vitaminA,vitaminB1,vitaminB2,vitaminC,vitaminE,niacin,na,"
				+ "ca,fe,cholesterol,flaveor,waterIndex,ingredientType,unit) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try {
			// Binds the ingredient type's id and the flavour's ordinal (its id) rather than the enums
			// themselves, so the columns hold the ints that the query methods map back through
			// getValue, as save and update do. A null type throws inside the try and returns -1 with
			// nothing inserted; a null flavour is stored as null.
			base
					.execSQL(
							sql,
							new Object[] { ingr.getId(), ingr.getName(),
									ingr.getCreateDate(), ingr.getWeight(),
									ingr.getCalorie(), ingr.getWater(),
									ingr.getProtein(), ingr.getFat(),
									ingr.getDietaryFiber(),
									ingr.getCarbohydrate(), ingr.getVitaminA(),
									ingr.getVitaminB1(), ingr.getVitaminB2(),
									ingr.getVitaminC(), ingr.getVitaminE(),
									ingr.getNiacin(), ingr.getNa(),
									ingr.getCa(), ingr.getFe(),
									ingr.getCholesterol(), ingr.getFlaveor()==null?null:ingr.getFlaveor().ordinal(),
									ingr.getWaterIndex(),
									ingr.getIngredientType().getId(), ingr.getUnit() });
		} catch (Exception e) {
			return -1;
		}
		return 0;
	}
	/**
	 * Only the id of ingr is read. If no row has that id, nothing is deleted and the method still
	 * returns 0.
	 */
	public int delete(Ingredients ingr) {
		String sql = "delete from nh_ingredients where id=?";
		try {
			BaseDaoTool.getDatabase().execSQL(sql,
					new Object[] { ingr.getId() });
		} catch (Exception e) {
			return -1;
		}
		return 0;
	}
	/**
	 * Removes every row of nh_ingredients in one statement; an already empty table still returns
	 * 0.
	 */
	public int deleteALL() {
		String sql = "delete from nh_ingredients ";
		try {
			BaseDaoTool.getDatabase().execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}
	/**
	 * Deletes by id like delete, but through the caller's database handle instead of
	 * BaseDaoTool's.
	 */
	public int downDelete(Ingredients ingr,SQLiteDatabase base) {
		String sql = "delete from nh_ingredients where id=?";
		try {
			base.execSQL(sql,
					new Object[] { ingr.getId() });
		} catch (Exception e) {
			return -1;
		}
		return 0;
	}
	/**
	 * The argument array follows this statement's placeholder order, not the insert's. Here
	 * waterIndex comes before flaveor, and id is last because it fills the where clause. If no row
	 * has that id, nothing changes and the method still returns 0.
	 */
	public int update(Ingredients ingr) {
		String sql = "update nh_ingredients set name=?,createDate=?,weight=?,calorie=?,water=?,protein=?,fat=?,"
				+ "dietaryFiber=?,carbohydrate=?,vitaminA=?,vitaminB1=?,vitaminB2=?,vitaminC=?,vitaminE=?,niacin=?,na=?,ca=?,fe=?,cholesterol=?,"
				+ "waterIndex=?,flaveor=?,ingredientType=?,unit=? where id=?";
		try {
			BaseDaoTool.getDatabase().execSQL(
					sql,
					new Object[] { ingr.getName(), ingr.getCreateDate(),
							ingr.getWeight(), ingr.getCalorie(),
							ingr.getWater(), ingr.getProtein(), ingr.getFat(),
							ingr.getDietaryFiber(), ingr.getCarbohydrate(),
							ingr.getVitaminA(), ingr.getVitaminB1(),
							ingr.getVitaminB2(), ingr.getVitaminC(),
							ingr.getVitaminE(), ingr.getNiacin(), ingr.getNa(),
							ingr.getCa(), ingr.getFe(), ingr.getCholesterol(),
							ingr.getWaterIndex(),ingr.getFlaveor()==null?null:ingr.getFlaveor().ordinal(), ingr.getIngredientType().getId(), ingr.getUnit(),
							ingr.getId() });

		} catch (Exception e) {
			// Logs a fixed marker to the debug log before the stack trace, then reports failure as
			// -1.
			LogUtil.d("IngredientsDao", "cyww");
			e.printStackTrace();
			return -1;
		}
		return 0;

	}
	/**
	 * 查询最后插入数据库的食材信息
	 */
	public Ingredients queryMaxDate(){
		Ingredients ingr=null;
		Cursor cursor=null;
		// Rows are ordered by createDate as stored, newest first. limit 0,1 skips no rows and
		// keeps one, so only the row with the greatest createDate is read.
		String sql="select * from nh_ingredients order by createDate desc limit 0,1";
		LogUtil.d("IngredientsDao", "BB");
		try {
			// If the query throws, cursor stays null, mapping is skipped and the method returns
			// null.
			cursor=BaseDaoTool.getDatabase().rawQuery(sql, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.d("IngredientsDao", "CC");
		if(cursor!=null){
			try {
				// Because of the one-row limit, this loop runs at most once; an empty table leaves
				// ingr null.
				while (cursor.moveToNext()) {
					ingr=new Ingredients();
					ingr.setId(cursor.getInt(cursor.getColumnIndex("id")));
					ingr.setName(cursor.getString(cursor.getColumnIndex("name")));
					ingr.setWeight(cursor.getDouble(cursor.getColumnIndex("weight")));
					ingr.setCalorie(cursor.getDouble(cursor.getColumnIndex("calorie")));
					ingr.setWater(cursor.getDouble(cursor.getColumnIndex("water")));
					ingr.setProtein(cursor.getDouble(cursor.getColumnIndex("protein")));
					ingr.setFat(cursor.getDouble(cursor.getColumnIndex("fat")));
					ingr.setDietaryFiber(cursor.getDouble(cursor.getColumnIndex("dietaryFiber")));
					ingr.setCarbohydrate(cursor.getDouble(cursor.getColumnIndex("carbohydrate")));
					ingr.setVitaminA(cursor.getDouble(cursor.getColumnIndex("vitaminA")));
					ingr.setVitaminB1(cursor.getDouble(cursor.getColumnIndex("vitaminB1")));
					ingr.setVitaminB2(cursor.getDouble(cursor.getColumnIndex("vitaminB2")));
					ingr.setVitaminC(cursor.getDouble(cursor.getColumnIndex("vitaminC")));
					ingr.setVitaminE(cursor.getDouble(cursor.getColumnIndex("vitaminE")));
					ingr.setNiacin(cursor.getDouble(cursor.getColumnIndex("niacin")));
					ingr.setNa(cursor.getDouble(cursor.getColumnIndex("na")));
					ingr.setCa(cursor.getDouble(cursor.getColumnIndex("ca")));
					ingr.setFe(cursor.getDouble(cursor.getColumnIndex("fe")));
					ingr.setCholesterol(cursor.getDouble(cursor.getColumnIndex("cholesterol")));
					ingr.setWaterIndex(cursor.getDouble(cursor.getColumnIndex("waterIndex")));
					ingr.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
					// flaveor holds the ordinal written by save, downSave or update, so getValue
					// receives that same int back.
					ingr.setFlaveor(FlavorEnum.getValue(cursor.getInt(cursor.getColumnIndex("flaveor"))));
					ingr.setIngredientType(IngredientTypeEnum.getValue(cursor.getInt(cursor.getColumnIndex("ingredientType"))));
					ingr.setUnit(cursor.getString(cursor.getColumnIndex("unit")));
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Closed in finally so the cursor is released even when a column read throws.
				cursor.close();
			}

		}
		LogUtil.d("IngredientsDao", "eeee");
		
		return ingr;
	}
	/**
	 * Copies every row, in the order the database returns them, into a new list. An empty table
	 * gives an empty list; null is returned only when rawQuery yields no cursor.
	 */
	public List<Ingredients> queryAll() {
		List<Ingredients> ingredients = null;
		Ingredients ingr = null;
		Cursor cursor = null;
		String sql = "select * from nh_ingredients ";
		// Unlike in queryMaxDate, a failing query is not caught here, so its exception reaches the
		// caller.
		cursor = BaseDaoTool.getDatabase().rawQuery(sql, null);

		if (cursor != null) {
			ingredients = new ArrayList<Ingredients>();
			while (cursor.moveToNext()) {
				ingr = new Ingredients();
				ingr.setId(cursor.getInt(cursor.getColumnIndex("id")));
				ingr.setName(cursor.getString(cursor.getColumnIndex("name")));
				ingr.setWeight(cursor.getDouble(cursor.getColumnIndex("weight")));
				ingr.setCalorie(cursor.getDouble(cursor.getColumnIndex("calorie")));
				ingr.setWater(cursor.getDouble(cursor.getColumnIndex("water")));
				ingr.setProtein(cursor.getDouble(cursor.getColumnIndex("protein")));
				ingr.setFat(cursor.getDouble(cursor.getColumnIndex("fat")));
				ingr.setDietaryFiber(cursor.getDouble(cursor.getColumnIndex("dietaryFiber")));
				ingr.setCarbohydrate(cursor.getDouble(cursor.getColumnIndex("carbohydrate")));
				ingr.setVitaminA(cursor.getDouble(cursor.getColumnIndex("vitaminA")));
				ingr.setVitaminB1(cursor.getDouble(cursor.getColumnIndex("vitaminB1")));
				ingr.setVitaminB2(cursor.getDouble(cursor.getColumnIndex("vitaminB2")));
				ingr.setVitaminC(cursor.getDouble(cursor.getColumnIndex("vitaminC")));
				ingr.setVitaminE(cursor.getDouble(cursor.getColumnIndex("vitaminE")));
				ingr.setNiacin(cursor.getDouble(cursor.getColumnIndex("niacin")));
				ingr.setNa(cursor.getDouble(cursor.getColumnIndex("na")));
				ingr.setCa(cursor.getDouble(cursor.getColumnIndex("ca")));
				ingr.setFe(cursor.getDouble(cursor.getColumnIndex("fe")));
				ingr.setCholesterol(cursor.getDouble(cursor.getColumnIndex("cholesterol")));
				ingr.setWaterIndex(cursor.getDouble(cursor.getColumnIndex("waterIndex")));
				ingr.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
				ingr.setFlaveor(FlavorEnum.getValue(cursor.getInt(cursor.getColumnIndex("flaveor"))));
				ingr.setIngredientType(IngredientTypeEnum.getValue(cursor.getInt(cursor.getColumnIndex("ingredientType"))));
				ingr.setUnit(cursor.getString(cursor.getColumnIndex("unit")));
				ingredients.add(ingr);
			}
			// Closed once every row has been copied, just before the list is returned.
			cursor.close();
			return ingredients;
		} else {
			return ingredients;
		}
	}
}
