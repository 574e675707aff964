/*
 * An island catalog entry with a details string; its nested types describe an island's defense,
 * rewards, drops, productivity and invisibility enhance levels, and the prices to find players to
 * rob.
 */
package com.talvovex.slark.dynamic.model;

public class IslandText extends CommonText {
	public String details;

	public static class IslandDetailsText {
		public int defense;
		public RewardText reward;
		public RewardText reward_each_x_win;
		public DropText[] drops;
		public IslandEnhanceLevelText[] productivity_enhance_levels;
		public IslandEnhanceLevelText[] invisibility_enhance_levels;
		public PriceText[] prices_to_find_players_to_rob;
	}

	public static class IslandEnhanceLevelText {
		public float percent;
		public int ticket_per_hour;
	}
}
