/*
 * Reads and writes priority_sport_heat rows on the shared database from BaseDaoTool. Every write
 * goes through exec, which turns any SQL exception into -1. Every read goes through query, which
 * maps each row to a PrioritySportHeat and returns an empty or shorter list when the query fails.
 * The overloads that take a SQLiteDatabase let a caller run the insert or the delete on a handle
 * it already holds. saveAndRollId reads the new rowid with last_insert_rowid, so that read must
 * follow the insert on the same connection.
 */
package com.galnonex.nh.health.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galnonex.nh.health.domain.PrioritySportHeat;
import com.galnonex.sqlite.BaseDaoTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for priority_sport_heat (id, exec_date, time, sport_id: sport names joined by "-").
 * Writes return 0 on success and -1 on any exception.
 */
public class PrioritySportHeatDao {
	/**
	 * The id is not supplied, and saveAndRollId reads back the rowid that this insert produced.
	 */
	private static final String INSERT = "insert into priority_sport_heat(exec_date,time,sport_id) values(?,?,?)";

	public int savePrioritySportHeat(PrioritySportHeat p) {
		return savePrioritySportHeat(p, BaseDaoTool.getDatabase());
	}

	public int savePrioritySportHeat(PrioritySportHeat p, SQLiteDatabase db) {
		return exec(db, INSERT, new Object[] { p.getExec_date(), p.getTime(), p.getSport_id() });
	}

	/**
	 * Inserts and returns the new row's id, or -1.
	 */
	public int saveAndRollId(PrioritySportHeat p) {
		SQLiteDatabase db = BaseDaoTool.getDatabase();
		// A failed insert returns before the rowid query, so a rowid left over from an earlier
		// insert is never reported as this row's id.
		if (savePrioritySportHeat(p, db) < 0) {
			return -1;
		}
		// last_insert_rowid is kept per connection, which is why this query runs on the same db
		// handle that ran the insert.
		Cursor cursor = db.rawQuery("select last_insert_rowid()", null);
		try {
			// When the query returns no row, the result is -1. cursor.getInt narrows the rowid to
			// an int.
			return cursor.moveToNext() ? cursor.getInt(0) : -1;
		} finally {
			cursor.close();
		}
	}

	public int deletePrioritySportHeat(PrioritySportHeat p) {
		return exec(BaseDaoTool.getDatabase(), "delete from priority_sport_heat where id=?",
				new Object[] { p.getId() });
	}

	public int deleteAll() {
		return deleteAll(BaseDaoTool.getDatabase());
	}

	public int deleteAll(SQLiteDatabase db) {
		return exec(db, "delete from priority_sport_heat", new Object[0]);
	}

	public int updatePrioritySportHeat(PrioritySportHeat p) {
		return exec(BaseDaoTool.getDatabase(),
				"update priority_sport_heat set exec_date=?,time=?,sport_id=? where id=?",
				new Object[] { p.getExec_date(), p.getTime(), p.getSport_id(), p.getId() });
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

	/**
	 * The most recent record by time, or null when there is none.
	 */
	public PrioritySportHeat querySportHeatPriorityByUserByLast() {
		// When two records have the same time, the one with the higher id comes first.
		List<PrioritySportHeat> list = query("select * from priority_sport_heat order by time desc,id desc limit 1");
		return list.size() == 0 ? null : list.get(0);
	}

	public List<PrioritySportHeat> queryAll() {
		return query("select * from priority_sport_heat order by id");
	}

	/**
	 * Any exception is printed and the rows read so far are returned, so a failure shows up as an
	 * empty or shorter list rather than as an error.
	 */
	private List<PrioritySportHeat> query(String sql) {
		List<PrioritySportHeat> list = new ArrayList<PrioritySportHeat>();
		Cursor cursor = null;
		try {
			cursor = BaseDaoTool.getDatabase().rawQuery(sql, null);
			while (cursor.moveToNext()) {
				PrioritySportHeat p = new PrioritySportHeat();
				// Columns are looked up by name, so the column order of select * does not matter.
				p.setId(cursor.getInt(cursor.getColumnIndex("id")));
				p.setExec_date(cursor.getString(cursor.getColumnIndex("exec_date")));
				p.setTime(cursor.getLong(cursor.getColumnIndex("time")));
				p.setSport_id(cursor.getString(cursor.getColumnIndex("sport_id")));
				list.add(p);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
}
