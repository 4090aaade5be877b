/*
 * Checked exception that can carry any object in value; the Object constructor stores it there and
 * leaves the message and cause unset.
 */
package com.galnonex.nh.enums;

public class MyConnectionException extends Exception {
	private Object value;

	public MyConnectionException() {
		super();
	}

	public MyConnectionException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public MyConnectionException(Object detailMessage) {
		value = detailMessage;
	}

	public MyConnectionException(Throwable throwable) {
		super(throwable);
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
