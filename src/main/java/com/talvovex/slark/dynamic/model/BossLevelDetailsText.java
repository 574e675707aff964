/*
 * Groups a level description, a reward and drops, with drop_at_most_one defaulting to false.
 */
package com.talvovex.slark.dynamic.model;

public class BossLevelDetailsText {
	public LevelDescriptionText description;
	public RewardText reward;
	public DropText[] drops;
	public Boolean drop_at_most_one = false;
}
