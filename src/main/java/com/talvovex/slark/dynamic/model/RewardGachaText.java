/*
 * A gacha reward: range and pack strings, with opens one unless set.
 */
package com.talvovex.slark.dynamic.model;

public class RewardGachaText {
	public String range;
	public String pack;
	public Integer opens = 1;
}
