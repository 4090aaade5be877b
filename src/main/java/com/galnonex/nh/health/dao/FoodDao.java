/*
 * Saves, loads, deletes and updates Food records in nh_warm_food using the database handle that
 * BaseDaoTool.getDatabase() returns on each call. The write methods bind a Food's getters by
 * position into parameterised SQL and return 0 on success or -1 when any exception is thrown. The
 * read method joins each food row to its nh_foodunit row, so one Food comes back with its FoodUnit
 * attached.
 */
package com.galnonex.nh.health.dao;

import android.database.Cursor;

import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodUnit;
import com.galnonex.sqlite.BaseDaoTool;

public class FoodDao {
	public int save(Food food) {
		int result = 0;
		// There are seventeen columns and seventeen placeholders, matched to the argument array by
		// position, so adding or reordering a column means changing both in step.
		String sql = "insert into nh_warm_food(id,name,userinfo_id,weight,pic_url,calorie,health_index,praise_count,praise_index,cookDate,foodContent,cookMin,cookMain,unit_type,food_collection_type,style,type_id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try {
			BaseDaoTool.getDatabase().execSQL(
					sql,
					new Object[] { food.getId(), food.getName(), food.getUserinfo_id(),
							food.getWeight(), food.getPic_url(),
							food.getCalorie(), food.getHealth_index(),
							food.getPraise_count(), food.getPraise_index(),
							food.getCookDate(), food.getFoodContent(),
							food.getCookMin(), food.getCookMain(),
							food.getUnit_type(), food.getCollectionType(),
							food.getStyle(), food.getType_id() });
		} catch (Exception e) {
			e.printStackTrace();
			// execSQL returns no row count, so 0 only means no exception was thrown; a rejected
			// insert, such as a constraint violation, shows up here as -1 after the stack trace is
			// printed.
			result = -1;
		}
		return result;
	}

	/**
	 * Only f.getId() is read from the argument, and it is turned into a string because rawQuery
	 * takes its bind values as String[]. The method returns null when no row matches or when
	 * anything in the query or mapping throws.
	 */
	public Food getFoodById(Food f) {
		Food food = null;
		// The left join keeps a food that has no nh_foodunit row. The food columns are aliased to
		// the names the cursor lookups below use, while the unit columns keep their own names.
		String sql = "select a.id aId,"
				+ "a.name aName,"
				+ "a.weight as aWeight,"
				+ "a.pic_url aPic,"
				+ "a.calorie aCal,"
				+ "a.health_index aHea,"
				+ "a.praise_count aCou,"
				+ "a.praise_index aIn,"
				+ "a.cookMin aCook,"
				+ "a.cookDate aCD,"
				+ "a.cookMain aCm,"
				+ "a.food_collection_type afct,"
				+ "a.style aSty,"
				+ "a.type_id aTId,"
				+ "a.username aUser,"
				+ "a.foodContent aFc,"
				+ "a.unit_type aType,"
				+ "c.id cId,"
				+ "c.littleBowl,"
				+ "c.bigBowl,"
				+ "c.littleDisc,"
				+ "c.bigDisc,"
				+ "c.littleBottle,"
				+ "c.bigBottle,"
				+ "c.abbr,"
				+ "c.rootel,"
				+ "c.pordion,"
				+ "c.bind,"
				+ "c.two,"
				+ "c.pounds from nh_warm_food a left join nh_foodunit c on a.id = c.food_id where a.id = ?";
		Cursor cursor = null;
		try {
			cursor = BaseDaoTool.getDatabase().rawQuery(sql,
					new String[] { f.getId() + "" });
			// Each row builds a fresh Food that replaces the previous one, so if several unit rows
			// share this food_id, the last row read is the one returned.
			while (cursor.moveToNext()) {
				food = new Food();
				FoodUnit fu = new FoodUnit();
				food.setId(cursor.getInt(cursor.getColumnIndex("aId")));
				food.setName(cursor.getString(cursor.getColumnIndex("aName")));
				food.setWeight(cursor.getDouble(cursor.getColumnIndex("aWeight")));
				food.setPic_url(cursor.getString(cursor.getColumnIndex("aPic")));
				food.setCalorie(cursor.getDouble(cursor.getColumnIndex("aCal")));
				food.setCollectionType(cursor.getInt(cursor.getColumnIndex("afct")));
				food.setHealth_index(cursor.getDouble(cursor
						.getColumnIndex("aHea")));
				food.setPraise_count(cursor.getInt(cursor
						.getColumnIndex("aCou")));
				food.setPraise_index(cursor.getInt(cursor.getColumnIndex("aIn")));
				food.setCookMin(cursor
						.getDouble(cursor.getColumnIndex("aCook")));
				food.setCookDate(cursor
						.getString(cursor.getColumnIndex("aCD")));
				food.setCookMain(cursor.getInt(cursor.getColumnIndex("aCm")));
				food.setFoodContent(cursor.getString(cursor
						.getColumnIndex("aFc")));
				food.setStyle(cursor.getInt(cursor.getColumnIndex("aSty")));
				food.setType_id(cursor.getInt(cursor.getColumnIndex("aTId")));
				if (cursor.getColumnIndex("cId") != -1) {
					fu.setId(cursor.getLong(cursor.getColumnIndex("cId")));
					fu.setLittleBowl(cursor.getDouble(cursor
							.getColumnIndex("littleBowl")));
					fu.setBigBowl(cursor.getDouble(cursor
							.getColumnIndex("bigBowl")));
					fu.setLittleDisc(cursor.getDouble(cursor
							.getColumnIndex("littleDisc")));
					fu.setBigDisc(cursor.getDouble(cursor
							.getColumnIndex("bigDisc")));
					fu.setLittleBottle(cursor.getDouble(cursor
							.getColumnIndex("littleBottle")));
					fu.setBigBottle(cursor.getDouble(cursor
							.getColumnIndex("bigBottle")));
					fu.setAbbr(cursor.getDouble(cursor.getColumnIndex("abbr")));
					fu.setRootel(cursor.getDouble(cursor
							.getColumnIndex("rootel")));
					fu.setPordion(cursor.getDouble(cursor
							.getColumnIndex("pordion")));
					fu.setBind(cursor.getDouble(cursor.getColumnIndex("bind")));
					fu.setTwo(cursor.getDouble(cursor.getColumnIndex("two")));
					fu.setPounds(cursor.getDouble(cursor
							.getColumnIndex("pounds")));
				}
				// The FoodUnit is attached even when no unit row joined, so any Food this method
				// returns has a non-null unit object.
				food.setFoodUnit(fu);
			}
		} catch (Exception e) {
			e.printStackTrace();
			food = null;
		} finally {
			// The finally block closes the cursor on both the normal path and the exception path;
			// cursor is still null if rawQuery itself threw.
			if (cursor != null) {
				cursor.close();
			}
		}
		return food;
	}

	public int delete(Food food) {
		int result = 0;
		// A missing id still gives 0, because execSQL does not report how many rows were affected.
		String sql = "delete from nh_warm_food where id=?";
		try {
			BaseDaoTool.getDatabase().execSQL(sql, new Object[] { food.getId() });

		} catch (Exception e) {
			result = -1;
		}
		return result;
	}

	public int update(Food food) {
		int result = 0;
		// id, userinfo_id and food_collection_type are not in the set list, so an update never
		// changes a food's owner or collection type. id is bound last to fill the where clause.
		String sql = "update nh_warm_food set name=?,weight=?,pic_url=?,calorie=?,health_index=?,praise_count=?,praise_index=?,cookDate=?,foodContent=?,cookMin=?,cookMain=?,unit_type=?,style=?,type_id=? where id=?";
		try {
			BaseDaoTool.getDatabase().execSQL(
					sql,
					new Object[] { food.getName(), food.getWeight(),
							food.getPic_url(), food.getCalorie(),
							food.getHealth_index(), food.getPraise_count(),
							food.getPraise_index(), food.getCookDate(),
							food.getFoodContent(), food.getCookMin(),
							food.getCookMain(), food.getUnit_type(),
							food.getStyle(), food.getType_id(), food.getId() });
		} catch (Exception e) {
			result = -1;
		}
		return result;
	}
}
