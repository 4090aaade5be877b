// Stand-in for the BigEnterprise framework's preference config: builds a config bean from a SharedPreferences file.
package com.big.enterprise.abigenterprise;

import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class BEPreferenceConfig {

	private final SharedPreferences mPrefs;

	public BEPreferenceConfig(SharedPreferences prefs) {
		mPrefs = prefs;
	}

	/** A new bean of the class, its public fields taken from the stored values of the same names. */
	public <T> T getConfig(Class<T> clazz) {
		try {
			T config = clazz.newInstance();
			for (Field field : clazz.getFields()) {
				Object value = mPrefs.getAll().get(field.getName());
				if (value != null && !Modifier.isStatic(field.getModifiers())) {
					field.set(config, value);
				}
			}
			return config;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
