// Stand-in for the TalkingData game analytics SDK's virtual currency: recorded in TalkingDataGA.events.
package com.tendcloud.tenddata;

public class TDGAVirtualCurrency {

	public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
			double virtualCurrencyAmount, String paymentType) {
		// The charge is only recorded locally, whereas the TalkingData SDK reports it to its
		// service.
		TalkingDataGA.record("onChargeRequest", orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		TalkingDataGA.record("onChargeSuccess", orderId);
	}

	public static void onReward(double virtualCurrencyAmount, String reason) {
		TalkingDataGA.record("onReward", virtualCurrencyAmount, reason);
	}
}
