// Stand-in for the TalkingData game analytics SDK's player account: each setter is recorded in TalkingDataGA.events.
package com.tendcloud.tenddata;

public class TDGAAccount {

	/**
	 * Only UNKNOW is defined here, whereas the TalkingData SDK's Gender also has MALE and FEMALE.
	 */
	public enum Gender {
		UNKNOW
	}

	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		TalkingDataGA.record("setAccount", accountId);
		return new TDGAAccount(accountId);
	}

	public void setLevel(int level) {
		TalkingDataGA.record("setLevel", level);
	}

	public void setGameServer(String gameServer) {
		TalkingDataGA.record("setGameServer", gameServer);
	}

	public void setAccountName(String accountName) {
		TalkingDataGA.record("setAccountName", accountName);
	}

	public void setGender(Gender gender) {
		TalkingDataGA.record("setGender", gender);
	}
}
