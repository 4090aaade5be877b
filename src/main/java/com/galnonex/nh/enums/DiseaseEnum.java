/*
 * Lists six health conditions, each with a numeric key, an English key name and a Chinese name,
 * and converts between the constants and comma-separated key strings. getValue finds a constant by
 * key, strToList and inthisoptions parse such a string, and ListTostr builds one, so a list
 * written by ListTostr reads back through strToList.
 */
package com.galnonex.nh.enums;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病/健康需求
 */
public enum DiseaseEnum {
	HYPERTENSIONPERSONAL(1, "hypertensionPersonal", "高血压"), HEARTPERSONAL (2, "heartPersonal", "心脏病"), DIABETESPERSONAL(
			3, "diabetesPersonal", "糖尿病"), LOSTPERSONAL(4, "lostPersonal", "失眠"), STOMACHPERSONAL(5,
					"stomachPersonal", "胃病"), ANEMIAPERSONAL(6, "anemiaPersonal", "贫血");
	private int keyId;
	private String ename, cname;

	private DiseaseEnum(int keyId, String ename, String cname) {
		this.keyId = keyId;
		this.ename = ename;
		this.cname = cname;
	}

	public int getKeyId() {
		return keyId;
	}

	public void setKeyId(int keyId) {
		this.keyId = keyId;
	}

	public String getEname() {
		return ename;
	}

	public void setEname(String ename) {
		this.ename = ename;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public static DiseaseEnum getValue(int keyId) {
		for (int i = 0; i < DiseaseEnum.values().length; i++) {
			if (DiseaseEnum.values()[i].getKeyId() == keyId) {
				return DiseaseEnum.values()[i];
			}
		}
		return null;
	}

	/**
	 * True when any comma-separated token equals em's key: "2,5" with HEARTPERSONAL gives true. A
	 * token that is not an integer ends the scan with false, even if a later token would match.
	 */
	public static boolean inthisoptions(String str, DiseaseEnum em) {
		boolean is = false;
		if (!str.isEmpty()) {
			String key[] = str.split(",");
			try {
				for (String k : key) {
					int value = Integer.parseInt(k);
					if (value == em.getKeyId()) {
						return true;
					}
				}
			} catch (NumberFormatException e) {

			}
		}
		return is;

	}

	/**
	 * Unknown keys are skipped, and a non-integer token ends parsing but keeps the constants found
	 * before it: "1,9,x,3" gives [HYPERTENSIONPERSONAL].
	 */
	public static List<DiseaseEnum> strToList(String str) {
		List<DiseaseEnum> ens = new ArrayList<DiseaseEnum>();
		if (!str.isEmpty()) {
			String key[] = str.split(",");
			try {
				for (String k : key) {
					int value = Integer.parseInt(k);
					DiseaseEnum en = DiseaseEnum.getValue(value);
					if (en != null) {
						ens.add(en);
					}
				}
			} catch (NumberFormatException e) {

			}
		}
		return ens;
	}

	/**
	 * Appends each key and a comma, then drops the last comma: [DIABETESPERSONAL, ANEMIAPERSONAL]
	 * builds "3,6," and returns "3,6". A null or empty list gives "".
	 */
	public static String ListTostr(List<DiseaseEnum> enums) {
		String taboos = "";
		if (enums != null && enums.size() > 0) {
			for (DiseaseEnum em : enums) {
				taboos += em.getKeyId() + ",";
			}
		}
		if (taboos.length() > 0) {
			taboos = taboos.substring(0, taboos.length() - 1);
		}
		return taboos;
	}
}
