/*
 * Writes rows of nh_foodUnit through the shared database from BaseDaoTool. Each row ties a food_id
 * to a set of unit values, such as the bowl, disc and bottle sizes. save, update and delete each
 * return 0 on success and -1 when execSQL throws, and no exception is logged.
 */
package com.galnonex.nh.health.dao;

import com.galnonex.nh.health.domain.FoodUnit;
import com.galnonex.sqlite.BaseDaoTool;

public class FoodUnitDao {

    public int save(FoodUnit entity) {
        int flag               = 0;
        // Fourteen columns match fourteen placeholders and the fourteen values in the bind array
        // below, in the same order. Adding a column means changing all three.
        String sql             = "insert into nh_foodUnit(id,food_id,littleBowl,bigBowl,littleDisc,bigDisc,littleBottle,bigBottle,abbr,rootel,pordion,bind,two,pounds) " +
                "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        try {
            BaseDaoTool.getDatabase().execSQL(sql, new Object[]{
                    entity.getId(),entity.getFood_id(),
                    entity.getLittleBowl(),entity.getBigBowl(),
                    entity.getLittleDisc(),entity.getBigDisc(),
                    entity.getLittleBottle(),entity.getBigBottle(),
                    entity.getAbbr(), entity.getRootel(),
                    entity.getPordion(), entity.getBind(),
                    entity.getTwo(), entity.getPounds()
            });
        } catch (Exception e) {
            // The exception is dropped without a trace, so -1 is the only record of the failure.
            flag = -1;
        }
        return flag;
    }

    /**
     * Deletes by id alone, and an id that matches no row still returns 0.
     */
    public int delete(FoodUnit entity) {
        int flag               = 0;
        String sql             = "delete from nh_foodUnit where id=?";
        try {
            BaseDaoTool.getDatabase().execSQL(sql, new Object[]{
            		entity.getId()
            });
        } catch (Exception e) {
            flag = -1;
        }
        return flag;
    }

    public int update(FoodUnit entity) {
        int flag               = 0;
        // The id is bound last for the where clause, after the thirteen set columns.
        String sql             = "update nh_foodUnit set food_id=?,littleBowl=?,bigBowl=?,littleDisc=?,bigDisc=?," +
                                 "littleBottle=?,bigBottle=?,abbr=?,rootel=?,pordion=?,bind=?,two=?,pounds=? where id=?";
        try {
            BaseDaoTool.getDatabase().execSQL(sql, new Object[]{
                    entity.getFood_id(), entity.getLittleBowl(),
                    entity.getBigBowl(), entity.getLittleDisc(),
                    entity.getBigDisc(), entity.getLittleBottle(),
                    entity.getBigBottle(), entity.getAbbr(),
                    entity.getRootel(), entity.getPordion(),
                    entity.getBind(), entity.getTwo(), entity.getPounds(),
                    entity.getId()
            });
        } catch (Exception e) {
            flag = -1;
        }
        return flag;
    }

}
