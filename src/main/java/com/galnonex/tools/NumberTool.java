/*
 * Computes a food's nutrient totals and returns them as display rows, and also gives random
 * indexes. Each ingredient's per-reference-weight values are scaled by the weight used, summed,
 * and rounded to two decimals through getTwoValue. The sums go into a NutrientElementRatio, whose
 * fields are copied in a fixed order into name/value/unit rows.
 */
package com.galnonex.tools;

import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodIngredients;
import com.galnonex.nh.health.domain.Ingredients;
import com.galnonex.nh.health.domain.IngredientsDetailMessage;
import com.galnonex.nh.health.domain.NutrientElementRatio;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NumberTool {
	
	public static int randomNum(int size) {
		// Returns 0 to size - 1. Random.nextInt throws IllegalArgumentException when size is zero
		// or negative, and a new Random is made on every call.
		Random ran = new Random();
		return ran.nextInt(size);
	}
	
	@SuppressWarnings("unused")
	public static List<IngredientsDetailMessage> NutrientElementRatio(Food food){
		
		double calorie = 0;
		double water = 0;
		double protein = 0;
		double fat = 0;
		double dietaryFiber = 0;
		double carbohydrate = 0;
		double vitaminA = 0;
		double vitaminB1 = 0;
		double vitaminB2 = 0;
		double vitaminC = 0;
		double vitaminE = 0;
		double niacin = 0;
		double na = 0;
		double ca = 0;
		double fe = 0;
		double cholesterol = 0;
		NutrientElementRatio nutrientRatio = null;
	
		// A null ingredient list leaves nutrientRatio null, so an empty list is returned. An empty
		// but non-null list gives 15 rows, all zero.
		List<FoodIngredients> foodIngre = food.getFoodIngtedients(); 
		
		if(foodIngre!=null){
			nutrientRatio = new NutrientElementRatio();
			for (FoodIngredients foodIngredients : foodIngre) {
				double weight = foodIngredients.getIngredients_weight();
				Ingredients ingr = foodIngredients.getIngredient();
				// An ingredient with a zero reference weight adds nothing instead of dividing by zero.
				if(ingr!=null && ingr.getWeight()!=0){
					// A RuntimeException from a getter is swallowed, so nutrients already added
					// for that ingredient stay added and the rest of its values are lost.
					try{ 
						// Multiplies before dividing: reference weight 100 with 200 calories and
						// 150 used adds 200 * 150 / 100 = 300.
						calorie = calorie+ingr.getCalorie()*weight/ingr.getWeight(); 
						water = water+ingr.getWater()*weight/ingr.getWeight();
						protein = protein+ingr.getProtein()*weight/ingr.getWeight();
						fat = fat+ingr.getFat()*weight/ingr.getWeight();
						dietaryFiber = dietaryFiber+ingr.getDietaryFiber()*weight/ingr.getWeight();
						carbohydrate = carbohydrate+ingr.getCarbohydrate()*weight/ingr.getWeight();
						vitaminA = vitaminA+ingr.getVitaminA()*weight/ingr.getWeight();
						vitaminB1 = vitaminB1+ingr.getVitaminB1()*weight/ingr.getWeight();
						vitaminB2 = vitaminB2+ingr.getVitaminB2()*weight/ingr.getWeight();
						vitaminC = vitaminC+ingr.getVitaminC()*weight/ingr.getWeight();
						vitaminE = vitaminE+ingr.getVitaminE()*weight/ingr.getWeight();
						niacin = niacin+ingr.getNiacin()*weight/ingr.getWeight();
						na = na+ingr.getNa()*weight/ingr.getWeight();
						ca = ca+ingr.getCa()*weight/ingr.getWeight();
						fe = fe+ingr.getFe()*weight/ingr.getWeight();
						cholesterol = cholesterol+ingr.getCholesterol()*weight/ingr.getWeight();
					}catch (RuntimeException e) {
				
					}
				}
				
			}

			// Rounding happens only here, after summing, and getTwoValue turns negative sums into
			// 0.
			nutrientRatio.setCa(getTwoValue(ca));
			nutrientRatio.setCalorie(getTwoValue(calorie));
			nutrientRatio.setCarbohydrate(getTwoValue(carbohydrate));
			nutrientRatio.setCholesterol(getTwoValue(cholesterol));
			nutrientRatio.setDietaryFiber(getTwoValue(dietaryFiber));
			nutrientRatio.setFat(getTwoValue(fat));
			nutrientRatio.setFe(getTwoValue(fe));
			nutrientRatio.setNa(getTwoValue(na));
			nutrientRatio.setNiacin(getTwoValue(niacin));
			nutrientRatio.setProtein(getTwoValue(protein));
			nutrientRatio.setVitaminA(getTwoValue(vitaminA));
			nutrientRatio.setVitaminB2(getTwoValue(vitaminB2));
			nutrientRatio.setVitaminB1(getTwoValue(vitaminB1));
			nutrientRatio.setVitaminC(getTwoValue(vitaminC));
			nutrientRatio.setVitaminE(getTwoValue(vitaminE));
			nutrientRatio.setWater(getTwoValue(water));
		 
		}
		List<IngredientsDetailMessage> detailLists = new ArrayList<IngredientsDetailMessage>();
		IngredientsDetailMessage detail= new IngredientsDetailMessage();
		if(nutrientRatio!=null){
			// Only the first five rows set a unit; the vitamin and mineral rows leave it unset.
			detail.setName("卡路里");
			detail.setValue(nutrientRatio.getCalorie()); 
			detail.setUnit("Kcal"); 
			detailLists.add(detail);
			
			// Each row needs a new object because the list holds references; reusing detail would
			// make every entry the same object, carrying the last values.
			detail = new IngredientsDetailMessage();
			detail.setName("蛋白质"); 
			detail.setUnit("g");
			detail.setValue(nutrientRatio.getProtein());
			detailLists.add(detail);
			
			detail = new IngredientsDetailMessage();
			detail.setName("脂肪");
			detail.setValue(nutrientRatio.getFat());
			detail.setUnit("g");
			detailLists.add(detail);
			
			detail = new IngredientsDetailMessage();
			detail.setName("膳食纤维");
			detail.setValue(nutrientRatio.getDietaryFiber());
			detail.setUnit("g");
			detailLists.add(detail);

			detail = new IngredientsDetailMessage();
			detail.setName("碳水化合物");
			detail.setUnit("g");
			detail.setValue(nutrientRatio.getCarbohydrate());
			detailLists.add(detail);
			
			detail = new IngredientsDetailMessage();
			detail.setName("维生素A");
			detail.setValue(nutrientRatio.getVitaminA());
			detailLists.add(detail);
			
			detail = new IngredientsDetailMessage();
			detail.setName("维生素B1");
			detail.setValue(nutrientRatio.getVitaminB1());
			detailLists.add(detail);
			
			detail = new IngredientsDetailMessage();
			detail.setName("维生素B2");
			detail.setValue(nutrientRatio.getVitaminB2());
			detailLists.add(detail);
			
			detail = new IngredientsDetailMessage();
			detail.setName("维生素C");
			detail.setValue(nutrientRatio.getVitaminC());
			detailLists.add(detail);
			
			detail = new IngredientsDetailMessage();
			detail.setName("维生素E");
			detail.setValue(nutrientRatio.getVitaminE());
			detailLists.add(detail);
			
			detail = new IngredientsDetailMessage();
			detail.setName("烟酸");
			detail.setValue(nutrientRatio.getNiacin());
			detailLists.add(detail);
			
			detail = new IngredientsDetailMessage();
			detail.setName("钠");
			detail.setValue(nutrientRatio.getNa());
			detailLists.add(detail);

			detail = new IngredientsDetailMessage();
			detail.setName("钙");
			detail.setValue(nutrientRatio.getCa());
			detailLists.add(detail);
			
			detail = new IngredientsDetailMessage();
			detail.setName("铁");
			detail.setValue(nutrientRatio.getFe());
			detailLists.add(detail);
			
			detail = new IngredientsDetailMessage();
			detail.setName("胆固醇");
			detail.setValue(nutrientRatio.getCholesterol());
			detailLists.add(detail);
		}
		 
		return detailLists;
	}

	/**
	 * Uses scale 2 and rounding half up on the exact binary value of sum: 0.125 gives
	 * 0.13 and 3.14159 gives 3.14. Zero, negative and NaN values give 0.
	 */
	public static double getTwoValue(double sum) {
		return (sum>0)?new BigDecimal(sum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue():0;
	}
	 
}
