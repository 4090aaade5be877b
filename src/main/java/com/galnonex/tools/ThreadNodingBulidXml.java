/*
 * Holds one int start time, 0 until set, behind a plain getter and setter.
 */
package com.galnonex.tools;

public class ThreadNodingBulidXml {

	private int start_time = 0;

	public int getStart_time() {
		return start_time;
	}

	public void setStart_time(int start_time) {
		this.start_time = start_time;
	}

}
