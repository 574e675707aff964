/*
 * Configures boss party play: a lose cooldown, per-level suggestions and win points, reward tiers
 * by points, key packs and key regeneration hours.
 */
package com.talvovex.slark.dynamic.model;

public class BossPartyText {

	public Integer lose_cooldown;
	public BossPartyLevelExtraText[] levels;
	public BossPartyRewardByPointText[] reward_by_points;
	/**
	 * An array of arrays, so each inner array is a separate reward list kept beside
	 * reward_by_points.
	 */
	public BossPartyRewardByPointText[][] additional_reward_by_points_lists;
	public BossPartyMoreKeysPacksText[] keys_packs;
	public int[] keys_regen_each_x_hours;

	public static class BossPartyLevelExtraText {
		public String level;
		public Integer suggested_amount_of_heroes;
		public Integer suggested_hero_border_level;
		public Integer win_points;
	}

	/**
	 * Adds a string id to the fields inherited from RewardByPointText.
	 */
	public static class BossPartyRewardByPointText extends RewardByPointText {
		public String id;
	}

	public static class BossPartyMoreKeysPacksText {
		public String pack;
		public Float cash;
		public String name;
		public Integer value;
	}

}
