/*
 * Lists nutrient labels, each pairing a field name, a Chinese label and a unit string. The static
 * getValue(String) returns the constant whose name equals the argument, or null when none does.
 */
package com.galnonex.nh.enums;

public enum LabelEnum {
	CALORIECONTENT("calorieContent", "卡路里", "cal"), PROTEIN("protein", "蛋白质", "克"), FATCONTENT("FatContent", "脂肪", "克"), CARBOHYDRATE(
			"carbohydrate", "碳水化合物", "克"), DIETARYFIBER("dietaryFiber", "纤维素", "克"), VITAMINA("vitaminA", "维生素A",
					"微克"), VITAMINB1("vitaminB1", "维生素B1", "毫克"), VITAMINB2("vitaminB2", "维生素B2", "毫克"), VITAMINC("vitaminC",
							"维生素C", "毫克"), VITAMINE("vitaminE", "维生素E", "毫克"), NIACIN("niacin", "烟酸", "毫克"), NA("na", "钠",
									"毫克"), CA("ca", "钙", "毫克"), FE("fe", "铁",
											"毫克"), CHOLESTEROL("cholesterol", "胆固醇", "毫克");
	private String name, value, unit;

	public static LabelEnum getValue(String name) {
		for (int i = 0; i < LabelEnum.values().length; i++) {
			// Matching is exact and case-sensitive, so FATCONTENT is found only by "FatContent"
			// and not by "fatContent".
			if (LabelEnum.values()[i].getName().equals(name)) {
				return LabelEnum.values()[i];
			}
		}
		return null;

	}

	private LabelEnum(String name, String value, String unit) {
		this.name = name;
		this.value = value;
		this.unit = unit;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the label string, unlike the static getValue(String), which looks up a constant by
	 * name.
	 */
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

}
