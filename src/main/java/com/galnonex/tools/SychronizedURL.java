/*
 * Names the server's service endpoints as bare action names and builds full addresses with URL.
 * TOMCAT_PATH and PROJECT_NAME are not declared in this class, so they come from the
 * SychronizedParents interface it implements. Callers pass one of these constants to URL instead
 * of using it directly.
 */
package com.galnonex.tools;

import com.galnonex.user.sychronized.SychronizedParents;

/**
 * 链接管理
 */
public class SychronizedURL implements SychronizedParents {

	/**
	 * 登录
	 */
	public static final String USER_PHONE_LOGIN = "healthPhoneLogin.do";

	/**
	 * 首页
	 */
	public static final String HOME_PAGE = "homePage.do";

	/**
	 * 分页查询
	 */
	public static final String HOME_PAGING = "homePaging.do";

	/**
	 * 修改密码
	 * 
	 */
	public static final String UPDATEPASSWORD = "updateHealthPassword.do";

	/**
	 * 验证手机是否注册
	 */
	public static final String VALIDATEPHONE = "validatePhone.do";

	/**
	 * 发送短信验证码
	 */
	public static final String SENDPHONE = "sendPhoneCode.do";

	/**
	 * 获取APP版本
	 */
	public static final String APPVERSION = "queryMaxVerionHealth.do";

	/**
	 * 修改密码
	 */
	public static final String MODIFYPWD = "modifyPassword.do";
	
	
	// ..............................................食物查询接口............................................................//
	
	/**
	 * 获取食物分类
	 */
	public static final String COLLECTION_TYPE = "getCollectionType.do";
	
	/**
	 * 推荐食物
	 */
	public static final String RECOMMENDED_FOOD = "recommendedFood.do";
	
	//..............................................食物查询接口............................................................//
	
	
	
	// ..............................................食物收藏接口............................................................//
	/**
	 * 保存食物收藏
	 */
	public static final String save_food_collection = "saveUserCollection.do";

	/**
	 * 获取食物收藏
	 */
	public static final String queryFoodByCollectionTypeId = "getUserCollectById.do";

	/**
	 * 更新食物收藏
	 */
	public static final String update_food_collection = "updateUserCollection.do";

	/**
	 * 获取最新的食物收藏信息
	 */
	public static final String update_food_collection_query = "getCollectType.do";
	
	/**
	 * 删除食物收藏
	 */
	public static final String DELETE_COLLECT = "deleteCollect.do";

	// ..............................................食物收藏接口............................................................//

	
	// ..............................................锻炼类接口............................................................//
	public static final String UPDATE_SPORT = "updateSport.do";
	/**
	 * These are bare action names with no host or project; pass them to URL to get a full address.
	 */
	public static final String SAVE_SPORTS = "saveSport.do";
	public static final String GET_ALL_SPORTSHEAT = "/getAllSportsHeat.do";
	public static final String DELETE_SPORTS = "deleteSport.do";
	// ..............................................锻炼类接口............................................................//

	// ..............................................食谱类接口............................................................//
	/**
	 * 获取数据库所有的食物
	 */
	public static final String query_cook_food = "getUserFood.do";

	/**
	 * 保存数据库所有的食物
	 */
	public static final String save_cook_food = "saveUserFoodOne.do";
	
	/**
	 * 远端删除食物
	 */
	public static final String DELETE_USERFOOD = "deleteUserFood.do";

	// ..............................................食谱类接口............................................................//

	/**
	 * 删除食物清单
	 */
	public static final String delete_foodingShopping = "deleteFoodingShopping.do";
	/**
	 * 添加食物清单
	 */
	public static final String add_foodShopping = "addFoodingShopping.do";
	/**
	 * 更新食物清单
	 */
	public static final String update_foodingShopping = "updateFoodingShopping.do";

	/**
	 * 更新点赞数量
	 */
	public static final String update_praise_count_byUAF = "updatePraiseCountByUAF.do";

	/**
	 * Used like the other constants, as the argument to URL.
	 */
	public static final String CLEVER_RECIPES_CONDITONADAPT = "cleverRecipesConditonAdapt.do";
	 
	/**
	 * 食谱所有条件查询
	 */
	public static final String clever_recipes = "/getCleverRecipes.do";

	/**
	 * 更新饮食方案
	 */
	public static final String update_clever_recipes = "updateUserCleverRecipes.do";

	/**
	 * 每日食谱
	 */
	public static final String query_clever_lastRecipes = "queryUserCleverRecipes.do";

	/**
	 * 保存每日食谱
	 */
	public static final String save_clever_recipes = "saveUserCleverRecipes.do";

	/**
	 * 通过食材ID查询食物
	 */
	public static final String get_food_byIngredientsId = "getFoodByIngredientsId.do";
	/**
	 * 通过字符串模糊查询食物
	 */
	public static final String get_FoodBy_String = "getFoodByString.do";
	
	/**
	 * 查询Mark 数据
	 */
	public static final String get_Food_By_Mark = "getFoodByMark.do";

	/**
	 * 通过唯一ID获取食物详情
	 */
	public static final String query_food_by_id = "getFoodDetailVersion2.do";

	/**
	 * 通过名字查询食物
	 */
	public static final String get_food_byName = "getFoodByName.do";

	/**
	 * 获取食材类型数据
	 */
	public static final String update_foodIngredient = "getIngredients.do";

	/**
	 * 删除饮食明细
	 */
	public static final String DELETE_DIET = "deleteNhDiet.do";

	/**
	 * 保存饮食明细
	 */
	public static final String SAVE_DIET = "saveNhDiet.do";
	/**
	 * 更新饮食明细
	 */
	public static final String UPDATE_DIET = "updateNhDiet.do";

	/**
	 * 更新食物名列表
	 */
	public static final String update_food_name_list = "updateFoodNameList.do";
	/**
	 * 批量处理食物清单
	 */
	public static final String batch_processing_foodShopping = "batchProcessingFoodShopping.do";

	public static String URL(String service) {
		// Concatenates TOMCAT_PATH, PROJECT_NAME, a slash and service, so URL(HOME_PAGE) gives
		// TOMCAT_PATH + PROJECT_NAME + "/homePage.do". No separator is added between TOMCAT_PATH
		// and PROJECT_NAME, so any slash between them has to come from those two values.
		return TOMCAT_PATH + PROJECT_NAME + "/" + service;
	}

}
