/*
 * Configures guilds: a creation fee, icons, ranking points, a shop, key regeneration, hero
 * cooldown and donation border, boss lists, boss levels and a key pack.
 */
package com.talvovex.slark.dynamic.model;

public class GuildText {
	public PriceText create_guild_fee;
	public String[] icons_path;
	public Integer[] top_10_guild_ranking_reward_point;
	public Float auto_refresh_request_list_interval;
	public GuildShopText shop;
	/**
	 * A boxed Integer array, unlike the int array of the same name in BossPartyText, so its
	 * entries may be null.
	 */
	public Integer[] keys_regen_each_x_hours;
	public Integer hero_cooldown_time_in_seconds;
	public Integer donate_hero_level_border;
	public GuildBossText[] boss_list;
	public GuildBossLevelText[] boss_level;
	public GuildBossKeysPackText keys_pack;

	public static class GuildBossText {
		public String lid;
		public String level;
		public Float rate;
	}

	public static class GuildBossLevelText {
		public Integer[] win_point;
		public Integer escape_time_in_seconds;
		public Float rate;
	}

	public static class GuildBossKeysPackText {
		public String lid;
		public Integer value;
		public Float cash;
	}

	/**
	 * Inherits every field and default of AttackDefendText.AdShopText and adds cosmetic entries.
	 */
	public static class GuildShopText extends AttackDefendText.AdShopText {
		public CosmeticGuildShopText[] cosmetics;
	}

	public static class CosmeticGuildShopText {
		public String lid;
		public Integer gpoint;
		public Integer use_count;
	}
}
