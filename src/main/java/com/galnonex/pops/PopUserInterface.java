/*
 * Callbacks that report a user's chosen browse date, weight, height, disease, hometown city or
 * yaowei value.
 */
package com.galnonex.pops;

import com.galnonex.nh.enums.DiseaseEnum;
import com.galnonex.user.domain.City;

public interface PopUserInterface {
	
	public void userBrowDate(String date);
	
	public void userWeightChange(double weight);
	
	public void userHeighChange(double heigh);
	
	public void userDiseaseChange(DiseaseEnum diseaseEnum);
	
	public void userHomeTownChange(City city);
	
	public void userYaoweiChange(double yaowei);
	
}
