/*
 * A reward paired with an above_points threshold, zero unless set.
 */
package com.talvovex.slark.dynamic.model;

public class RewardByPointText {
	public Integer above_points = 0;
	public RewardText reward;
}
