/*
 * Holds one height value in centimetres for display; the no-argument constructor leaves it at 0.0.
 */
package com.galnonex.user.domain;

/**
 * 身高显示-cm
 */
public class Centimetre {
	
	
	private double centimetre;

	public double getCentimetre() {
		return centimetre;
	}

	public void setCentimetre(double centimetre) {
		this.centimetre = centimetre;
	}

	public Centimetre(double centimetre) {
		super();
		this.centimetre = centimetre;
	}

	public Centimetre() {
		super();
	}
	
}
