/*
 * Stand-in for the cmcc carrier billing SDK: see CarrierStandIn.
 */
package com.mellerel.single.operator;

public class cmcc extends CarrierStandIn {
	private static cmcc sInstance = null;

	public static cmcc getInstance() {
		if (sInstance == null) {
			sInstance = new cmcc();
		}
		return sInstance;
	}
}
