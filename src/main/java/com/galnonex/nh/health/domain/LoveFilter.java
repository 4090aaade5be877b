/*
 * Holds two separate Ingredients lists, loveList and hateList, each null until set. The class
 * enforces no rule that keeps an ingredient out of both lists.
 */
package com.galnonex.nh.health.domain;

import java.util.List;

public class LoveFilter {
	
	private List<Ingredients> loveList;
	
	private List<Ingredients> hateList;

	public List<Ingredients> getLoveList() {
		return loveList;
	}

	public void setLoveList(List<Ingredients> loveList) {
		this.loveList = loveList;
	}

	public List<Ingredients> getHateList() {
		return hateList;
	}

	public void setHateList(List<Ingredients> hateList) {
		this.hateList = hateList;
	}
	
	

}
