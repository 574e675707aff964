/*
 * JSON model of a server boss. It holds the in-game battle setup, schedule and reward info, health
 * and damage totals, date strings, and an optional next boss of the same shape. Reward texts stay
 * as raw arrays from the response and are converted lazily into DynamicData objects on first
 * access. The converted objects are cached in transient fields.
 */
package com.talvovex.slark.http.model;

import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.model.AiHeroText;
import com.talvovex.slark.dynamic.model.RandomRewardText;
import com.talvovex.slark.dynamic.model.RewardByRankText;
import com.talvovex.slark.dynamic.model.TimeRangeText;
import com.talvovex.slark.dynamic.model.UnitWaveText;

import java.util.HashMap;

public class ServerBossHttp extends ErrorableHttp {

	public static class ServerBossInGameDetailsHttp {
		public UnitWaveText[] waves;
		public HashMap<String, Integer> upgrades;
		public String[] equipments;
		public AiHeroText hero;

		/**
		 * Interval and increase fields start at zero rather than null when a response omits them.
		 */
		public Float double_damage_interval = 0F;
		public Float double_armor_interval = 0F;
		public Float increase_damage_interval = 0F;
		public Integer increase_damage = 0;
		public Float increase_armor_interval = 0F;
		public Integer increase_armor = 0;
	}

	public static class ServerBossInfoHttp {
		public DynamicData.TimeRange[] timeRanges;
		public TimeRangeText[] time_ranges;

		public Integer wait_after_fight;
		public Integer[] gems_to_skip_wait;
		public Integer top_size;

		public String title;
		public String description;

		public static class ServerBossRewardsHttp {
			/**
			 * Marked transient so standard serializers skip the cache; only byRanks() fills it.
			 */
			private transient DynamicData.RewardByRank[] byRanks;
			public RewardByRankText[] by_ranks;
			private transient DynamicData.RandomReward lastHit;
			public RandomRewardText last_hit;

			/**
			 * On the first call, builds one RewardByRank per by_ranks entry in the same order,
			 * e.g. 3 text entries give a 3-element array, and returns that cached array
			 * afterwards. While by_ranks is null, the cache stays null and the check repeats on
			 * each call.
			 */
			public DynamicData.RewardByRank[] byRanks() {
				if (byRanks == null) {
					byRanks = by_ranks != null ? new DynamicData.RewardByRank[by_ranks.length] : null;
					if (byRanks != null) {
						for (int i = 0, len = byRanks.length; i < len; ++i)
							byRanks[i] = new DynamicData.RewardByRank(by_ranks[i]);
					}
				}

				return byRanks;
			}

			/**
			 * Same lazy pattern for the last-hit reward: converted once from last_hit, and null
			 * for as long as last_hit is null.
			 */
			public DynamicData.RandomReward lastHit() {
				if (lastHit == null)
					lastHit = last_hit != null ? new DynamicData.RandomReward(last_hit) : null;

				return lastHit;
			}
		}

		public ServerBossRewardsHttp rewards;
	}

	public ServerBossInGameDetailsHttp in_game_details;
	public ServerBossInfoHttp info;

	public Integer id;
	public Integer server_id;

	public Long health;
	public Long damaged;

	public String due_date;
	public String reward_due_date;
	public String now;
	public String start_date;

	public ServerBossHttp next_server_boss;
}
