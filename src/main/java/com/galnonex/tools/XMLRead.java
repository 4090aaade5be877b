/*
 * Reads app data from files and bundled XML assets: the food-name search list from a text file,
 * province and city lists from city.xml, and objects built by reflection from temporaryData.xml.
 * The XML readers parse the whole asset into a DOM Document with getDocument and then walk it by
 * tag name. When the asset cannot be opened or parsed, they return null. queryFoodNameByUserSelf
 * merges the user's own foods, the food-name list and the ingredients table into one search index.
 * The class extends AndroidTestCase, but every method except readTempData is a static helper.
 */
package com.galnonex.tools;

import android.content.Context;
import android.test.AndroidTestCase;

import com.galnonex.nh.health.dao.IngredientsDao;
import com.galnonex.nh.health.dao.UserFoodDao;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodNameIndex;
import com.galnonex.nh.health.domain.Ingredients;
import com.galnonex.service.OraService;
import com.galnonex.user.domain.City;
import com.galnonex.user.domain.Province;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/*
 * 通过DOM 解析
 * 里面有多条数据需要解析
 */
public class XMLRead extends AndroidTestCase {
	public static String querySDCardPath(){
		return Naming.SD_CARD_PATH.getAbsolutePath();
	}
	
	public static List<FoodNameIndex> queryFoodNameList(Context context){
		// stringReadFiles gives "" for a missing file and "null" for an empty one, so either case
		// falls back to CommonTool; otherwise the first line is parsed as a JSON array of
		// FoodNameIndex.
		String value = stringReadFiles(Naming.USERINFO_TXT_PATH+"foodNameLists.txt");
		List<FoodNameIndex> foodNameindexs ;
		if(value==null || value.equals("") || value.equals("null")){
			foodNameindexs = CommonTool.query_FoodNameIndex(context);
		}else{
			foodNameindexs = JsonTool.parseArray(value,FoodNameIndex.class);
		}
		return foodNameindexs;
	}
	//根据输入流获取文档对象
	public static Document getDocument(InputStream is) throws Exception{
		return DocumentBuilderFactory.newInstance()//初始化一个工厂
				.newDocumentBuilder()//获取资源
				.parse(is);//解析资源
	}
	
	
	public static List<FoodNameIndex> queryFoodNameByUserSelf(Context context){
		List<Food> foods = new UserFoodDao().queryUserFood();
		List<FoodNameIndex> newIndex = new ArrayList<FoodNameIndex>();
		
		// User foods come first, then the search list, then the ingredients, before
		// CommonTool.cleanSameData removes repeats.
		for (Food food : foods) {
			FoodNameIndex fi = new FoodNameIndex();
			fi.setName(food.getName());
			newIndex.add(fi);
		}
		List<FoodNameIndex> foodNameIndexs = queryFoodNameList(context);
		//将用户自定义的食物和食物名称搜索列表添加到 foodNameList  再将配料表添加
		IngredientsDao idao = new IngredientsDao();
		
		List<Ingredients> ings = idao.queryAll();
		List<FoodNameIndex> ingIndexs = new ArrayList<FoodNameIndex>();
		if(ings != null){
			for (Ingredients ing : ings) {
				FoodNameIndex in = new FoodNameIndex();
				in.setId(ing.getId());
				in.setName(ing.getName());
				// Type -1 marks entries that came from the ingredients table.
				in.setType(-1);
				ingIndexs.add(in);
			}
		}
		newIndex.addAll(foodNameIndexs);
		newIndex.addAll(ingIndexs);
		CommonTool.cleanSameData(newIndex);
		return newIndex;
	}
	
