/*
 * Describes a boss party: its id and the previous party's id, start, due and now times, and nested
 * details with equipment that can convert to keys, a featured combination and rank rewards.
 */
package com.talvovex.slark.http.model;

import com.talvovex.slark.dynamic.model.RewardByRankText;

public class BossPartyInfoHttp extends ErrorableHttp {
	public static class BossPartyDetailsHttp {
		public String[] allowed_equipments_to_convert_to_keys;
		public String featured_combination;
		public String combination_component_end_date;
		public RewardByRankText[] rank_rewards;
	}

	public BossPartyDetailsHttp info;
	public Integer boss_party_id;
	public Integer previous_boss_party_id;
	/**
	 * These dates, including now, are plain strings and are not parsed here.
	 */
	public String start_date;
	public String due_date;
	public String now;
}
