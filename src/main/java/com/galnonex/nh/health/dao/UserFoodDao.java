/*
 * Stores and reads user-created dishes in the nh_user_food table through the shared database
 * handle from BaseDaoTool.getDatabase(), turning each Food into statement arguments and each
 * Cursor row back into a Food. The three write methods catch any exception and return a status
 * instead of throwing: 0 if the statement ran, -1 if it threw. The query methods build a new Food
 * per row. Each query selects a different set of columns, so any field a query leaves out keeps
 * whatever value a new Food starts with. getFoodById also reads the dish's nh_foodunit row and
 * attaches it as a FoodUnit. The DAO holds no fields of its own, so all shared state lives in the
 * database.
 */
package com.galnonex.nh.health.dao;

import android.database.Cursor;

import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodUnit;
import com.galnonex.sqlite.BaseDaoTool;

import java.util.ArrayList;
import java.util.List;

public class UserFoodDao {
	/**
	 * 添加
	 * 
	 * @param f
	 * @return
	 */
	public int save(Food f) {
		// The status starts at 0 and only changes to -1 in the catch block, so callers cannot tell
		// a duplicate id or constraint failure apart from any other error.
		int isCreated = 0;
		String sql = "insert into nh_user_food(id,name,userinfo_id,weight,pic_url,calorie,health_index,praise_count,praise_index,cookDate,foodContent,cookMin,"
				+ "cookMain,food_collection_type,style,type_id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try {
			// The array must list its 16 values in the same order as the column list above.
			// Inserting a column means adding its value at the matching position, or every later
			// value shifts into the wrong column.
			BaseDaoTool.getDatabase().execSQL(sql, new Object[] { f.getId(), f.getName(), f.getUserinfo_id(),
					f.getWeight(), f.getPic_url(), f.getCalorie(), f.getHealth_index(), f.getPraise_count(),
					f.getPraise_index(), f.getCookDate(), f.getFoodContent(), f.getCookMin(), f.getCookMain(),
					f.getCollectionType(), f.getStyle(), f.getType_id() });
		} catch (Exception e) {
			// Only save logs the exception. delete and update drop it silently and return -1.
			e.printStackTrace();
			isCreated = -1;
		}
		return isCreated;
	}

	/**
	 * 删除
	 * 
	 * @param f
	 * @return
	 */
	public int delete(Food f) {
		// The result of execSQL is not checked, so 0 only means no exception was thrown. It also
		// comes back when no row has the given id.
		int isDeleted = 0;
		String sql = "delete from nh_user_food where id=?";
		try {
			BaseDaoTool.getDatabase().execSQL(sql, new Object[] { f.getId() });
		} catch (Exception e) {
			isDeleted = -1;
		}
		return isDeleted;
	}

	/**
	 * 更新
	 * 
	 * @param f
	 * @return
	 */
	public int update(Food f) {
		int isUpdated = 0;
		String sql = "update nh_user_food set name=?,weight=?,pic_url=?,calorie=?,health_index=?,praise_count=?,praise_index=?,cookDate=?,"
				+ "foodContent=?,cookMin=?,cookMain=?,food_collection_type=?,style=?,type_id=? where id=?";
		try {
			// The 14 SET values come first and the id comes last, to match the final placeholder
			// in the WHERE clause. Reordering either side without the other writes values into the
			// wrong columns.
			BaseDaoTool.getDatabase().execSQL(
					sql,
					new Object[] { f.getName(), f.getWeight(), f.getPic_url(), f.getCalorie(), f.getHealth_index(),
							f.getPraise_count(), f.getPraise_index(), f.getCookDate(), f.getFoodContent(),
							f.getCookMin(), f.getCookMain(), f.getCollectionType(), f.getStyle(), f.getType_id(),
							f.getId() });
		} catch (Exception e) {
			isUpdated = -1;
		}
		return isUpdated;
	}

	/**
	 * 查询所有
	 * 
	 * @return
	 */
	public List<Food> queryUserFood() {
		// food_collection_type is renamed fct here, so the row below must read it under the alias,
		// not the table's column name.
		String sql = "select id,name,userinfo_id ,weight,pic_url,calorie,health_index,"
				+ "praise_count,praise_index,cookDate,foodContent,cookMin,cookMain,food_collection_type as fct,style,type_id from  nh_user_food";
		// This call sits outside any try block, so a database error here reaches the caller
		// instead of returning a status.
		Cursor cursor = BaseDaoTool.getDatabase().rawQuery(sql, null);
		List<Food> fs = new ArrayList<Food>();
		while (cursor.moveToNext()) {
			Food f = new Food();
			f.setId(cursor.getInt(cursor.getColumnIndex("id")));
			f.setName(cursor.getString(cursor.getColumnIndex("name")));
			f.setUserinfo_id(cursor.getInt(cursor.getColumnIndex("userinfo_id")));
			f.setWeight(cursor.getDouble(cursor.getColumnIndex("weight")));
			f.setPic_url(cursor.getString(cursor.getColumnIndex("pic_url")));
			f.setCalorie(cursor.getDouble(cursor.getColumnIndex("calorie")));
			f.setHealth_index(cursor.getDouble(cursor.getColumnIndex("health_index")));
			f.setPraise_count(cursor.getInt(cursor.getColumnIndex("praise_count")));
			f.setPraise_index(cursor.getInt(cursor.getColumnIndex("praise_index")));
			f.setCookMain(cursor.getInt(cursor.getColumnIndex("cookMain")));
			f.setCookDate(cursor.getString(cursor.getColumnIndex("cookDate")));
			f.setCookMin(cursor.getInt(cursor.getColumnIndex("cookMin")));
			f.setFoodContent(cursor.getString(cursor.getColumnIndex("foodContent")));
			// This is the only query that fills collectionType. The name and ingredient searches
			// leave it unset.
			f.setCollectionType(cursor.getInt(cursor.getColumnIndex("fct")));
			f.setStyle(cursor.getInt(cursor.getColumnIndex("style")));
			f.setType_id(cursor.getInt(cursor.getColumnIndex("type_id")));
			fs.add(f);
		}
		cursor.close();
		return fs;
	}

	/**
	 * 通过菜名进行模糊查找
	 * 
	 * @return
	 */
	public List<Food> queryUserFoodByName(String fname) {
		String sql = "select id,name,userinfo_id,weight,pic_url,calorie,health_index,"
				+ "praise_count,praise_index,cookDate,foodContent,cookMin,cookMain,style,type_id from  nh_user_food where name like(?)";
		// The name is wrapped in % on both sides, so a LIKE match anywhere in the name counts. For
		// example, fname "egg" matches "fried egg" and "egg soup". A null fname is concatenated as
		// the text "null".
		Cursor cursor = BaseDaoTool.getDatabase().rawQuery(sql, new String[] { "%" + fname + "%" });
		List<Food> fs = new ArrayList<Food>();
		while (cursor.moveToNext()) {
			Food f = new Food();
			f.setId(cursor.getLong(cursor.getColumnIndex("id")));
			f.setName(cursor.getString(cursor.getColumnIndex("name")));
			f.setUserinfo_id(cursor.getInt(cursor.getColumnIndex("userinfo_id")));
			f.setWeight(cursor.getDouble(cursor.getColumnIndex("weight")));
			f.setPic_url(cursor.getString(cursor.getColumnIndex("pic_url")));
			f.setCalorie(cursor.getDouble(cursor.getColumnIndex("calorie")));
			f.setHealth_index(cursor.getDouble(cursor.getColumnIndex("health_index")));
			f.setPraise_count(cursor.getInt(cursor.getColumnIndex("praise_count")));
			f.setPraise_index(cursor.getInt(cursor.getColumnIndex("praise_index")));
			f.setCookMain(cursor.getInt(cursor.getColumnIndex("cookMain")));
			f.setCookDate(cursor.getString(cursor.getColumnIndex("cookDate")));
			f.setCookMin(cursor.getInt(cursor.getColumnIndex("cookMin")));
			f.setFoodContent(cursor.getString(cursor.getColumnIndex("foodContent")));
			// food_collection_type is not selected in this query, so collectionType is not read
			// here.
			f.setStyle(cursor.getInt(cursor.getColumnIndex("style")));
			f.setType_id(cursor.getInt(cursor.getColumnIndex("type_id")));
			fs.add(f);
		}
		return fs;

	}

	/**
	 * 根据食材id查询菜
	 * 
	 * @return
	 */
	public List<Food> queryUserFoodByIngId(long id) {
		// nh_food_ingredients links dishes to ingredients through its food_id and ingredients
		// columns. GROUP BY a.id returns each dish once even when several link rows join it to the
		// same ingredient.
		String sql = "select a.id,a.name,a.userinfo_id,a.weight,a.pic_url,a.calorie,a.health_index,"
				+ "a.praise_count,a.praise_index,a.cookDate,a.foodContent,a.cookMin,a.cookMain from nh_user_food a,"
				+ "nh_ingredients b,nh_food_ingredients c where c.ingredients=b.id and "
				+ "a.id=c.food_id and b.id=? group by a.id";
		// The long id is bound as text. style, type_id and collection type are not selected, so
		// the Food objects built below leave them unset.
		Cursor cursor = BaseDaoTool.getDatabase().rawQuery(sql, new String[] { id + "" });
		List<Food> fs = new ArrayList<Food>();
		while (cursor.moveToNext()) {
			Food f = new Food();
			f.setId(cursor.getLong(cursor.getColumnIndex("id")));
			f.setName(cursor.getString(cursor.getColumnIndex("name")));
			f.setUserinfo_id(cursor.getInt(cursor.getColumnIndex("userinfo_id")));
			f.setWeight(cursor.getDouble(cursor.getColumnIndex("weight")));
			f.setPic_url(cursor.getString(cursor.getColumnIndex("pic_url")));
			f.setCalorie(cursor.getDouble(cursor.getColumnIndex("calorie")));
			f.setHealth_index(cursor.getDouble(cursor.getColumnIndex("health_index")));
			f.setPraise_count(cursor.getInt(cursor.getColumnIndex("praise_count")));
			f.setPraise_index(cursor.getInt(cursor.getColumnIndex("praise_index")));
			f.setCookMain(cursor.getInt(cursor.getColumnIndex("cookMain")));
			f.setCookDate(cursor.getString(cursor.getColumnIndex("cookDate")));
			f.setCookMin(cursor.getInt(cursor.getColumnIndex("cookMin")));
			f.setFoodContent(cursor.getString(cursor.getColumnIndex("foodContent")));
			fs.add(f);
		}
		return fs;

	}

	/**
	 * 查询用户菜谱该食物 信息
	 * @param f 
	 * @return
	 */
	public Food getFoodById(Food f){
		// Only f.getId() is read from the argument. The result is a newly built Food, or null when
		// no row matched or an exception was caught.
		Food ff = null;
		// The left join keeps the dish even when it has no nh_foodunit row. nh_user_food has no
		// username or unit_type column, so neither is selected.
		String sql = "select a.id aid,a.name aName,a.weight as aWeight,a.pic_url aPic,a.calorie aCal,"
				+ "a.health_index aHea,a.praise_count aCou,a.praise_index aIn,a.cookMin aCook,"
				+ "a.cookDate aCD,a.cookMain aCm,a.style aSty,a.type_id aTId,"
				+ "a.foodContent aFc,c.id cId,c.littleBowl,c.bigBowl,"
				+ "c.littleDisc,c.bigDisc,c.littleBottle,c.bigBottle,c.abbr,c.rootel,c.pordion,c.bind,c.two,c.pounds from nh_user_food a left join " 
				+ "nh_foodunit c on a.id = c.food_id where a.id = ?";
		try {
			Cursor cursor = BaseDaoTool.getDatabase().rawQuery(sql,new String[] { f.getId() + "" });
			// With the left join there is one row per matching nh_foodunit row. If several exist,
			// each pass replaces ff, so the last row read wins.
			while (cursor.moveToNext()) {
				ff = new Food();
				// A new FoodUnit is created for every row and attached to ff below, so the
				// returned Food always carries a unit object, even if it stays empty.
				FoodUnit fu = new FoodUnit();
				// userinfo_id and the collection type are not selected in this query, so ff leaves
				// both at their starting values.
				ff.setId(cursor.getInt(cursor.getColumnIndex("aid")));
				ff.setName(cursor.getString(cursor.getColumnIndex("aName")));
				ff.setWeight(cursor.getDouble(cursor.getColumnIndex("aWeight")));
				ff.setPic_url(cursor.getString(cursor.getColumnIndex("aPic")));
				ff.setCalorie(cursor.getDouble(cursor.getColumnIndex("aCal")));
				ff.setHealth_index(cursor.getDouble(cursor.getColumnIndex("aHea")));
				ff.setPraise_count(cursor.getInt(cursor.getColumnIndex("aCou")));
				ff.setPraise_index(cursor.getInt(cursor.getColumnIndex("aIn")));
				ff.setCookMin(cursor.getInt(cursor.getColumnIndex("aCook")));
				ff.setCookDate(cursor.getString(cursor.getColumnIndex("aCD")));
				ff.setCookMain(cursor.getInt(cursor.getColumnIndex("aCm")));
				ff.setFoodContent(cursor.getString(cursor.getColumnIndex("aFc")));
				ff.setStyle(cursor.getInt(cursor.getColumnIndex("aSty")));
				ff.setType_id(cursor.getInt(cursor.getColumnIndex("aTId")));
				// getColumnIndex returns -1 only when the result has no column named cId. Every
				// unit field is read under its own column name, so these names must match the
				// select list exactly.
				if(cursor.getColumnIndex("cId") != -1){
					fu.setId(cursor.getLong(cursor.getColumnIndex("cId")));
					fu.setLittleBowl(cursor.getDouble(cursor.getColumnIndex("littleBowl")));
					fu.setBigBowl(cursor.getDouble(cursor.getColumnIndex("bigBowl")));
					fu.setLittleDisc(cursor.getDouble(cursor.getColumnIndex("littleDisc")));
					fu.setBigDisc(cursor.getDouble(cursor.getColumnIndex("bigDisc")));
					fu.setLittleBottle(cursor.getDouble(cursor.getColumnIndex("littleBottle")));
					fu.setBigBottle(cursor.getDouble(cursor.getColumnIndex("bigBottle")));
					fu.setAbbr(cursor.getDouble(cursor.getColumnIndex("abbr")));
					fu.setRootel(cursor.getDouble(cursor.getColumnIndex("rootel")));
					fu.setPordion(cursor.getDouble(cursor.getColumnIndex("pordion")));
					fu.setBind(cursor.getDouble(cursor.getColumnIndex("bind")));
					fu.setTwo(cursor.getDouble(cursor.getColumnIndex("two")));
					fu.setPounds(cursor.getDouble(cursor.getColumnIndex("pounds")));
				}
				
				ff.setFoodUnit(fu);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a failure partway through the rows, discards the partly built
			// Food, so callers get null exactly as when nothing matched.
			ff = null; 
		}
		return ff;
	}
}
