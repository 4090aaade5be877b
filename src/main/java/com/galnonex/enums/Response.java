/*
 * Carries one server reply to its caller: the text, the HTTP status and the score header's value,
 * each set through a setter.
 */
package com.galnonex.enums;

/**
 * A server reply
 */
public class Response {
	private String value; // body, or a status code as text
	private int state; // HTTP status
	private int score; // the "score" header

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
