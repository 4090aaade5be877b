/*
 * Writes diet records to the diet table through the shared database from BaseDaoTool. save returns
 * the entity's own id on success and -1 on failure, while update and delete return 0 or -1.
 */
package com.galnonex.nh.health.dao;

import com.galnonex.nh.health.domain.HealthDiet;
import com.galnonex.sqlite.BaseDaoTool;

public class HealthDietDao {
    public long save(HealthDiet entity){
        long flag               = -1;
        // Column names are written as single-quoted strings, and SQLite accepts a quoted string in
        // an identifier position as that column name.
        String sql             = "insert into diet('id','exec_Date','record_Date','qty','unit'," +
                "'type','mark','warm_food_id','user_food_id') " +
                "values(?,?,?,?,?,?,?,?,?)";
        try {
            BaseDaoTool.getDatabase().execSQL(sql, new Object[]{
                    entity.getId(),entity.getExecDate(),
                    entity.getRecordDate(),entity.getQty(),
                    entity.getUnit(),entity.getType(),
                    entity.getMark(),entity.getWarmFoodId(),
                    entity.getUserFoodId()
            });
            // Reached only when execSQL did not throw, so any failure leaves flag at -1. The id
            // comes from the entity rather than the database, so the caller must set it before
            // saving.
            flag = entity.getId();
        } catch (Exception e) {
        }
        return flag;
    }

    public int update(HealthDiet entity) {
        int flag               = 0;
        // The id is both a set column and the where key, and both get the same getId() value, so
        // the row keeps its id.
        String sql             = "update  diet set id=?,exec_Date=?,record_Date=?,qty=?,unit=?,"+
                "type=?,mark=?,warm_food_id=?,user_food_id=? where id=?";
        try {
            BaseDaoTool.getDatabase().execSQL(sql, new Object[]{
                    entity.getId(), entity.getExecDate(),
                    entity.getRecordDate(), entity.getQty(),
                    entity.getUnit(), entity.getType(),
                    entity.getMark(), entity.getWarmFoodId(),
                    entity.getUserFoodId(), entity.getId()
            });
        } catch (Exception e) {
            flag = -1;
        }
        return flag;
    }

    public int delete(HealthDiet entity) {
        int flag               = 0;
        // Removes the row with the entity's id, and returns 0 even when no row matched.
        String sql             = "delete from  diet  where id=?";
        try {
            BaseDaoTool.getDatabase().execSQL(sql, new Object[]{
                    entity.getId()
            });
        } catch (Exception e) {
            flag = -1;
        }
        return flag;
    }
}
