/*
 * Stores and reads per-activity energy figures in the Sports_heat table through the shared
 * database from BaseDaoTool.getDatabase(). Writes return an int status (0 on success, negative on
 * failure) instead of throwing. Readers turn rows into SportsHeat objects, log read errors and
 * close their cursor in a finally block. Updates, deletes and lookups all match on sports_name,
 * and getSportsNameAndNumCatchValue scales a row's value by its unit_value for a given quantity.
 */
package com.galnonex.nh.health.dao;

import android.database.Cursor;
import android.database.SQLException;

import com.galnonex.nh.health.domain.SportsHeat;
import com.galnonex.sqlite.BaseDaoTool;

import java.util.ArrayList;
import java.util.List;

public class SportsHeatDao {
	// add
	public int save(SportsHeat sportsHeat)

	{
		int iRet = 0;
		// Parameters bind by position, so the column list and the value array must stay in the
		// same order.
		String sql = "insert into Sports_heat('sports_name','unit','unit_value','value','exec_date') values(?,?,?,?,?)";
		try {
			BaseDaoTool.getDatabase()
					.execSQL(
							sql,
							new Object[] { sportsHeat.getSportName(),
									sportsHeat.getUnit(),
									sportsHeat.getUnitValue(), sportsHeat.getValue(),sportsHeat.getExecDate() });
		} catch (SQLException ex) {
			// android.database.SQLException is caught before the general handler, so database
			// errors give -100 and any other failure, such as a null sportsHeat, gives -1.
			iRet = -100;
		} catch (Exception ex) {
			iRet = -1;
		}
		return iRet;
	}

	// // Update
	public int Update(SportsHeat sportsHeat) {
		int iRet = 0;
		// The name is bound twice, as new value and as match key, so this rewrites unit,
		// unit_value and value of every row with that name and leaves the name and exec_date as
		// stored.
		String sql = "Update Sports_heat  set sports_name=?,unit=?,unit_value=?,value=? where sports_name=?";
		try {
			BaseDaoTool.getDatabase().execSQL(
					sql,
					new Object[] { sportsHeat.getSportName(),
							sportsHeat.getUnit(), sportsHeat.getUnitValue(),
							sportsHeat.getValue(), sportsHeat.getSportName() });

		} catch (Exception ex) {
			iRet = -1;
		}
		return iRet;
	}

	// //Delete
	public int Delete(SportsHeat sportsHeat) {
		int iRet = 0;
		String sql = "Delete From   Sports_heat   where  sports_name= ?";
		try {
			BaseDaoTool.getDatabase()
					.execSQL(sql,
							new Object[] { sportsHeat.getSportName() });
		} catch (Exception ex) {
			iRet = -1;

		}
		return iRet;

	}

	public int DeleteAll() {
		// Starts at -1 and becomes 0 only once execSQL returns, so an exception leaves the failure
		// code.
		int iRet = -1;
		String sql = "Delete From   Sports_heat ";
		try {
			BaseDaoTool.getDatabase().execSQL(sql, new Object[0]);
			iRet = 0;
		} catch (Exception ex) {
			iRet = -1;

		}
		return iRet;

	}

	public List<SportsHeat> findSportsHeat() {
		String sql = "select * from  Sports_heat";
		// The query runs before the try, so an error opening it reaches the caller; errors while
		// reading are only logged, and the rows read so far are returned.
		Cursor cursor = BaseDaoTool.getDatabase().rawQuery(sql, null);
		List<SportsHeat> list = new ArrayList<SportsHeat>();
		SportsHeat sportsHeat;
		try {
			while (cursor.moveToNext()) {
				sportsHeat = new SportsHeat();
				sportsHeat.setSportName(cursor.getString(cursor
						.getColumnIndex("sports_name")));
				sportsHeat.setUnit(cursor.getString(cursor
						.getColumnIndex("unit")));
				sportsHeat.setUnitValue(cursor.getDouble(cursor
						.getColumnIndex("unit_value")));
				sportsHeat.setValue(cursor.getDouble(cursor
						.getColumnIndex("value")));
				sportsHeat.setExecDate(cursor
						.getString(cursor.getColumnIndex("exec_date")));
				list.add(sportsHeat);

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();

		}
		return list;

	}

	public SportsHeat findSportsHeatByName(String foodName) {
		String sql = "select * from  Sports_heat where sports_name=?";
		Cursor cursor = BaseDaoTool.getDatabase().rawQuery(sql,
				new String[] { foodName });
		SportsHeat sportsHeat = null;
		try {
			// Each matching row replaces the previous one, so the last one wins and null comes
			// back when nothing matches; exec_date is not read here.
			while (cursor.moveToNext()) {
				sportsHeat = new SportsHeat();
				sportsHeat.setSportName(cursor.getString(cursor
						.getColumnIndex("sports_name")));
				sportsHeat.setUnit(cursor.getString(cursor
						.getColumnIndex("unit")));
				sportsHeat.setUnitValue(cursor.getDouble(cursor
						.getColumnIndex("unit_value")));
				sportsHeat.setValue(cursor.getDouble(cursor
						.getColumnIndex("value")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return sportsHeat;

	}

	public double getSportsNameAndNumCatchValue(String sportsName,double num){
		String sql="select * from  Sports_heat where sports_name=?";
		Cursor cursor=BaseDaoTool.getDatabase().rawQuery(sql, new String[]{sportsName});
		double value=0;
		try {
			// If several rows share the name, only the last row's result is kept.
			while (cursor.moveToNext()) {
				// Example: value 300, unit_value 30, num 60 gives 300/30*60 = 600. A unit_value of 0 yields
				// Infinity or NaN, not an exception. The result stays 0 when no row matches.
				double heatValue=cursor.getDouble(cursor.getColumnIndex("value"));
				double unitValue=cursor.getDouble(cursor
						.getColumnIndex("unit_value"));
			value=heatValue/unitValue*num;
			
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			
		}
		return value;
	}
	public String getMaxDate() {
		// MAX compares exec_date as stored values, and the aggregate yields one row even on an
		// empty table, where execDate is NULL and null is returned.
		String sql = "select max(exec_date) as execDate from sports_heat";
		Cursor cursor = null;
		String maxDate=null;
		try {
			cursor = BaseDaoTool.getDatabase().rawQuery(sql, new String[]{});
			while (cursor.moveToNext()) {
				 maxDate =cursor.getString(cursor.getColumnIndex("execDate"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return maxDate;
	}
}