	//读取文件的第一行并返回
    public static String stringReadFiles(String path) {
        File file = new File(path);
        
        BufferedReader reader = null;
        // Starts empty, so a missing file returns ""; appending a null from readLine on an empty
        // file gives the string "null", which queryFoodNameList tests for.
        String firstLine = "";
            InputStream inputStream = null;
			try {
				inputStream = new FileInputStream(file);

	            reader = new BufferedReader(new InputStreamReader(inputStream));
				try {
					// Only the first line is read; a read error leaves firstLine as "".
					firstLine += reader.readLine();
				} catch (IOException e) {
				}
	            try {
	            	reader.close();
					inputStream.close();
	            	
				} catch (IOException e) {
				}
		} catch (FileNotFoundException e) {
		}

        return firstLine;
    }
    /*
     * 读取xml,实例化读取对象
     */
    public Object readTempData(String folder,long count,Context context) {
    	// Stays null if the asset cannot be opened or parsed, or if a reflective step fails with
    	// one of the caught exceptions.
    	Object obj = null;
		InputStream is;
		Document document;
		try {
			is = context.getResources().getAssets().open("temporaryData.xml");
			try {
				document = getDocument(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			return obj;
		}
		//获得根节点
		Element element = document.getDocumentElement();
		//获取子节点
		Element el = (Element)element.getElementsByTagName(folder).item(0);
		Element classEl = (Element)el.getElementsByTagName("class").item(0);
		Element json = (Element)el.getElementsByTagName("jsonData").item(0);
		Element service = (Element)el.getElementsByTagName("service").item(0);
		Element method = (Element)el.getElementsByTagName("method").item(0);
		
		OraService oraService = new OraService();
		try{
			// The class attribute names the parameter type of the jsonData method, so it must be a
			// fully qualified class name.
			Class unknownCla = Class.forName(classEl.getAttribute("value"));
			Class cla = oraService.getClass();
			String value = method.getAttribute("parameter");
			// A non-numeric parameter attribute throws NumberFormatException, which is not among
			// the caught exceptions.
			Integer i = Integer.valueOf(value);
			
			// getDeclaredMethod finds only methods declared on OraService itself, not inherited
			// ones, and the service method must take no arguments.
			Method getService = cla.getDeclaredMethod(service.getAttribute("value"));
			Object serviceObj = getService.invoke(oraService);
			Class cls = serviceObj.getClass();
			Object object;
			// A parameter of 1 calls the method with count as its long argument; any other number
			// calls it with no arguments.
			if(i == 1){
				Method getObj = cls.getDeclaredMethod(method.getAttribute("value"),long.class);
				object = getObj.invoke(serviceObj,count);
			}else{
				Method getObj = cls.getDeclaredMethod(method.getAttribute("value"));
				object = getObj.invoke(serviceObj);
			}
			
			// For example, with class X, service S, method M (parameter 1) and jsonData J, the
			// result is oraService.J(oraService.S().M(count)), where J is declared to take an X.
			Method meth = cla.getDeclaredMethod(json.getAttribute("value"), unknownCla);
			obj = meth.invoke(oraService,object);
			
			
			
		}catch(NoSuchMethodException e){
    		e.printStackTrace();
    	}catch(IllegalArgumentException e){
    		e.printStackTrace();
    	}catch(IllegalAccessException e){
    		e.printStackTrace();
    	}catch(InvocationTargetException e){
    		e.printStackTrace();
    	}catch(ClassNotFoundException e){
			e.printStackTrace();
		}
		
		
		return obj;
	}
	
    /**
	* 返回所有省市
	*/ 
	public static List<Province> queryProvinces(Context context) {
		InputStream is;
		Document document;
		List<Province> provinces = null;
		try {
			is = context.getResources().getAssets().open("city.xml");
			try {
				document = getDocument(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			return provinces;
		}
		Element element = document.getDocumentElement();
		NodeList provinceNodes = element.getElementsByTagName("province");
		provinces = new ArrayList<Province>();
		// Each province and its cities are read from their name and id attributes; a missing or
		// non-numeric id throws NumberFormatException out of this method.
		for(int j = 0;j<provinceNodes.getLength();j++){
			Element provinceElement = (Element)provinceNodes.item(j);
			Province province = new Province();
			List<City> citys = new ArrayList<City>();
			province.setName(provinceElement.getAttribute("name"));		
			province.setId(Integer.parseInt(provinceElement.getAttribute("id")));
			
			NodeList cityNodes = provinceElement.getElementsByTagName("city");
			for(int k = 0;k<cityNodes.getLength();k++){
				City city = new City();
				Element cityElement = (Element)cityNodes.item(k);
				city.setName(cityElement.getAttribute("name"));
				city.setId(Integer.parseInt(cityElement.getAttribute("id")));
				citys.add(city);
			}
			province.setCitys(citys);
			provinces.add(province);
		}
		
		//根据汉语城市排序
		//按照省首字母的a-z排序
		Province comparator=new Province();
		for(Province p : provinces){
			//得到省下面的City
			List<City> citys = p.getCitys();
			//根据name字母排序
			Collections.sort(citys, comparator);
		}
		Collections.sort(provinces, comparator);
		//根据汉语城市排序结束
		return provinces;
	}
	/**
	* 根据id返回城市
	*
	* @param cityId 城市id
	* @return
	*/
	public static City queryProvincesById(Context context,int cityId) {
		// Returns null if city.xml cannot be read. Otherwise returns the first city with the id and
		// its province, or an empty City (no province) when none matches.
		InputStream is;
		Document document;
		City city = null;
		try {
			is = context.getResources().getAssets().open("city.xml");
			try {
				document = getDocument(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			return city;
		}
		
		Element element = document.getDocumentElement();
		NodeList provinceNodes = element.getElementsByTagName("province");
		for(int j = 0;j<provinceNodes.getLength();j++){
			
			Element provinceElement = (Element)provinceNodes.item(j);
			
			NodeList cityNodes = provinceElement.getElementsByTagName("city");
			for(int k = 0;k<cityNodes.getLength();k++){
				city = new City();
				Element cityElement = (Element)cityNodes.item(k);
				city.setName(cityElement.getAttribute("name"));
				city.setId(Integer.parseInt(cityElement.getAttribute("id")));
				
				// The province is built only for the matching city, from the province element that
				// encloses it.
				if(city.getId()==cityId){
					Province province = new Province();
					province.setId(Integer.parseInt(provinceElement.getAttribute("id")));
					province.setName(provinceElement.getAttribute("name"));
					city.setProvince(province);
					return city;
				}
			}
		}
		city = new City();//找不到时返回空的City
		return city;
	}
	
	
	
}
