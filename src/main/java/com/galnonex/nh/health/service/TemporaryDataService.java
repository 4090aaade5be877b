/*
 * Forwards operations on temporary data to a TemporaryDataDao created lazily on first use. Besides
 * single saves and deletes, it can clear only the rows for one table name through
 * deleteByTableName or clear everything with delAll, and findAll returns the dao's full list.
 */
package com.galnonex.nh.health.service;

import com.galnonex.nh.health.dao.TemporaryDataDao;
import com.galnonex.nh.health.domain.TemporaryData;

import java.util.List;

/**
 * @desc   针对临时数据的操作，例如：删除，删除全部，查询全部，存入一条
 */
public class TemporaryDataService {
	private TemporaryDataDao dataDao;

	private TemporaryDataDao getDataDao() {
		if(dataDao==null){
			dataDao=new TemporaryDataDao();
		}
		return dataDao;
	}
	/**
	 * 存入一条临时数据
	 * @param data
	 */
	public int  save(TemporaryData data){
		return getDataDao().save(data);
	}
	/**
	 * 删除临时数据
	 * @param data
	 */
	public int  del(TemporaryData data){
		return getDataDao().del(data);
	}
	/**
	 * 删除表名对应的临时数据
	 * @param tableName 表名
	 */
	public int  deleteByTableName(String tableName){
		return getDataDao().deleteByTableName(tableName);
	}
	/**
	 * 删除所有的临时数据
	 */
	public int  delAll(){
		return getDataDao().deleteAll();
	}
	/**
	 * 查询所有的临时数据
	 * @return 返回list
	 */
	public List<TemporaryData>  findAll(){
		return getDataDao().findAll();
	}
}
