/*
 * Stores shopping-list rows in the nh_foodShopping table and reads them back. Each row links one
 * ingredient by id to a weight, a statusel value, a food_ids string and a hasIngredients flag.
 * save, delete, update and deleteAll run on the shared database from BaseDaoTool. The three
 * DataBase variants run the same statements on a SQLiteDatabase the caller passes in. Each write
 * returns 0 on success and -1 if execSQL throws. findById fills only the ingredient's id, while
 * queryFoodShopping joins nh_ingredients to fill the whole ingredient.
 */
package com.galnonex.nh.health.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galnonex.nh.enums.FlavorEnum;
import com.galnonex.nh.enums.IngredientTypeEnum;
import com.galnonex.nh.health.domain.FoodShopping;
import com.galnonex.nh.health.domain.Ingredients;
import com.galnonex.sqlite.BaseDaoTool;

import java.util.ArrayList;
import java.util.List;

public class FoodShoppingDao {

    /**
     * Inserts one row with the id the caller set on the entity. getIngredient() must not be null,
     * because its id becomes ingredient_id. A null ingredient throws while the bind array is built
     * inside the try, so the method returns -1.
     */
    public int save(FoodShopping entity) {
        int flag = 0;
        String sql = "insert into nh_foodShopping(id,ingredient_id,weight,statusel," +
                "food_ids,hasIngredients) " +
                "values(?,?,?,?,?,?)";
        try {
            BaseDaoTool.getDatabase().execSQL(sql, new Object[]{
                    entity.getId(),entity.getIngredient().getId(),
                    entity.getWeight(),entity.getStatusel(),
                    entity.getFood_ids(),entity.getHasIngredients()
            });
        } catch (Exception e) {
            // The exception is logged and not rethrown, so the returned -1 is the caller's only
            // sign that the write failed.
            e.printStackTrace();
            flag = -1;
        }
        return flag;
    }

    /**
     * Only the entity's id is read, so an entity with just its id set is enough. An id that
     * matches no row is not an error: the method still returns 0.
     */
    public int delete(FoodShopping entity) {
        int flag = 0;
        String sql = "delete from nh_foodShopping where id=?";
        try {
            BaseDaoTool.getDatabase().execSQL(sql, new Object[]{
                    entity.getId()
            });
        } catch (Exception e) {
            e.printStackTrace();
            flag = -1;
        }
        return flag;
    }

    public int deleteAll() {
        int flag = 0;
        String sql = "delete from nh_foodShopping";
        try {
            // The statement has no placeholders, so the bind array is empty, and every row in the
            // table is removed.
            BaseDaoTool.getDatabase().execSQL(sql, new Object[]{
            });
        } catch (Exception e) {
            e.printStackTrace();
            flag = -1;
        }
        return flag;
    }

    /**
     * The bind array follows the placeholder order: the five set columns come first and the id
     * comes last for the where clause. Reordering either list would write values into the wrong
     * columns. An id with no row changes nothing and still returns 0.
     */
    public int update(FoodShopping entity) {
        int flag = 0;
        String sql = "update nh_foodShopping set ingredient_id=?," +
                "weight=?,statusel=?,food_ids=?,hasIngredients=? where id=?";
        try {
            BaseDaoTool.getDatabase().execSQL(sql, new Object[]{
                    entity.getIngredient().getId(),
                    entity.getWeight(), entity.getStatusel(),
                    entity.getFood_ids(), entity.getHasIngredients(),
                    entity.getId()
            });
        } catch (Exception e) {
            e.printStackTrace();
            flag = -1;
        }
        return flag;
    }

    /**
     * Does the same as save, but on the given db. It never opens, closes or begins a transaction
     * on that handle, so the caller manages its lifetime.
     */
    public int saveDataBase(FoodShopping entity,SQLiteDatabase db) {
        int flag = 0;
        String sql = "insert into nh_foodShopping(id,ingredient_id,weight,statusel," +
                "food_ids,hasIngredients) " +
                "values(?,?,?,?,?,?)";
        try {
            db.execSQL(sql, new Object[]{
                    entity.getId(),entity.getIngredient().getId(),
                    entity.getWeight(),entity.getStatusel(),
                    entity.getFood_ids(),entity.getHasIngredients()
            });
        } catch (Exception e) {
            e.printStackTrace();
            flag = -1;
        }
        return flag;
    }

