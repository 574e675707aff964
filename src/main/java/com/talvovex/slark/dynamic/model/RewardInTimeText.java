/*
 * A reward paired with an open_days_of_week boolean array.
 */
package com.talvovex.slark.dynamic.model;

public class RewardInTimeText {
	public boolean[] open_days_of_week;
	public RewardText reward;
}
