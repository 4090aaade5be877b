package com.galnonex.nh.health.service;

import com.galnonex.nh.health.dao.FoodCleverRecipesDao;
import com.galnonex.nh.health.domain.CleverList;
import com.galnonex.nh.health.domain.CleverRecipes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * Title:202客户端
 * </p>
 * <p>
 * Description: 聪明菜谱Service
 * </p>
 */
public class FoodCleverRecipesService {

	private FoodCleverRecipesDao dao;
	private FoodService foodService;

	private FoodService getFoodService() {
		if (foodService == null) {
			foodService = new FoodService();
		}
		return foodService;
	}

	private FoodCleverRecipesDao getDao() {
		if (dao == null) {
			dao = new FoodCleverRecipesDao();
		}
		return dao;
	}

	/**
	 * 存储聪明菜谱,更新用户表中推荐(先删除,在插入)
	 * 
	 * @param recipes
	 * @return int 全部保存成功返回0,否则-1
	 */
	public int saveCleverRecipes(List<CleverRecipes> recipes) {
		// Stays 1 only if every save returns 0. An empty list therefore also returns 0. Delete
		// results are not checked.
		int sign = 1;
		for (CleverRecipes cleverRecipes : recipes) {
			// Order per recipe: the cloud food goes into the food table first (skipped if already
			// there), then the old row is removed before the insert.
			getFoodService().saveWarmFood(cleverRecipes.getDiet().getCloudFood());
			delete(cleverRecipes);
			int flag = save(cleverRecipes);
			if(flag != 0){
				sign = 0;
			}
		}
		return sign==1?0:-1;
	}

	/**
	 * 存储 聪明菜谱
	 * 
	 * @param cleverRecipes
	 * @return int
	 */
	public int save(CleverRecipes cleverRecipes) {
		return getDao().save(cleverRecipes);
	}

	/**
	 * 删除聪明菜谱
	 * 
	 * @param cleverRecipes
	 * @return int
	 */
	public int delete(CleverRecipes cleverRecipes) {
		return getDao().delete(cleverRecipes);
	}

	/**
	 * 查询 最近一次聪明菜谱推荐
	 * @return List<CleverRecipes>
	 */
	public List<CleverRecipes> queryLastPlan() {
		return getDao().queryLastCleverRecipes();
	}
	
	/**
	 * 将数据处理后返回给UI(list中对象是根据不同的类型由page组合而成的)
	 * @return List<CleverList>
	 */
	public List<CleverList> queryUserCleverRecipes(){
		//查出当前用户最近一次聪明菜谱推荐的列表数据
		List<CleverRecipes> cleverRecipes = queryLastPlan();
		//排序
		Collections.sort(cleverRecipes);
		List<CleverList> cleList=new ArrayList<CleverList>();
		CleverList cleverList=new CleverList();
		List<CleverRecipes> list=new ArrayList<CleverRecipes>();
		String date=null;
		CleverRecipes cle;
		for (int i = 0; i < cleverRecipes.size(); i++) {
			cle=cleverRecipes.get(i);
			// date starts null, so the first row always opens a group; getDate() must not be null.
			// Each new date opens a new group, labelled with its first row's type and date.
			if(!cle.getDate().equals(date)){
				cleverList=new CleverList();
				list=new ArrayList<CleverRecipes>();
				cleverList.setRecipes(list);
				cleverList.setType(cle.getType());
				cleverList.setExecDate(cle.getDate());
				cleList.add(cleverList);
			}
			date=cle.getDate();
			list.add(cle);
		}
		return cleList;
		
	}
	

}