    /**
     * Does the same as delete, on the caller's db handle.
     */
    public int deleteDataBase(FoodShopping entity,SQLiteDatabase db) {
        int flag = 0;
        String sql = "delete from nh_foodShopping where id=?";
        try {
            db.execSQL(sql, new Object[]{
                    entity.getId()
            });
        } catch (Exception e) {
            e.printStackTrace();
            flag = -1;
        }
        return flag;
    }

    /**
     * Does the same as update, on the caller's db handle, with the same bind order where id comes
     * last.
     */
    public int updateDataBase(FoodShopping entity,SQLiteDatabase db) {
        int flag = 0;
        String sql = "update nh_foodShopping set ingredient_id=?," +
                "weight=?,statusel=?,food_ids=?,hasIngredients=? where id=?";
        try {
            db.execSQL(sql, new Object[]{
                    entity.getIngredient().getId(),
                    entity.getWeight(), entity.getStatusel(),
                    entity.getFood_ids(), entity.getHasIngredients(),
                    entity.getId()
            });
        } catch (Exception e) {
            e.printStackTrace();
            flag = -1;
        }
        return flag;
    }

    /**
     * Returns null when no row matches or when the query throws. The cursor is still closed in the
     * finally block.
     */
    public FoodShopping findById(long pk) {
        String sql = "select * from  nh_foodShopping where id=?";
        FoodShopping entity=null;
        Cursor cursor = null;
        try {
            cursor = BaseDaoTool.getDatabase().rawQuery(sql,
                        new String[]{pk+""});
                // If more than one row matched, each pass replaces entity, so the last row is the
                // one returned.
                while (cursor.moveToNext()) {
                    entity = new FoodShopping();
                    entity.setId(cursor.getLong(cursor.getColumnIndex("id")));
                    entity.setHasIngredients(cursor.getInt(cursor.getColumnIndex("hasIngredients")));
                    entity.setWeight(cursor.getDouble(cursor.getColumnIndex("weight")));
                    entity.setStatusel(cursor.getInt(cursor.getColumnIndex("statusel")));
                    entity.setFood_ids(cursor.getString(cursor.getColumnIndex("food_ids")));
                    // The ingredient gets only its id from ingredient_id, and all its other fields
                    // keep their defaults. Callers who need the full ingredient use
                    // queryFoodShopping.
                    Ingredients ingredients = new Ingredients();
                    ingredients.setId(cursor.getInt(cursor.getColumnIndex("ingredient_id")));
                    entity.setIngredient(ingredients);
                }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entity;
    }

    /**
     * Every nh_ingredients column is aliased with a b prefix so it cannot clash with the shopping
     * columns of the same name, such as id and weight. Without the prefix,
     * getColumnIndex("weight") could read either table's value. The left join keeps shopping rows
     * whose ingredient_id has no match, and for those rows all the b columns are NULL.
     */
    public List<FoodShopping> queryFoodShopping() {
        String sql="select a.id as id,a.ingredient_id as ingredient_id,a.weight as weight," +
                "a.statusel as statusel,a.food_ids as food_ids,a.hasIngredients as hasIngredients," +
                "b.id as bid," +
                "b.name as bname," +
                "b.createDate as bcreateDate," +
                "b.weight as bweight," +
                "b.calorie as bcalorie," +
                "b.water as bwater," +
                "b.protein as bprotein," +
                "b.fat as bfat," +
                "b.dietaryFiber as bdietaryFiber," +
                "b.carbohydrate as bcarbohydrate," +
                "b.vitaminA as bvitaminA," +
                "b.vitaminB1 as bvitaminB1," +
                "b.vitaminB2 as bvitaminB2," +
                "b.vitaminC as bvitaminC," +
                "b.vitaminE as bvitaminE," +
                "b.niacin as bniacin," +
                "b.na as bna," +
                "b.ca as bca," +
                "b.fe as bfe," +
                "b.cholesterol as bcholesterol," +
                "b.flaveor as bflaveor," +
                "b.waterIndex as bwaterIndex," +
                "b.ingredientType as bingredientType from nh_foodShopping a left join nh_ingredients  b on a.ingredient_id = b.id ";
        // The query runs before the try, so an error here reaches the caller instead of producing
        // an empty list.
        Cursor cursor = BaseDaoTool.getDatabase().rawQuery(sql, null);
        List<FoodShopping> lists=new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                FoodShopping entity = new FoodShopping();
                entity.setId(cursor.getLong(cursor.getColumnIndex("id")));
                entity.setHasIngredients(cursor.getInt(cursor.getColumnIndex("hasIngredients")));
                entity.setWeight(cursor.getDouble(cursor.getColumnIndex("weight")));
                entity.setStatusel(cursor.getInt(cursor.getColumnIndex("statusel")));
                entity.setFood_ids(cursor.getString(cursor.getColumnIndex("food_ids")));
                Ingredients ingredients = new Ingredients();
                // The ingredient id comes from the joined row's bid, not from the shopping row's
                // ingredient_id.
                ingredients.setId(cursor.getInt(cursor.getColumnIndex("bid")));
                ingredients.setName(cursor.getString(cursor.getColumnIndex("bname")));
                ingredients.setWeight(cursor.getDouble(cursor.getColumnIndex("bweight")));
                ingredients.setCalorie(cursor.getDouble(cursor.getColumnIndex("bcalorie")));
                ingredients.setWater(cursor.getDouble(cursor.getColumnIndex("bwater")));
                ingredients.setProtein(cursor.getDouble(cursor.getColumnIndex("bprotein")));
                ingredients.setFat(cursor.getDouble(cursor.getColumnIndex("bfat")));
                ingredients.setDietaryFiber(cursor.getDouble(cursor.getColumnIndex("bdietaryFiber")));
                ingredients.setCarbohydrate(cursor.getDouble(cursor.getColumnIndex("bcarbohydrate")));
                ingredients.setVitaminA(cursor.getDouble(cursor.getColumnIndex("bvitaminA")));
                ingredients.setVitaminB1(cursor.getDouble(cursor.getColumnIndex("bvitaminB1")));
                ingredients.setVitaminB2(cursor.getDouble(cursor.getColumnIndex("bvitaminB2")));
                ingredients.setVitaminC(cursor.getDouble(cursor.getColumnIndex("bvitaminC")));
                ingredients.setVitaminE(cursor.getDouble(cursor.getColumnIndex("bvitaminE")));
                ingredients.setNiacin(cursor.getDouble(cursor.getColumnIndex("bniacin")));
                ingredients.setNa(cursor.getDouble(cursor.getColumnIndex("bna")));
                ingredients.setCa(cursor.getDouble(cursor.getColumnIndex("bca")));
                ingredients.setFe(cursor.getDouble(cursor.getColumnIndex("bfe")));
                ingredients.setCholesterol(cursor.getDouble(cursor.getColumnIndex("bcholesterol")));
                ingredients.setWaterIndex(cursor.getDouble(cursor.getColumnIndex("bwaterIndex")));
                ingredients.setCreateDate(cursor.getString(cursor.getColumnIndex("bcreateDate")));
                // Flavor and ingredient type are stored as integers and turned back into enums
                // through each enum's getValue.
                ingredients.setFlaveor(FlavorEnum.getValue(cursor.getInt(cursor.getColumnIndex("bflaveor"))));
                ingredients.setIngredientType(IngredientTypeEnum.getValue(cursor.getInt(cursor.getColumnIndex("bingredientType"))));

                entity.setIngredient(ingredients);
                lists.add(entity);

            }
        } catch (Exception e) {
            // If reading fails partway, the rows already added stay in the list, so the caller
            // gets a partial result.
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return lists;
    }
}
