// Stand-in for the BigEnterprise framework's network state types.
package com.big.enterprise.abigenterprise.util;

public class BEnetstate {

	public enum netType {
		WIFI, MOBILE, OTHER
	}
}
