/*
 * Stand-in for TalkingData's virtual currency API: records each call in TalkingDataGA.EVENTS.
 */
package com.tendcloud.tenddata;

public class TDGAVirtualCurrency {

	public static void onReward(double amount, String reason) {
		TalkingDataGA.record("onReward " + amount + " " + reason);
	}

	/**
	 * Unlike the TalkingData SDK, which reports charges to its servers, this only adds a text
	 * line, and onChargeSuccess is never paired with an earlier onChargeRequest.
	 */
	public static void onChargeRequest(String orderId, String item, double money, String currency,
			double coin, String payType) {
		TalkingDataGA.record("onChargeRequest " + orderId + " " + item + " " + money + " " + currency + " " + coin + " " + payType);
	}

	public static void onChargeSuccess(String orderId) {
		TalkingDataGA.record("onChargeSuccess " + orderId);
	}
}
