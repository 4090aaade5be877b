/*
 * Holds a province's id, name and list of cities, and also acts as a Comparator that orders
 * Province or City objects by name. Names are compared with collation keys from a Collator for the
 * default locale. When provinces are sorted, the four names listed in compare go ahead of all
 * others.
 */
package com.galnonex.user.domain;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Province implements Comparator{
	
	private int id;
	
	private String name="";
	
	private List<City> citys=new ArrayList<City>();
	
	/**
	 * Collator.getInstance() follows the default locale, so the order of the other names can
	 * differ between locales.
	 */
	private Collator collator = Collator.getInstance();
	
	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<City> getCitys() {
		return citys;
	}

	public void setCitys(List<City> citys) {
		this.citys = citys;
	}

	@Override
	public String toString() {
		return "Province [id=" + id + ", name=" + name + ", citys=" + citys
				+ "]";
	}
	
	
	@Override
	public int compare(Object o1, Object o2) {
		int result=0;
		// A null argument, or a Province or City with a null name, makes the pair compare as
		// equal.
		if(o1!=null&&o2!=null){
			String a=null,b=null;
			// Both objects are cast to the type of o1, so the two must be of the same class.
			if(o1 instanceof Province){
				Province s1=(Province)o1;
				Province s2=(Province)o2;
				a=s1.getName();
				b=s2.getName();
				if(a!=null&&b!=null){
					// These four come before every other province and are equal among themselves, so
					// a stable sort keeps their given order; collation orders the rest.
					boolean aCity=a.equals("北京市")||a.equals("重庆市")||a.equals("天津市")||a.equals("上海市");
					boolean bCity=b.equals("北京市")||b.equals("重庆市")||b.equals("天津市")||b.equals("上海市");
					if(aCity||bCity){
						return aCity==bCity?0:(aCity?-1:1);
					}
					
				}else{
					return result;
				}
				
			}
			if(o1 instanceof City){
				City s1=(City)o1;
				City s2=(City)o2;
				a=s1.getName();
				b=s2.getName();
				if(a!=null&&b!=null){
					
				}else{
					return result;
				}
			}
			
			  CollationKey c1 = collator.getCollationKey(a);
			  CollationKey c2 = collator.getCollationKey(b);
			  result=c1.compareTo(c2);
			
		}
		return result;
	
	}

	
}
