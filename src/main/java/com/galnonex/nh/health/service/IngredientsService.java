package com.galnonex.nh.health.service;

import android.database.sqlite.SQLiteDatabase;

import com.galnonex.nh.health.dao.IngredientsDao;
import com.galnonex.nh.health.domain.Ingredients;

import java.util.List;

/**
 * @desc   食材库的service层
 */
public class IngredientsService {
	private IngredientsDao ingredientsDao;

	/**
	 * 加载IngredientsDao
	 */
	public IngredientsDao getIngredientsDao() {
		// The DAO is created on first use and reused by every method.
		if (ingredientsDao == null) {
			ingredientsDao = new IngredientsDao();
		}
		return ingredientsDao;
	}

	/**
	 * 保存
	 * @param ingredients 食材库
	 */
	public int save(Ingredients ingredients){
		return getIngredientsDao().save(ingredients);
	}
	
	/**
	 * 存入食材库
	 * @param ingr 待保存食材
	 */
	public int downSave(Ingredients ingr, SQLiteDatabase db){
		// The caller supplies the database, so several download saves can share the caller's
		// transaction.
		return getIngredientsDao().downSave(ingr, db);
	}
	
	/**
	 * 删除所有
	 */
	public int deleteALL(){
		return getIngredientsDao().deleteALL();
	}

	/**
	 * 下载时的删除数据库的方法
	 * @param ingr 待删除食材
	 */
	public int downDelete(Ingredients ingr, SQLiteDatabase db){
		// Like downSave, this runs on the caller's database so it can join the same transaction.
		return getIngredientsDao().downDelete(ingr, db);
	}
	/**
	 * 删除
	 * @param ingredients 食材库
	 */
	public int delete(Ingredients ingredients){
		return getIngredientsDao().delete(ingredients);
	}

	/**
	 * 更新
	 * @param ingredients 食材库
	 */
	public int update(Ingredients ingredients){
		return getIngredientsDao().update(ingredients);
	}

	/**
	 * 查询数据表中最大的date
	 * @return Ingredients ingr
	 */
	public Ingredients queryMaxDate(){
		// Returns the record holding the largest date in the table.
		return getIngredientsDao().queryMaxDate();
	}

	/**
	 * 查询数据表中所有的数据
	 * @return List<Ingredients>
	 */
	public List<Ingredients> queryAll(){
		return getIngredientsDao().queryAll();
	}
	
	
}
