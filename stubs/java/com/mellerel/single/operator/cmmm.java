/*
 * Stand-in for the cmmm carrier billing SDK: see CarrierStandIn.
 */
package com.mellerel.single.operator;

public class cmmm extends CarrierStandIn {
	private static cmmm sInstance = null;

	public static cmmm getInstance() {
		if (sInstance == null) {
			sInstance = new cmmm();
		}
		return sInstance;
	}
}
