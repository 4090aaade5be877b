/*
 * Stores exercise records in the sports table and reads them back joined with Sports_heat, which
 * supplies each sport's calorie figures. Writes share exec, which returns 0 or -1. Reads share
 * query, which builds a Sports with a nested SportsHeat for each row, and sum, which reads one
 * aggregate number. Date filters compare exec_Date as strings, so they only work when every date
 * uses one text format that sorts in date order.
 */
package com.galnonex.nh.health.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galnonex.nh.health.domain.Sports;
import com.galnonex.nh.health.domain.SportsHeat;
import com.galnonex.sqlite.BaseDaoTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the sports table. Each row keeps only the sport's name; reads join Sports_heat
 * on it for the calories. Writes return 0 on success and -1 on any exception.
 */
public class SportsDao {
	/**
	 * The caller supplies the id. SportsName is the only link to Sports_heat.
	 */
	private static final String INSERT = "insert into sports(id,exec_Date,record_Date,qty,unit,SportsName,mark) values(?,?,?,?,?,?,?)";
	/**
	 * The left join keeps sports rows whose name has no match in Sports_heat, and their b columns
	 * come back null. The aliases keep b.unit apart from a.unit. The trailing space lets callers
	 * append a where or order clause.
	 */
	private static final String SELECT = "select a.*,b.value as bvalue,b.unit as bunit,b.unit_value as bunit_value from sports a left join Sports_heat b on a.SportsName=b.sports_name ";
	/**
	 * The inner join drops sports whose name has no Sports_heat row, so those sports add nothing
	 * to the sum. For example, qty 30 with value 100 and unit_value 60 adds 30*100/60 = 50.
	 */
	private static final String CALORIE = "select sum(a.qty*b.value/b.unit_value) from sports a join Sports_heat b on a.SportsName=b.sports_name where a.exec_Date>=? and a.exec_Date<?";

	/**
	 * save and downSave do the same thing: both insert with the caller's id.
	 */
	public int save(Sports sports) {
		return downSave(sports, BaseDaoTool.getDatabase());
	}

	public int downSave(Sports sports) {
		return downSave(sports, BaseDaoTool.getDatabase());
	}

	/**
	 * Keeps the id already set. Runs on the caller's database so it can join its transaction.
	 */
	public int downSave(Sports sports, SQLiteDatabase db) {
		// getSportsHeat() must not be null. The name is read while the arguments are built,
		// outside exec's try, so a null SportsHeat escapes as an exception instead of giving -1.
		return exec(db, INSERT, new Object[] { sports.getId(), sports.getExecDate(),
				sports.getRecordDate(), sports.getQty(), sports.getUnit(),
				sports.getSportsHeat().getSportName(), sports.getMark() });
	}

	public int update(Sports sports) {
		return exec(BaseDaoTool.getDatabase(),
				"update sports set exec_Date=?,record_Date=?,qty=?,unit=?,SportsName=?,mark=? where id=?",
				new Object[] { sports.getExecDate(), sports.getRecordDate(), sports.getQty(),
						sports.getUnit(), sports.getSportsHeat().getSportName(), sports.getMark(),
						sports.getId() });
	}

	public int delete(Sports sports) {
		return exec(BaseDaoTool.getDatabase(), "delete from sports where id=?",
				new Object[] { sports.getId() });
	}

	public int deleteAll() {
		return deleteAll(BaseDaoTool.getDatabase());
	}

	public int deleteAll(SQLiteDatabase db) {
		return exec(db, "delete from sports", new Object[0]);
	}

	private static int exec(SQLiteDatabase db, String sql, Object[] args) {
		try {
			db.execSQL(sql, args);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}

	public List<Sports> findAllSports() {
		return query(SELECT + "order by a.exec_Date", new String[] {});
	}

	/**
	 * Returns null when no row has the id.
	 */
	public Sports findSportsById(long id) {
		// If several rows share the id, only the first one is returned.
		List<Sports> list = query(SELECT + "where a.id=?", new String[] { id + "" });
		return list.size() == 0 ? null : list.get(0);
	}

	/**
	 * exec_Date from beginDate up to but not including endDate, compared as text.
	 */
	public List<Sports> findSportsByDate(String beginDate, String endDate) {
		return query(SELECT + "where a.exec_Date>=? and a.exec_Date<? order by a.exec_Date",
				new String[] { beginDate, endDate });
	}

	/**
	 * Calories burnt between the two dates: qty * value / unit_value summed over the rows.
	 */
	public double findSportsCalCalorie(String beginDate, String endDate) {
		return sum(CALORIE, new String[] { beginDate, endDate });
	}

	public double sumTodaySportsByName(String beginDate, String endDate, String name) {
		// The name filter is appended to CALORIE, so the arguments must stay in the order begin,
		// end, name.
		return sum(CALORIE + " and a.SportsName=?", new String[] { beginDate, endDate, name });
	}

	/**
	 * rawQuery runs before the try, so an exception it throws is not caught here. A sum over no
	 * rows is SQL NULL, which getDouble reads as 0, so an empty range gives 0.
	 */
	private double sum(String sql, String[] args) {
		Cursor cursor = BaseDaoTool.getDatabase().rawQuery(sql, args);
		double value = 0;
		try {
			if (cursor.moveToNext()) {
				value = cursor.getDouble(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return value;
	}

	/**
	 * As in sum, a failure inside rawQuery propagates to the caller, while an error while reading
	 * rows is printed and the rows read so far are returned.
	 */
	private List<Sports> query(String sql, String[] args) {
		Cursor cursor = BaseDaoTool.getDatabase().rawQuery(sql, args);
		List<Sports> list = new ArrayList<Sports>();
		try {
			while (cursor.moveToNext()) {
				Sports sports = new Sports();
				sports.setId(cursor.getLong(cursor.getColumnIndex("id")));
				sports.setExecDate(cursor.getString(cursor.getColumnIndex("exec_Date")));
				sports.setRecordDate(cursor.getString(cursor.getColumnIndex("record_Date")));
				sports.setQty(cursor.getDouble(cursor.getColumnIndex("qty")));
				sports.setUnit(cursor.getString(cursor.getColumnIndex("unit")));
				sports.setMark(cursor.getLong(cursor.getColumnIndex("mark")));
				SportsHeat heat = new SportsHeat();
				// The name comes from the sports row, so it is set even when the join found no
				// heat row and the other heat fields are empty.
				heat.setSportName(cursor.getString(cursor.getColumnIndex("SportsName")));
				heat.setValue(cursor.getDouble(cursor.getColumnIndex("bvalue")));
				heat.setUnit(cursor.getString(cursor.getColumnIndex("bunit")));
				heat.setUnitValue(cursor.getDouble(cursor.getColumnIndex("bunit_value")));
				sports.setSportsHeat(heat);
				list.add(sports);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return list;
	}
}
