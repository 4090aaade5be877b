/*
 * Records one change that still has to be uploaded: the table and row it touches, the kind of
 * change in status, and when it was recorded.
 */
package com.galnonex.nh.health.domain;

/**
 * 暂存表 temporary_data: a change still to be uploaded
 */
public class TemporaryData {
	private long id; // id of the row in tableName
	private String tableName;
	private int status; // StatusEnum type
	/**
	 * The record time, stored and returned as text without any parsing.
	 */
	private String record_date;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getRecord_date() {
		return record_date;
	}

	public void setRecord_date(String record_date) {
		this.record_date = record_date;
	}
}
