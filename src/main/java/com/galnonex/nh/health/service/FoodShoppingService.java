/*
 * Converts a shopping record's food list to and from a single text column and routes record writes
 * to FoodShoppingDao. setListToString packs the foods into food_ids before a write, and
 * queryFoodShopping unpacks that text into Food objects after a read, so both must keep the same
 * id-name-value format. SaveOrUpdateOrDelete applies a whole batch in one transaction, choosing
 * save, update or delete per record by its data type.
 */
package com.galnonex.nh.health.service;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.galnonex.nh.health.dao.FoodShoppingDao;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodShopping;
import com.galnonex.sqlite.CreateData;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FoodShoppingService {
	/**
	 * Created on first use by getShoppingDao; every method here goes through that getter, so the
	 * field itself may still be null.
	 */
	private FoodShoppingDao shoppingDao;
	public FoodShoppingDao getShoppingDao() {
		if(shoppingDao==null){
			shoppingDao=new FoodShoppingDao();
		}
		return shoppingDao;
	}
	public void setListToString(FoodShopping shop){
		LogUtil.d("FoodShoppingService", "!!");
		String value = "";
		if(shop != null){
			List<Food> food = shop.getFoods();
			if(food != null){
				for(Food fo:food){
					LogUtil.d("FoodShoppingService", "!!");
					LogUtil.d("FoodShoppingService", fo.getName());
					// Each food adds 'id-name-value;' and the final ';' is cut afterwards, so
					// foods 1/Rice/2 and 5/Egg/1 give '1-Rice-2;5-Egg-1'. A null or empty food
					// list leaves food_ids as the empty string, and a null shop is left untouched.
					value = value + fo.getId()+"-"+fo.getName()+"-"+fo.getFoodShoppingValue()+";";
					
				}
				if(value.length()>2){
					value = value.substring(0,value.length()-1);
				}
				
			}
			shop.setFood_ids(value);
		}
	}
	/**
	 * 保存
	 * @param shop 购吧对象
	 */
	public int save(FoodShopping shop){
		return getShoppingDao().save(shop);
	}
	
	/**
	 * 删除
	 * @param shop 购吧对象
	 */
	public int delete(FoodShopping shop){
		return getShoppingDao().delete(shop);
	}
	/**
	 * 删除所有
	 */
	public int deleteALL(){
		return getShoppingDao().deleteAll();
	}
	/**
	 * 更新
	 * @param shop 购吧对象
	 */
	public int update(FoodShopping shop){
		return getShoppingDao().update(shop);
	}
	
	/**
	 * 按id查询
	 * @param id 主键
	 * @return 一个对象
	 */
	public FoodShopping findById(long id){
		return getShoppingDao().findById(id);
	}
	
	/**
	 * 查询所有的购吧记录
	 * @return 所有的购吧记录
	 */
	public List<FoodShopping> queryFoodShopping(){
		List<FoodShopping> shopping = getShoppingDao().queryFoodShopping();
		try {
			if(shopping!=null){
				for(FoodShopping shopp:shopping){
					// 格式: id-名称-数量;id-名称-数量
					String foodIds = shopp.getFood_ids();
					List<Food> foods = new ArrayList<Food>();
					// Each ';' entry is split on '-' and read by position as id, name and value,
					// and empty pieces are skipped. A null food_ids, a non-numeric field or a
					// missing field throws; the catch below swallows it and ends the loop, so
					// later records keep their earlier foods while the list is still returned.
					String[] entries =foodIds.split(";");
					if(null!=entries&&entries.length>0){
						for(String entry:entries){
							if((!(entry).isEmpty())&&entry.length()>0){
								long id = Long.parseLong(entry.split("-")[0]);
								String name = entry.split("-")[1];
								double value = Double.parseDouble(entry.split("-")[2]);
								Food fo = new Food();
								fo.setId(id);
								fo.setName(name);
								fo.setFoodShoppingValue(value);
								foods.add(fo);
							}
						}
						shopp.setFoods(foods);
					}
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return shopping;
	}
	
	/**
	 * 按数据类型在一个事务中保存、更新或删除
	 * @param shopping 数据列表
	 * @param context 上下文
	 * @return 插入或更新或删除是否成功
	 */
	public boolean SaveOrUpdateOrDelete(List<FoodShopping> shopping, Context context){
		CreateData createData = new CreateData(context);
		SQLiteDatabase db =  createData.newDataBase(context);
		// Data type 1 saves, 2 updates and 3 deletes, and any other value is skipped. A negative
		// dao result marks failure, but later records are still tried. The transaction is marked
		// successful only when the list is non-null and every write succeeded, so endTransaction
		// in finally rolls everything back otherwise.
		db.beginTransaction();
		//是否全部成功
		boolean result = true;
		try {
			if(shopping!=null){
				for(FoodShopping shop:shopping){
					switch (shop.getDataType()) {
					case 1:{
						int r = getShoppingDao().saveDataBase(shop,db);
						if(r<0){
							result = false;
						}
					};break;
					case 2:{
						int r1 = getShoppingDao().updateDataBase(shop,db);
						if(r1<0){
							result = false;
						}
					};break;
					case 3:{
						int r2 = getShoppingDao().deleteDataBase(shop,db);
						if(r2<0){
							result = false;
						}
					};break;
					default:
						break;
					} 
				}
				if(result){
					db.setTransactionSuccessful();
				}
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
			result = false;
		}finally{
			db.endTransaction();
		}
		return result;
	}
}
