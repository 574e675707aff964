/*
 * A reward paired with a rank_range array of ints.
 */
package com.talvovex.slark.dynamic.model;

public class RewardByRankText {
	public int[] rank_range;
	public RewardText reward;
}
