/*
 * Campaign level data that adds story dialogue, AI heroes, unit waves and loadout to
 * LevelInGameDetailsText; public fields only, with no logic.
 */
package com.talvovex.slark.dynamic.model;

import java.util.HashMap;

public class CampaignLevelInGameDetailsText extends LevelInGameDetailsText {
	public CampaignStoryText story;
	public AiHeroText[] heroes;
	public String cosmetic;
	public HashMap<String, Integer> upgrades;
	public String[] equipments;
	public UnitWaveText[] waves;
	public int additional_hero_spawn_point_x;

	/**
	 * characters maps a speaker name to its portrait.
	 */
	public static class CampaignStoryText {
		public HashMap<String, String> characters;
		public CampaignTalkText[] start;
		/**
		 * A two-level array: several talk sequences, each its own array of lines.
		 */
		public CampaignTalkText[][] heroes_talk;
		public CampaignTalkText[] win;
		public CampaignTalkText[] lose;
	}

	public static class CampaignTalkText {
		public String who;
		public int side;
		public String say;
	}
}
