/*
 * Stand-in for the ctcc carrier billing SDK: see CarrierStandIn.
 */
package com.mellerel.single.operator;

public class ctcc extends CarrierStandIn {
	private static ctcc sInstance = null;

	public static ctcc getInstance() {
		if (sInstance == null) {
			sInstance = new ctcc();
		}
		return sInstance;
	}
}
