/*
 * Pairs a food or ingredient id and its type with a name, and compares entries by the name alone.
 */
package com.galnonex.nh.health.domain;

/**
 * 食物名称搜索索引. Entries are equal when their names are, so a name list holds each name once.
 */
public class FoodNameIndex {
	private long id;
	private String name;
	private int type; // -1 for an entry taken from the ingredients table

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof FoodNameIndex)) {
			return false;
		}
		String other = ((FoodNameIndex) o).name;
		// Two entries with null names are equal. Because id and type are ignored, a food and an
		// ingredient with the same name count as one entry.
		return name == null ? other == null : name.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash uses the name alone so that it stays consistent with equals in hash sets and
		// maps.
		return name == null ? 0 : name.hashCode();
	}
}
