/*
 * Manages cooking steps for foods. Save, delete and update go to a FoodCookDao created on first
 * use. userCookInstall derives a user food's calories, weight and child ids from its ingredients,
 * and setBase64FoodUrl loads local pictures into the food and its steps.
 */
package com.galnonex.nh.health.service;

import com.alibaba.fastjson.JSONArray;
import com.galnonex.nh.health.dao.FoodCookDao;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodCook;
import com.galnonex.nh.health.domain.FoodIngredients;
import com.galnonex.nh.health.domain.Ingredients;
import com.galnonex.tools.IOTool;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.List;

/**
 * 食物做法
 */
public class FoodCookService {
	private FoodCookDao cookDao;

	public FoodCookDao getCookDao() {
		if (cookDao == null) {
			cookDao = new FoodCookDao();
		}
		return cookDao;
	}

	public int save(FoodCook cook) {
		return getCookDao().save(cook);
	}

	public int delete(FoodCook cook) {
		return getCookDao().delete(cook);
	}

	public int update(FoodCook cook) {
		return getCookDao().update(cook);
	}

	/**
	 * 用户安装食物做法
	 * 
	 * @param food
	 */
	public Food userCookInstall(Food food) {
		List<FoodIngredients> foodInList = food.getFoodIngtedients();
		food.getUserFoodIngredients();
		
		double cal = 0;
		//水分
		double weight = 0;
		// k runs across both loops, so ingredients get ids food id + 1..n and cook steps continue
		// from n + 1; with food id 100, two ingredients and one step, the ids are 101, 102 and
		// 103.
		int k = 0;
		for (FoodIngredients foodin : foodInList) {
			k = k + 1;
			foodin.setId(food.getId() + k);
			foodin.setFood_id(food.getId());
			Ingredients ingredients = foodin.getIngredient();
			//一克配料对应的热量
			double index = ingredients.getCalorie() / ingredients.getWeight();
			cal = cal + foodin.getIngredients_weight() * index;
			LogUtil.d("callee", String.valueOf(cal));
			
			//一克配料对应的含水量
			double weight_index = (ingredients.getWater()*ingredients.getWaterIndex()) / ingredients.getWeight();
			LogUtil.d("weight_index", String.valueOf(weight_index));
			// Adds the ingredient's weight less its water share: 40 g with weight_index 0.25 adds
			// 30, so the food weight is the sum of these remainders.
			weight = weight + (foodin.getIngredients_weight() - foodin.getIngredients_weight()*weight_index);
			LogUtil.d("weight_index", String.valueOf(weight));
		}
		List<FoodCook> foodCookList = food.getFoodCookList();
		for (FoodCook foodCook : foodCookList) {
			k = k + 1;
			foodCook.setId(food.getId() + k);
			foodCook.setFood_Id(food.getId());
		}
		food.setCalorie(cal);
		
		food.setWeight(1 *weight);
		


		return food;
	}
	
	
	/**
	 * 解析 48原始数据包所需要的参数
	 * @param food
	 * @return JSONArray
	 */
	public JSONArray setBase64FoodUrl(Food food){
		JSONArray json = new JSONArray();
		String imgURL = food.getPic_url();
		if(imgURL != null && !imgURL.equals("")){
			// The text IOTool.fileToString returns for the path becomes picContent, and pic_url is
			// cut to the part after its last slash.
			String img = IOTool.fileToString(imgURL);
			//获取 当前UUID.jpg
			String[] url = imgURL.split("/");
			if(url != null&& url.length>=1){
				food.setPic_url(url[url.length-1]);
			}
			food.setPicContent(img);
		}
		List<FoodCook> foodCookList = food.getFoodCookList();
		for (FoodCook foodCook : foodCookList) {
			String imgURL_fc = foodCook.getImgOneURL();
			if(imgURL_fc != null && !imgURL_fc.equals("")){
				String content = IOTool.fileToString(imgURL_fc);
				//获取 当前UUID.jpg
				String[] url = imgURL_fc.split("/");
				if(url != null&& url.length>=1){
					foodCook.setImgOneURL(url[url.length-1]);
				}
				foodCook.setImgOneContent(content);
			}
		}
		// Always an empty array; all results are written into the food and its cook steps.
		return json;
	}

}
