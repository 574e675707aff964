/*
 * Players on an island, each with hero, defense, gold, gems and the reward still remaining.
 */
package com.talvovex.slark.http.model;

import com.talvovex.slark.dynamic.model.RewardText;

public class IslandPlayersHttp extends ErrorableHttp {
	public static class IslandPlayerHttp {
		public Integer user_id;
		public String user_name;
		public String hero;
		public Integer defense;
		public RewardText remain_reward;
		public Integer gold;
		public Integer gems;
	}

	public IslandPlayerHttp[] list;
}
