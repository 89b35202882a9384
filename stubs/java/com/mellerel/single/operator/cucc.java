/*
 * Stand-in for the cucc carrier billing SDK: see CarrierStandIn.
 */
package com.mellerel.single.operator;

public class cucc extends CarrierStandIn {
	private static cucc sInstance = null;

	public static cucc getInstance() {
		if (sInstance == null) {
			sInstance = new cucc();
		}
		return sInstance;
	}
}
